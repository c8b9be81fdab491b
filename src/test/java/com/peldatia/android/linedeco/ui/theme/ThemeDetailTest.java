/*
 * Opens the theme detail screen and checks its sections, its like, share and wallpaper paths, and
 * its error state. open builds the screen from an argument bundle and waits until its status view
 * leaves LOADING; MyDecoThemeTest also uses open to reach a theme. message reads a dialog's
 * message text.
 */
package com.peldatia.android.linedeco.ui.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import com.peldatia.android.linedeco.R;
import com.peldatia.android.linedeco.TestSupport;
import com.peldatia.android.linedeco.callback.ApiManager;
import com.peldatia.android.linedeco.ui.common.ViewState;
import com.peldatia.android.linedeco.ui.dialog.LikeDialog;
import com.peldatia.android.linedeco.ui.share.line.LineMessageSendActivity;
import com.peldatia.android.linedeco.ui.wallpaper.WallpaperDetailPagerActivity;
import com.peldatia.android.stubserver.StubServer;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ThemeDetailTest {

    static ThemeDetailActivity open(Bundle args) {
        TestSupport.startServer();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ThemeDetailActivity.class).putExtras(args);
        ThemeDetailActivity activity = Robolectric.buildActivity(ThemeDetailActivity.class, intent).setup().get();
        // Both CONTENT and ERROR end the wait, so each caller checks which state it got.
        TestSupport.waitFor(() -> activity.statusView.getState() != ViewState.LOADING);
        return activity;
    }

    static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.dialog_message)).getText().toString();
    }

    @Test
    public void showsThePacksSectionsThenLikesSharesAndRecommendsAfterAnApply() {
        ThemeDetailActivity a = open(ThemeDetailActivity.newTabArgs(1002, 7, 11, true));
        assertEquals(ViewState.CONTENT, a.statusView.getState());
        assertEquals("Theme 2", a.getTitle().toString());
        // Brick 107 must exist, brick 102 holds four items and the main contents hold three.
        assertNotNull(a.brickList.getBrickView(107));
        assertEquals(4, a.brickList.getBrickAdapterView(102).getAdapter().getCount());
        // of two previews the first is the header's picture
        assertEquals(1, a.brickList.getBrickAdapterView(103).getAdapter().getCount());
        assertEquals(3, a.brickList.getContentsAdapterView().getAdapter().getCount());

        a.findViewById(R.id.theme_info_like).performClick();
        // The like button is disabled right after the click; then the LikeDialog appears, the
        // theme is marked favorite, and the server's favorites for this uuid gain "THEME:1002".
        assertFalse(a.findViewById(R.id.theme_info_like).isEnabled());
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof LikeDialog);
        assertTrue(a.theme.isFavorite());
        TestSupport.waitFor(() -> StubServer.favorites(ApiManager.getUuid()).contains("THEME:1002"));

        a.findViewById(R.id.theme_info_share).performClick();
        AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
        // The chooser's first item starts the message screen with theme 1002 as its "deco" extra.
        shadowOf(chooser).clickOnItem(0);
        Intent sent = shadowOf(a).getNextStartedActivity();
        assertEquals(LineMessageSendActivity.class.getName(), sent.getComponent().getClassName());
        assertEquals(1002, ((com.peldatia.android.linedeco.bean.serverapi.BaseDeco) sent.getSerializableExtra("deco")).getDecoSeq());

        a.findViewById(R.id.wallpapersInWidget_imageView).performClick();
        // The wallpaper opens for a result; the pager is built from the recorded intent, and its
        // title must start with "Wallpaper".
        Intent preview = shadowOf(a).getNextStartedActivityForResult().intent;
        // the pack's wallpaper opens in the wallpaper pager
        android.widget.TextView title = Robolectric.buildActivity(WallpaperDetailPagerActivity.class, preview).setup().get()
                .findViewById(R.id.action_bar_title);
        TestSupport.waitFor(() -> title.getText().toString().startsWith("Wallpaper"));
        // Feeding result code 11 back and idling 200 ms makes the detail show the
        // recommend-after-apply-wallpaper dialog.
        shadowOf(a).receiveResult(preview, 11, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(a.getString(R.string.android_recommend_after_apply_wallpaper), message(ShadowDialog.getLatestDialog()));
    }

    @Test
    public void anUnknownThemeShowsTheErrorAndRetryAsksAgain() {
        ThemeDetailActivity a = open(ThemeDetailActivity.newThemeArgs(1999, false));
        // Theme 1999 ends in ERROR; asked holds the decoDetail count so that retry can be shown to
        // send one more request and end in ERROR again.
        assertEquals(ViewState.ERROR, a.statusView.getState());
        int asked = StubServer.requests("decoDetail").size();
        a.findViewById(R.id.state_view_retry).performClick();
        TestSupport.waitFor(() -> a.statusView.getState() == ViewState.ERROR && StubServer.requests("decoDetail").size() > asked);
    }
}
