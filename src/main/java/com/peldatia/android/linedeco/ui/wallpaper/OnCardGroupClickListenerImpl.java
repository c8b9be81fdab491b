/*
 * Opens the wallpaper pager from a clicked card group. It passes all loaded cards, the clicked
 * group, the collection's seq, hasMore from the stored detail and page - 1.
 */
package com.peldatia.android.linedeco.ui.wallpaper;

import android.view.View;

import com.peldatia.android.linedeco.bean.serverapi.BaseCell;
import com.peldatia.android.linedeco.ui.newcard.adapter.NewCardAdapter;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.ICardGroupViewType;

/**
 * A card group of the collection (a wallpaper cell) opens the pager at it.
 */
class OnCardGroupClickListenerImpl implements NewCardAdapter.OnCardGroupClickListener<BaseCell> {
    private final WallpaperNewCollectionActivity activity;

    OnCardGroupClickListenerImpl(WallpaperNewCollectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCardGroupClick(ICardGroupViewType type, BaseCell group, View view, int position) {
        // page is incremented after every response, so page - 1 is the number of the last page
        // added. For example, if page reads 3 now, 2 is passed.
        activity.startActivity(WallpaperCollectionsFragment.pagerIntent(activity, activity.cardList.getItemList(), group,
                activity.getDecoSeq(), activity.collectionDetail.isHasMore(), activity.page - 1));
    }
}
