/*
 * Exercises the wallpaper detail pager opened from a link or from cached collection pages: liking,
 * applying as the system wallpaper, the profile-image path through crop, filter and login,
 * refusing locked or share-only items, dropping early updates, and loading the next page.
 * openByLink starts StubServer and waits until the current item is downloaded, so later taps act
 * on a ready page. Chained screens are driven by building each started activity from its intent
 * and handing its result back to the pager through receiveResult, in the order the pager starts
 * them. TestSupport.SystemWallpaper, installed as a shadow, records the bitmap set as the system
 * wallpaper.
 */
package com.peldatia.android.linedeco.ui.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peldatia.android.linedeco.R;
import com.peldatia.android.linedeco.TestSupport;
import com.peldatia.android.linedeco.bean.Wallpaper;
import com.peldatia.android.linedeco.callback.ApiManager;
import com.peldatia.android.linedeco.data.DecoListCache;
import com.peldatia.android.linedeco.login.AppState;
import com.peldatia.android.linedeco.ui.applier.wallpaperapplier.crop.LineProfileImageCropActivity;
import com.peldatia.android.linedeco.ui.applier.wallpaperapplier.filter.WallpaperFilterActivity;
import com.peldatia.android.linedeco.ui.main.LoginActivity;
import com.peldatia.android.linedeco.ui.share.line.LineEventItemShareActivity;
import com.peldatia.android.linedeco.ui.update.ThemeUpdateBroadcast;
import com.peldatia.android.linedeco.util.DensityUtil;
import com.peldatia.android.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = TestSupport.SystemWallpaper.class)
public class WallpaperDetailPagerTest {

    /** The pager as a wallpaper link opens it (linedeco://wallpaper?seq=N), its image downloaded. */
    private static WallpaperDetailPagerActivity openByLink(int seq) {
        TestSupport.startServer();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WallpaperDetailPagerActivity.class)
                .putExtras(WallpaperDetailPagerActivity.createArguments(seq, false, true));
        WallpaperDetailPagerActivity pager = Robolectric.buildActivity(WallpaperDetailPagerActivity.class, intent).setup().get();
        // The wait needs both conditions: getCurrentItem is null until the first page exists, and
        // download finishes after that.
        TestSupport.waitFor(() -> pager.getCurrentItem() != null && pager.getCurrentItem().isDownloaded());
        return pager;
    }

    @Test
    public void showsTheWallpaperAndLikesIt() {
        WallpaperDetailPagerActivity pager = openByLink(3002);
        assertEquals("Wallpaper 2", ((TextView) pager.findViewById(R.id.action_bar_title)).getText().toString());
        // The grey placeholder line over the pager's layout stays a line.
        assertEquals(DensityUtil.dpToPx(0.5F), ((ViewGroup) pager.findViewById(android.R.id.content)).getChildAt(1).getHeight());
        assertEquals(View.VISIBLE, pager.findViewById(R.id.layout_banner).getVisibility());

        pager.findViewById(R.id.fwd_button_favorite).performClick();
        TestSupport.waitFor(() -> pager.currentWallpaper().isLiked());
        // StubServer keys favourites as "WALLPAPER:<seq>", so the like reached the server as well
        // as the local item.
        assertTrue(StubServer.favorites(ApiManager.getUuid()).contains("WALLPAPER:3002"));
    }

    @Test
    public void appliesTheFilteredImageAsTheSystemWallpaper() {
        WallpaperDetailPagerActivity pager = openByLink(3001);
        pager.findViewById(R.id.fwd_button_download).performClick();
        // The download button shows a chooser dialog, possibly after a delay, so the test waits
        // for it before reading it.
        TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
        // Item 0 of the chooser is the system-wallpaper path, which starts the filter screen for a
        // result.
        shadowOf(chooser).clickOnItem(0);

        Intent filter = shadowOf(pager).getNextStartedActivityForResult().intent;
        WallpaperFilterActivity filterScreen = Robolectric.buildActivity(WallpaperFilterActivity.class, filter).setup().get();
        filterScreen.findViewById(R.id.wallpaper_filter_mono).performClick();
        filterScreen.findViewById(R.id.wallpaper_filter_apply).performClick();
        // Apply after choosing the mono filter must end the filter screen with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(filterScreen).getResultCode());
        // The recorded bitmap is cleared just before the result is handed back, so the wait below
        // proves that this result set the wallpaper.
        TestSupport.SystemWallpaper.bitmap = null;
        shadowOf(pager).receiveResult(filter, Activity.RESULT_OK, shadowOf(filterScreen).getResultIntent());

        TestSupport.waitFor(() -> TestSupport.SystemWallpaper.bitmap != null);
    }

    @Test
    public void lineProfileImageGoesThroughCropFilterAndLogin() {
        WallpaperDetailPagerActivity pager = openByLink(3001);
        pager.findViewById(R.id.fwd_button_download).performClick();
        TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // Item 1 of the same chooser starts the profile-image path, whose first step is the crop
        // screen.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);

        Intent crop = shadowOf(pager).getNextStartedActivityForResult().intent;
        LineProfileImageCropActivity cropScreen = Robolectric.buildActivity(LineProfileImageCropActivity.class, crop).setup().get();
        cropScreen.findViewById(R.id.line_profile_crop_ok).performClick();
        // The crop result is forwarded with the crop screen's own code and data, as the system
        // would deliver it.
        shadowOf(pager).receiveResult(crop, shadowOf(cropScreen).getResultCode(), shadowOf(cropScreen).getResultIntent());

        Intent filter = shadowOf(pager).getNextStartedActivityForResult().intent;
        WallpaperFilterActivity filterScreen = Robolectric.buildActivity(WallpaperFilterActivity.class, filter).setup().get();
        filterScreen.findViewById(R.id.wallpaper_filter_apply).performClick();
        shadowOf(pager).receiveResult(filter, Activity.RESULT_OK, shadowOf(filterScreen).getResultIntent());

        // After the filter result, the pager asks for login before writing the profile image.
        Intent login = shadowOf(pager).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The login state is set before the login result is delivered, so the pager sees a
        // logged-in user when it continues.
        AppState.setLoginState(true);
        shadowOf(pager).receiveResult(login, Activity.RESULT_OK, null);
        File profile = new File(pager.getFilesDir(), "line_profile.png");
        // The end result is line_profile.png in the app's files directory, written asynchronously.
        TestSupport.waitFor(profile::isFile);
        // AppState is reset to logged out so that later tests start from that state.
        AppState.setLoginState(false);
    }

    @Test
    public void lockedOrNotYetSharedWallpaperIsNotApplied() {
        WallpaperDetailPagerActivity paid = openByLink(3004);
        assertTrue(paid.currentWallpaper().isLocked());
        paid.findViewById(R.id.fwd_button_download).performClick();
        // The main looper is given 300 ms so that a chooser shown after a delay would have
        // appeared before the null check.
        TestSupport.idle(300);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // A locked wallpaper gets this toast instead of the chooser.
        assertEquals(paid.getString(R.string.android_buy_before_use), ShadowToast.getTextOfLatestToast());

        WallpaperDetailPagerActivity shareEvent = openByLink(3005);
        shareEvent.findViewById(R.id.fwd_button_download).performClick();
        // Wallpaper 3005 needs a share before it can be used, so the download tap starts the share
        // screen and shows no chooser.
        assertEquals(LineEventItemShareActivity.class.getName(), shadowOf(shareEvent).getNextStartedActivity().getComponent().getClassName());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void aLikeFromElsewhereBeforeThePageLoadedIsDropped() {
        TestSupport.startServer();
        Wallpaper unknown = new Wallpaper();
        unknown.setSeq(3999);
        // Cache key 43 holds one wallpaper with seq 3999 and hasMore false, so the pager opens
        // over an item whose page has not loaded.
        DecoListCache.putCollection(43L, 501, Collections.singletonList(unknown), false, 1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WallpaperDetailPagerActivity.class)
                .putExtras(WallpaperDetailPagerActivity.createArguments(43L, 501, false, false));
        // The activity is paused after setup, before it gets the update broadcast.
        WallpaperDetailPagerActivity pager = Robolectric.buildActivity(WallpaperDetailPagerActivity.class, intent).setup().pause().get();
        ThemeUpdateBroadcast.sendUpdate(pager, unknown);
        TestSupport.idle(100);
        // After 100 ms of idling, the current wallpaper is still null, so the update for an item
        // that has not loaded was not applied.
        assertNull(pager.currentWallpaper());
    }

    @Test
    public void lastPageLoadsTheNextPageOfTheCollection() {
        TestSupport.startServer();
        List<Wallpaper> first = new ArrayList<>();
        // Seqs 3001 to 3030 fill a first page of 30, and hasMore true with page 1 lets the pager
        // request page 2.
        for (int i = 0; i < 30; i++) {
            Wallpaper wallpaper = new Wallpaper();
            wallpaper.setSeq(3001 + i);
            first.add(wallpaper);
        }
        DecoListCache.putCollection(42L, 501, first, true, 1);
        // Position 28 opens the pager on the second-last page, so the move to 29 below reaches the
        // last page.
        DecoListCache.setPosition(42L, 28);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WallpaperDetailPagerActivity.class)
                .putExtras(WallpaperDetailPagerActivity.createArguments(42L, 501, false, false));
        WallpaperDetailPagerActivity pager = Robolectric.buildActivity(WallpaperDetailPagerActivity.class, intent).setup().get();
        ViewPager viewPager = pager.findViewById(R.id.viewPager);
        TestSupport.waitFor(() -> pager.currentWallpaper() != null);

        viewPager.setCurrentItem(29);
        // Reaching the last of 30 pages loads the next page: 30 plus 10 gives 40, and the cache's
        // page number goes from 1 to 2.
        TestSupport.waitFor(() -> viewPager.getAdapter().getCount() == 40);
        assertEquals(2, DecoListCache.getPageNo(42L));
        // The pager stays on item 29 while the adapter grows behind it.
        assertEquals(29, viewPager.getCurrentItem());
        // The page on which more loaded works at once: its wallpaper loads and downloads.
        TestSupport.waitFor(() -> pager.getCurrentItem() != null && pager.getCurrentItem().isDownloaded());
        // Item 29 is seq 3001 + 29 = 3030, which shows the page that triggered the load is still
        // the one shown.
        assertEquals(3030, pager.currentWallpaper().getSeq());
        assertNotNull(StubServer.requests("wallpaperPage").get(0));
    }
}
