/*
 * Exercises sharing from three entry points. ShareLauncher's chooser dialog reports the picked
 * type to its listener. The theme detail screen lists the apps found for ShareHelper's send
 * intent, and a tap starts one with the theme's text. LineMessageSendActivity posts a message for
 * the checked friends to the stub server. Screens that load from the server are built only after
 * startServer.
 */
package com.peldatia.android.linedeco.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.peldatia.android.linedeco.R;
import com.peldatia.android.linedeco.TestSupport;
import com.peldatia.android.linedeco.bean.serverapi.BaseTheme;
import com.peldatia.android.linedeco.ui.share.line.LineMessageSendActivity;
import com.peldatia.android.linedeco.ui.theme.ThemeDetailActivity;
import com.peldatia.android.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The share chooser, an item shared to an app from the theme detail, and a LINE message to friends through the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    /**
     * Only decoType, decoSeq and displayName are set; the LINE message test sends this bean, and
     * its content link carries seq 1003.
     */
    private final BaseTheme theme = new Gson().fromJson("{\"decoType\":1,\"decoSeq\":1003,\"displayName\":\"Theme 3\"}", BaseTheme.class);
    /**
     * Stays -1 until the listener runs, so a missing callback fails the equality check.
     */
    private int lineType = -1;

    @Test
    public void chooserOffersLineMessageAndItemGoesToAnApp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShareChooser.ShareListener listener = new ShareChooser.ShareListener() {
            @Override
            public void onShareSelected(int type) {
                lineType = type;
            }
        };
        ShareLauncher.launch(activity, listener);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals(ShareChooser.TYPE_LINE_MESSAGE, lineType);

        // the theme detail's description lists the apps that take a shared text; a tap shares to one
        ResolveInfo app = new ResolveInfo();
        app.activityInfo = new ActivityInfo();
        app.activityInfo.packageName = "com.example.notes";
        app.activityInfo.name = "com.example.notes.Share";
        app.nonLocalizedLabel = "Notes";
        // Notes is registered as a handler of ShareHelper's send intent, which is how it comes to
        // be listed on the detail screen.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(ShareHelper.createSendIntent(""), app);
        TestSupport.startServer();
        // The detail loads item 1003 from the server, which is why the server is started just
        // before.
        Intent open = new Intent(activity, ThemeDetailActivity.class).putExtras(ThemeDetailActivity.newTabArgs(1003, 7, 11, true));
        ThemeDetailActivity detail = Robolectric.buildActivity(ThemeDetailActivity.class, open).setup().get();
        // The app rows appear only after loading, so the view tree is searched on each looper
        // round until a Notes label exists.
        TestSupport.waitFor(() -> find(detail.getWindow().getDecorView(), "Notes") != null);
        // isShared is false before the tap and true after it, so the tap itself records the share.
        assertFalse(ShareUtils.isShared(activity));
        find(detail.getWindow().getDecorView(), "Notes").performClick();
        Intent sent = shadowOf(detail).getNextStartedActivity();
        assertEquals("com.example.notes", sent.getComponent().getPackageName());
        // The shared text is the display name, a space, then the theme's link.
        assertEquals("Theme 3 linedeco://theme?seq=1003", sent.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(ShareUtils.isShared(activity));
    }

    @Test
    public void lineMessageGoesToPickedFriends() {
        TestSupport.startServer();
        // Requests accumulate on the shared server across tests, so this test's message is at the
        // index equal to the count taken here.
        int before = StubServer.requests("message").size();
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), LineMessageSendActivity.class)
                .putExtras(LineMessageSendActivity.createExtras(theme, ShareChooser.TYPE_LINE_MESSAGE));
        final LineMessageSendActivity screen = Robolectric.buildActivity(LineMessageSendActivity.class, intent).setup().get();
        final ListView friends = (ListView) screen.findViewById(R.id.line_message_friends);
        TestSupport.waitFor(() -> friends.getCount() == 2);

        // Only row 1 is checked, so the receivers array holds just its id, u-friend-2.
        friends.setItemChecked(1, true);
        screen.findViewById(R.id.line_message_send).performClick();
        // The message request is read only once the screen is finishing, so the send has been
        // recorded by then.
        TestSupport.waitFor(screen::isFinishing);
        StubServer.Received message = StubServer.requests("message").get(before);
        assertEquals("[\"u-friend-2\"]", message.json().get("receivers").toString());
        assertEquals(ShareChooser.TYPE_LINE_MESSAGE, message.json().get("type").getAsInt());
        assertEquals("linedeco://theme?seq=1003", message.json().getAsJsonObject("content").get("link").getAsString());
    }

    /**
     * Depth-first search of the view tree for the first TextView whose text equals the given
     * string, or null if none; contentEquals compares with any CharSequence, styled text included.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
