/*
 * Opens the wallpaper pager from a clicked wallpaper card, with the same arguments as a group
 * click but the clicked item in place of the group.
 */
package com.peldatia.android.linedeco.ui.wallpaper;

import android.view.View;

import com.peldatia.android.linedeco.bean.serverapi.BaseCell;
import com.peldatia.android.linedeco.ui.newcard.adapter.NewCardAdapter;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.ICardItemViewType;

/**
 * A wallpaper card of the collection opens the pager over the collection's loaded wallpapers.
 */
class OnCardItemClickListenerImpl implements NewCardAdapter.OnCardItemClickListener<BaseCell> {
    private final WallpaperNewCollectionActivity activity;

    OnCardItemClickListenerImpl(WallpaperNewCollectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCardItemClick(ICardItemViewType type, BaseCell item, View view, int index, int position, int positionStartCardSeq) {
        // collectionDetail is set on the first response only, so the hasMore passed here is that
        // page's, not the latest one's.
        activity.startActivity(WallpaperCollectionsFragment.pagerIntent(activity, activity.cardList.getItemList(), item,
                activity.getDecoSeq(), activity.collectionDetail.isHasMore(), activity.page - 1));
    }
}
