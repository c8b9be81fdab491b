/*
 * Opens the item share screen with a wallpaper whose share event allows three shares, then follows
 * three paths: sharing to one friend, the app not being installed, and a friend list that cannot
 * load. open can install the package named by BaseLineShareActivity.LINE_APP_PACKAGE before the
 * screen is built, and each test starts from the intro dialog the screen shows. text reads a
 * dialog's TextView by id.
 */
package com.peldatia.android.linedeco.ui.share.line;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.peldatia.android.linedeco.R;
import com.peldatia.android.linedeco.TestSupport;
import com.peldatia.android.linedeco.bean.Wallpaper;
import com.peldatia.android.linedeco.callback.ServerMode;
import com.peldatia.android.linedeco.data.ShareCounter;
import com.peldatia.android.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The LINE event item share, opened with the item under "base_deco": intro with the quota, the
 * share to friends and its counts, the not-installed dialog, the friend-list error.
 */
@RunWith(RobolectricTestRunner.class)
public class LineEventItemShareTest {
    private LineEventItemShareActivity screen;

    @Before
    public void setUp() {
        TestSupport.startServer();
    }

    private void open(boolean lineInstalled) {
        // The package is installed before the screen is built and stays installed for the rest of
        // the test.
        if (lineInstalled) {
            PackageInfo line = new PackageInfo();
            line.packageName = BaseLineShareActivity.LINE_APP_PACKAGE;
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(line);
        }
        // maxCount 3 fills the intro's plural title with 3; deco id 3 and contentSeq 7 are the
        // pair that ShareCounter counts under.
        Wallpaper wallpaper = new Gson().fromJson("{\"seq\":3001,\"title\":\"Wallpaper 1\",\"shareContent\":{\"shareEvent\":"
                + "{\"quota\":{\"maxCount\":3}},\"deco\":{\"id\":3},\"contentSeq\":7,\"decoType\":3,\"targetSeq\":3001}}", Wallpaper.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LineEventItemShareActivity.class).putExtra("base_deco", wallpaper);
        screen = Robolectric.buildActivity(LineEventItemShareActivity.class, intent).setup().get();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void shareToFriendsCountsAndTellsWhatIsLeft() {
        // StubServer keeps earlier message requests, so the count taken before opening is the
        // index of this test's request.
        int before = StubServer.requests("message").size();
        open(true);
        Dialog intro = ShadowDialog.getLatestDialog();
        assertEquals(screen.getString(R.string.lineshare_intro_title_plural, 3), text(intro, R.id.line_intro_title));
        intro.findViewById(R.id.line_intro_positive).performClick();
        TestSupport.idle(50);

        final ListView friends = (ListView) screen.findViewById(R.id.line_share_friends);
        // The friend list fills only after the intro is accepted, and the server answers with two
        // friends.
        TestSupport.waitFor(() -> friends.getCount() == 2);
        friends.setItemChecked(0, true);
        screen.findViewById(R.id.line_share_send).performClick();
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != intro);

        // With one friend checked, one share is sent and two of the quota of three remain, giving
        // the result text with 1 and 2; the request's receivers hold only the checked friend's id.
        assertEquals(screen.getString(R.string.lineshare_result_count, 1, 2), text(ShadowDialog.getLatestDialog(), R.id.dialog_message));
        assertEquals(1, ShareCounter.getShareCount(3, 7));
        assertEquals("[\"u-friend-1\"]", StubServer.requests("message").get(before).json().get("receivers").toString());
    }

    @Test
    public void withoutLineOffersTheStore() {
        open(false);
        ShadowDialog.getLatestDialog().findViewById(R.id.line_intro_positive).performClick();
        Dialog notInstalled = ShadowDialog.getLatestDialog();
        assertEquals(screen.getString(R.string.lineshare_confirm_line_not_install), text(notInstalled, R.id.dialog_message));

        notInstalled.findViewById(R.id.dialog_ok).performClick();
        assertTrue(shadowOf(screen).getNextStartedActivity().getDataString().startsWith("market://details?id="));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void friendListErrorShowsErrorAndEnds() {
        open(true);
        System.setProperty(ServerMode.SERVER_URL, "http://127.0.0.1:1");
        try {
            ShadowDialog.getLatestDialog().findViewById(R.id.line_intro_positive).performClick();
            // Waits until the latest dialog has a dialog_message view, which the error dialog has.
            TestSupport.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message) != null);
        } finally {
            TestSupport.startServer();
        }
        Dialog error = ShadowDialog.getLatestDialog();
        assertEquals(screen.getString(R.string.lineshare_error_friends), text(error, R.id.dialog_message));
        error.findViewById(R.id.dialog_ok).performClick();
        assertTrue(screen.isFinishing());
    }
}
