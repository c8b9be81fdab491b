/*
 * Applies each collection page response to WallpaperNewCollectionActivity. A null cardList marks
 * the first response: it stores the detail, builds the adapter and sets up the share button, so
 * later pages only append. Every page then adds its head view and items, advances page, re-enables
 * load-more and sets the more-items loader from hasMore. Finally it shows the content and hides
 * the empty view.
 */
package com.peldatia.android.linedeco.ui.wallpaper;

import com.peldatia.android.linedeco.api.ResponseListener;
import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.bean.serverapi.BaseCollectionDetail;
import com.peldatia.android.linedeco.ui.common.ViewState;

/**
 * A page of the collection arrived: the first one sets up the cards, the head and the share
 * button; each adds its wallpapers and moves the page on.
 */
class CollectionResponseListener implements ResponseListener<BaseCollectionDetail> {
    private final WallpaperNewCollectionActivity activity;

    CollectionResponseListener(WallpaperNewCollectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(BaseCollectionDetail detail) {
        if (activity.isFinishing()) {
            return;
        }
        // collectionDetail is set only here, so the card click listeners read hasMore from the
        // first page rather than the latest one.
        if (activity.cardList == null) {
            activity.collectionDetail = detail;
            activity.initCardList();
            activity.getBrickListView().setAdapter(activity.cardList);
            activity.initShareButton();
        }
        activity.addCollectionView(detail, activity.viewMode, activity.page);
        activity.cardList.addItems(detail.getItemList(), detail.isHasMore());
        activity.page++;
        activity.loadMoreEnabled = true;
        activity.getBrickListView().setMoreItemsLoader(detail.isHasMore());
        activity.loadingManager.setState(ViewState.CONTENT);
        activity.hideEmptyView();
    }

    @Override
    public void onError(ErrorType errorType) {
        if (activity.isFinishing()) {
            return;
        }
        // Load-more is re-enabled on error too. Since page is not advanced, a later request asks
        // for the same page again.
        activity.loadMoreEnabled = true;
        activity.loadingManager.setState(ViewState.CONTENT);
        activity.showError(errorType);
    }
}
