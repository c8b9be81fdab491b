/*
 * Opens the wallpaper collection screen for collection 501, taps its first card and follows the
 * intent to the detail pager. The handoff goes through DecoListCache: the pager intent carries
 * only a cache key, and the list, the more-pages flag and the collection seq are read back from
 * the cache under that key. The pager is then built from that same intent to check that it shows
 * the tapped wallpaper.
 */
package com.peldatia.android.linedeco.ui.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.peldatia.android.linedeco.R;
import com.peldatia.android.linedeco.TestSupport;
import com.peldatia.android.linedeco.data.DecoListCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WallpaperCollectionsTest {
    @Test
    public void collectionListsItsWallpapersAndOpensThePagerOverThem() {
        TestSupport.startServer();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WallpaperCollectionsActivity.class)
                .putExtras(WallpaperCollectionsActivity.createArguments(501, false));
        WallpaperCollectionsActivity activity = Robolectric.buildActivity(WallpaperCollectionsActivity.class, intent).setup().get();
        // The cards load asynchronously, so the wait is for the first card_image to appear.
        TestSupport.waitFor(() -> activity.findViewById(R.id.card_image) != null);
        assertEquals("Spring wallpapers", ((TextView) activity.findViewById(R.id.action_bar_title)).getText().toString());

        ((View) activity.findViewById(R.id.card_image).getParent()).performClick();
        // The collection screen starts the pager for a result, so the intent is read from the
        // for-result record.
        Intent pager = shadowOf(activity).getNextStartedActivityForResult().intent;
        long key = pager.getLongExtra("cache_key", -1);
        // The first page holds 30 wallpapers, and hasMore shows that another page can be
        // requested.
        assertEquals(30, DecoListCache.getList(key).size());
        assertTrue(DecoListCache.hasMore(key));
        assertEquals(501, DecoListCache.getCollectionSeq(key));

        WallpaperDetailPagerActivity detail = Robolectric.buildActivity(WallpaperDetailPagerActivity.class, pager).setup().get();
        // The pager opens on the tapped card, the first one, so its title becomes "Wallpaper 1"
        // once that item has loaded.
        TestSupport.waitFor(() -> "Wallpaper 1".contentEquals(((TextView) detail.findViewById(R.id.action_bar_title)).getText()));
    }
}
