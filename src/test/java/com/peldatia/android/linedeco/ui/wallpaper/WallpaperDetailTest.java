/*
 * Covers the single-wallpaper detail screen and the wallpaper collection screen it links to. The
 * first test opens the detail the way a home cell does, by seeding CellDetailLoader under
 * CacheType.HOME, then likes the wallpaper, reads its info dialog and follows its collection row.
 * The others open WallpaperNewCollectionActivity for collection 501. One makes the first page fail
 * and retries it; the other loads a second page on scroll-end and opens the pager. Results are
 * read from the activity's cardList and from StubServer's request, favourite and started-activity
 * records.
 */
package com.peldatia.android.linedeco.ui.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.peldatia.android.linedeco.R;
import com.peldatia.android.linedeco.TestSupport;
import com.peldatia.android.linedeco.bean.CellItemType;
import com.peldatia.android.linedeco.bean.serverapi.BaseCell;
import com.peldatia.android.linedeco.callback.ApiManager;
import com.peldatia.android.linedeco.callback.CacheType;
import com.peldatia.android.linedeco.callback.CellDetailLoader;
import com.peldatia.android.linedeco.callback.ServerMode;
import com.peldatia.android.linedeco.ui.common.StateView;
import com.peldatia.android.linedeco.ui.common.ViewState;
import com.peldatia.android.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class WallpaperDetailTest {
    @Test
    public void homeCellOpensTheDetailWithRelatedWallpapersAndCollections() {
        TestSupport.startServer();
        // As the home screen opens a wallpaper cell: the cell cached under HOME, then the detail.
        BaseCell cell = new Gson().fromJson("{\"itemType\":3,\"itemSeq\":3003}", BaseCell.class);
        // The cell is loaded under CacheType.HOME before the activity starts, so the detail finds
        // it under the same cache type.
        CellDetailLoader.load(3003, CacheType.HOME, CellItemType.WALLPAPER, 0, 0, true, Collections.singletonList(cell));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WallpaperDetailActivity.class)
                .putExtras(WallpaperDetailActivity.createBundle(3003, CacheType.HOME, 3003, 3003, false));
        WallpaperDetailActivity activity = Robolectric.buildActivity(WallpaperDetailActivity.class, intent).setup().get();
        // The title view may not exist until content loads, so it is checked for null before its
        // text is compared.
        TestSupport.waitFor(() -> activity.findViewById(R.id.wallpaper_detail_title) != null
                && "Wallpaper 3".contentEquals(((TextView) activity.findViewById(R.id.wallpaper_detail_title)).getText()));
        // card_image appears only once the related wallpapers list has loaded.
        TestSupport.waitFor(() -> activity.findViewById(R.id.card_image) != null);

        activity.findViewById(R.id.wallpaper_info_favorite).performClick();
        TestSupport.waitFor(() -> StubServer.favorites(ApiManager.getUuid()).contains("WALLPAPER:3003"));
        // The also-like section becomes visible asynchronously, so the test waits for it after the
        // favourite reaches the server.
        TestSupport.waitFor(() -> activity.findViewById(R.id.wallpaper_info_also_like).getVisibility() == View.VISIBLE);

        activity.findViewById(R.id.wallpaper_info_info).performClick();
        Dialog info = ShadowDialog.getLatestDialog();
        assertEquals("Wallpaper 3", ((TextView) info.findViewById(R.id.dialog_title)).getText().toString());
        // Only the start of the message is compared, so whatever follows that text is not checked.
        assertTrue(((TextView) info.findViewById(R.id.dialog_message)).getText().toString().startsWith("Wallpapers\nA wallpaper for every day\n© Deco"));
        info.dismiss();

        View row = activity.findViewById(R.id.collection_image_view);
        // collection_image_view itself has no click listener, so the loop walks up to the first
        // ancestor that has one, which is the row.
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        // The one wallpaper collection that holds this wallpaper, with its count.
        assertEquals(1, ((ViewGroup) row.getParent()).getChildCount());
        assertEquals("40 wallpapers", ((TextView) row.findViewById(R.id.item_count)).getText().toString());
        row.performClick();
        Intent collection = shadowOf(activity).getNextStartedActivity();
        assertEquals(WallpaperNewCollectionActivity.class.getName(), collection.getComponent().getClassName());
        // The row opens WallpaperNewCollectionActivity with collection 501 under "deco_seq".
        assertEquals(501, collection.getIntExtra("deco_seq", -1));
    }

    @Test
    public void collectionRetryLoadsTheFirstPageAfterItFailed() {
        TestSupport.startServer();
        // The server URL property is set after startServer so that the screen's first request
        // fails, as the wait for the ERROR state confirms.
        System.setProperty(ServerMode.SERVER_URL, "http://127.0.0.1:1");
        WallpaperNewCollectionActivity activity;
        ViewGroup list;
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), WallpaperNewCollectionActivity.class)
                    .putExtras(WallpaperNewCollectionActivity.createArguments(501));
            activity = Robolectric.buildActivity(WallpaperNewCollectionActivity.class, intent).setup().get();
            list = activity.findViewById(R.id.wallpaper_detail_brick_list_view);
            // The error overlay comes to the front of the list.
            TestSupport.waitFor(() -> ((StateView) list.getChildAt(list.getChildCount() - 1)).getState() == ViewState.ERROR);
        } finally {
            // startServer runs again in finally, so it also runs when the wait throws, and it runs
            // before the retry tap.
            TestSupport.startServer();
        }
        list.getChildAt(list.getChildCount() - 1).findViewById(R.id.state_view_retry).performClick();
        // A retry after the failure loads the full first page of 30.
        TestSupport.waitFor(() -> activity.cardList != null && activity.cardList.getItemList().size() == 30);
    }

    @Test
    public void collectionScreenPagesOnAndOpensThePager() {
        TestSupport.startServer();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WallpaperNewCollectionActivity.class)
                .putExtras(WallpaperNewCollectionActivity.createArguments(501));
        WallpaperNewCollectionActivity activity = Robolectric.buildActivity(WallpaperNewCollectionActivity.class, intent).setup().get();
        TestSupport.waitFor(() -> activity.cardList != null && activity.cardList.getItemList().size() == 30);

        // Calls the scroll-end hook directly, with no scrolling.
        activity.onListScrolledToEnd();
        // The main looper is moved 600 ms ahead so any delayed task posted by the scroll-end hook
        // runs.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        TestSupport.waitFor(() -> activity.cardList.getItemList().size() == 40);
        // At least two requests were made: the first page and the next one.
        assertTrue(StubServer.requests("collectionDetail").size() >= 2);

        ((View) activity.findViewById(R.id.card_image).getParent()).performClick();
        Intent pager = shadowOf(activity).getNextStartedActivity();
        assertEquals(WallpaperDetailPagerActivity.class.getName(), pager.getComponent().getClassName());
    }
}
