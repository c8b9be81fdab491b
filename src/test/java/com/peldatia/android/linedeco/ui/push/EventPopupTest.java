/*
 * Checks the event popup that the main screen opens with its loaded popup banners. openMain starts
 * MainActivity, waits until the popup is the next started activity and keeps its intent. showPopup
 * builds the popup from that intent and waits for the close button, which is the sign that a
 * banner is shown. One test follows the go button to a theme; the other closes both banners and
 * checks the reopen times stored in "EventPopupPreference".
 */
package com.peldatia.android.linedeco.ui.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.CheckBox;

import com.peldatia.android.linedeco.R;
import com.peldatia.android.linedeco.TestSupport;
import com.peldatia.android.linedeco.bean.serverapi.BasePopupBannerList;
import com.peldatia.android.linedeco.ui.main.MainActivity;
import com.peldatia.android.linedeco.ui.theme.ThemeDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EventPopupTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private MainActivity main;
    private Intent popupIntent;

    /** The main screen loads the popup banners and opens the popup with them. */
    @Before
    public void openMain() {
        TestSupport.startServer();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.waitFor(() -> {
            // peek leaves the intent in place while polling; once the intent names EventPopup,
            // getNextStartedActivity below takes it.
            Intent next = shadowOf(app).peekNextStartedActivity();
            return next != null && EventPopup.class.getName().equals(next.getComponent().getClassName());
        });
        popupIntent = shadowOf(app).getNextStartedActivity();
    }

    private EventPopup showPopup() {
        EventPopup popup = Robolectric.buildActivity(EventPopup.class, popupIntent).setup().get();
        TestSupport.waitFor(() -> popup.closeButton.getVisibility() == View.VISIBLE);
        return popup;
    }

    @Test
    public void goOpensTheBannersLink() {
        EventPopup popup = showPopup();
        // Banner 1 links to theme 1003, which the started ThemeDetailActivity receives as
        // "deco_seq".
        assertEquals(1, popup.currentBanner.getPopupSeq());
        popup.findViewById(R.id.eventPopupDialog_goButton).performClick();
        assertTrue(popup.isFinishing());
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(ThemeDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1003, next.getIntExtra("deco_seq", 0));
    }

    /** Closed: back in 24 hours; with "don't show again" and 0 days: never. Then nothing opens. */
    @Test
    public void closedBannersStaySnoozed() {
        EventPopup popup = showPopup();
        long closedAt = System.currentTimeMillis();
        popup.closeButton.performClick();
        // Closing banner 1 moves the popup on to banner 2; the close button showing again marks
        // that banner as ready.
        TestSupport.waitFor(() -> popup.currentBanner.getPopupSeq() == 2 && popup.closeButton.getVisibility() == View.VISIBLE);
        ((CheckBox) popup.findViewById(R.id.eventPopupDialog_doNotShowAgainCheckBox)).setChecked(true);
        popup.onBackPressed();
        assertTrue(popup.isFinishing());

        SharedPreferences prefs = app.getSharedPreferences("EventPopupPreference", Context.MODE_PRIVATE);
        long reopen = prefs.getLong("availableReopenTime_1", 0);
        // 24 * 3600_000 is 86,400,000 ms, and the close happened between the two clock reads, so
        // the reopen time must lie between closedAt and now, each plus that amount; the -1 for
        // banner 2 marks it as never shown again.
        assertTrue(reopen >= closedAt + 24 * 3600_000L && reopen <= System.currentTimeMillis() + 24 * 3600_000L);
        assertEquals(-1, prefs.getLong("availableReopenTime_2", 0));

        // Starting again with the same banner list opens nothing, because both banners are
        // snoozed.
        EventPopup.start(main, (BasePopupBannerList) popupIntent.getSerializableExtra("eventInfo"));
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
