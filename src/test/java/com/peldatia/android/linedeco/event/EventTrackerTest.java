/*
 * Checks the lines EventTracker writes under its TAG for each call form, read back through
 * ShadowLog in call order.
 */
package com.peldatia.android.linedeco.event;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EventTrackerTest {
    @Test
    public void eachCallShapeLogsItsEventAndNullLogsNothing() {
        EventTracker.track(EventName.PACK_END_USE);
        EventTracker.track(null);
        EventTracker.trackWithPosition(EventName.WIDGET_END_RECOMMEND, -1, 3);
        EventTracker.trackClick(EventName.PACK_TAB_COLLECTION, "theme", 12, 4);
        List<String> lines = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(EventTracker.TAG)) {
            lines.add(item.msg);
        }
        // Four calls give three lines because the null event logs nothing; a seq or position not
        // passed is logged as -1, and category appears only for trackClick.
        assertEquals("[event=PACK_END_USE seq=-1 position=-1, event=WIDGET_END_RECOMMEND seq=-1 position=3, "
                + "event=PACK_TAB_COLLECTION category=theme seq=12 position=4]", lines.toString());
    }
}
