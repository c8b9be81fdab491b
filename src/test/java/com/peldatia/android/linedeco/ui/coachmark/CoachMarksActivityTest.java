/*
 * Checks one coach mark end to end. The activity is built from an intent carrying coach mark type
 * 10 and a bottom margin. It must place its target view at that margin, record through
 * isCoachMarkShown that this mark has been seen, and finish when its close button is tapped.
 */
package com.peldatia.android.linedeco.ui.coachmark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.RelativeLayout;

import com.peldatia.android.linedeco.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CoachMarksActivityTest {
    @Test
    public void iconConfirmMarkShowsAtTheTargetIsRememberedAndCloses() {
        // The shown-state has to start false; otherwise the later assertTrue would pass without
        // the activity having recorded anything.
        assertFalse(CoachMarksActivity.isCoachMarkShown("coachmark_pref_key_iconconfirm"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CoachMarksActivity.class)
                .putExtra("coachmark_type", 10).putExtra("targetview_bottom_margin", 120);
        CoachMarksActivity activity = Robolectric.buildActivity(CoachMarksActivity.class, intent).setup().get();
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) activity.findViewById(R.id.coachMark_iconConfirm_targetView).getLayoutParams();
        // The margin extra is applied unchanged: 120 passed in gives a bottomMargin of 120 on the
        // target view's RelativeLayout params.
        assertEquals(120, params.bottomMargin);
        assertTrue(CoachMarksActivity.isCoachMarkShown("coachmark_pref_key_iconconfirm"));

        activity.findViewById(R.id.coachMark_iconConfirm_closeButton).performClick();
        assertTrue(activity.isFinishing());
    }
}
