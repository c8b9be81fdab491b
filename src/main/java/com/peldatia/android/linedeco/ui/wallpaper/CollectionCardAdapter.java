/*
 * Wallpaper card adapter for the collection screen, built with the WALLPAPER type and true. When
 * the adapter asks for more data, it calls the activity's delayLoad with 0.
 */
package com.peldatia.android.linedeco.ui.wallpaper;

import com.peldatia.android.linedeco.bean.DecoType;
import com.peldatia.android.linedeco.ui.newcard.adapter.TabItemBrickCardAdapter;

/**
 * The wallpaper cards of the collection screen; asking for data loads the collection's next page.
 */
class CollectionCardAdapter extends TabItemBrickCardAdapter {
    private final WallpaperNewCollectionActivity activity;

    CollectionCardAdapter(WallpaperNewCollectionActivity activity) {
        super(DecoType.WALLPAPER, true);
        this.activity = activity;
    }

    @Override
    public void requestData() {
        activity.delayLoad(0L);
    }
}
