/*
 * Card adapter for the wallpapers related to the fragment's wallpaper, loaded page by page.
 * requestData asks for page pageNumber of the cell list for fragment.wallpaperSeq.
 * RelatedCardPageCallback appends the results, then advances pageNumber and updates hasMore.
 */
package com.peldatia.android.linedeco.ui.wallpaper;

import com.peldatia.android.linedeco.bean.DecoType;
import com.peldatia.android.linedeco.bean.serverapi.BaseCellList;
import com.peldatia.android.linedeco.callback.ApiManager;
import com.peldatia.android.linedeco.callback.ResultCallback;
import com.peldatia.android.linedeco.ui.newcard.adapter.TabItemBrickCardAdapter;

class RelatedCardAdapter extends TabItemBrickCardAdapter {

    final WallpaperDetailFragment fragment;

    /**
     * Starts at 1. The page callback treats page 1 as the first page and adds the section title
     * then.
     */
    int pageNumber = 1;
    boolean hasMore = false;
    private final ResultCallback<BaseCellList> pageCallback = new RelatedCardPageCallback(this);

    public RelatedCardAdapter(WallpaperDetailFragment fragment) {
        super(DecoType.WALLPAPER, false);
        this.fragment = fragment;
    }

    @Override
    public void requestData() {
        ApiManager.getCellList(fragment.wallpaperSeq, pageNumber, pageCallback);
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public boolean isHasMore() {
        return hasMore;
    }
}
