/*
 * Turns a share-chooser pick into a launch of LineMessageSendActivity that carries the chosen
 * type. Each instance serves exactly one screen: one constructor sets the pager and the other sets
 * the collection screen. The field left null tells onShareSelected which extras to send.
 */
package com.peldatia.android.linedeco.ui.wallpaper;

import android.content.Intent;

import com.peldatia.android.linedeco.bean.Wallpaper;
import com.peldatia.android.linedeco.share.ShareChooser;
import com.peldatia.android.linedeco.ui.share.line.LineMessageSendActivity;

/**
 * The share chooser's choice for the pager's wallpaper (its share content) or the collection
 * screen's deco: it goes out as a LINE message.
 */
class ShareCallback implements ShareChooser.ShareListener {
    private final WallpaperDetailPagerActivity activity;
    private final WallpaperNewCollectionActivity collectionActivity;

    ShareCallback(WallpaperDetailPagerActivity activity) {
        this.activity = activity;
        this.collectionActivity = null;
    }

    /** The collection screen's share: its deco goes out as a LINE message. */
    ShareCallback(WallpaperNewCollectionActivity activity) {
        this.activity = null;
        this.collectionActivity = activity;
    }

    @Override
    public void onShareSelected(int type) {
        // The collection path is tested first, because the pager field is non-null only when this
        // test fails.
        if (collectionActivity != null) {
            collectionActivity.startActivity(new Intent(collectionActivity, LineMessageSendActivity.class)
                    .putExtra("deco", collectionActivity.deco).putExtra("type", type));
            return;
        }
        Wallpaper wallpaper = activity.currentWallpaper();
        // When the pager has no current wallpaper, nothing is launched and the pick is dropped.
        if (wallpaper != null) {
            activity.startActivity(new Intent(activity, LineMessageSendActivity.class)
                    .putExtra("share_content", wallpaper.getShareContent()).putExtra("type", type));
        }
    }
}
