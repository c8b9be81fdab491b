/*
 * Opens another wallpaper detail screen when a related wallpaper card group is clicked. Before
 * starting it, the listener caches data in CellDetailLoader under a key built from the current
 * wallpaperSeq and WALLPAPER_RELATED. It stores the adapter's wallpaper cells with their paging
 * state, and the clicked index. The new activity is then started with that same cache type.
 */
package com.peldatia.android.linedeco.ui.wallpaper;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.peldatia.android.linedeco.bean.CellItemType;
import com.peldatia.android.linedeco.bean.serverapi.BaseCell;
import com.peldatia.android.linedeco.callback.CacheType;
import com.peldatia.android.linedeco.callback.CellDetailLoader;
import com.peldatia.android.linedeco.event.EventName;
import com.peldatia.android.linedeco.event.EventTracker;
import com.peldatia.android.linedeco.ui.newcard.adapter.NewCardAdapter.OnCardGroupClickListener;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.ICardGroupViewType;
import com.peldatia.android.linedeco.util.ListUtil;

class RelatedWallpaperClickListener implements OnCardGroupClickListener {

    final WallpaperDetailFragment fragment;

    RelatedWallpaperClickListener(WallpaperDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCardGroupClick(ICardGroupViewType tag, Object item, View view, int index) {
        openRelatedWallpaper(tag, (BaseCell) item, view, index);
    }


    /**
     * 연관 배경화면 클릭
     */
    public void openRelatedWallpaper(ICardGroupViewType tag, BaseCell item, View view, int index) {

        // List를 캐싱한다.
        String loaderKey = CellDetailLoader.getLoaderKey(fragment.wallpaperSeq, CacheType.WALLPAPER_RELATED);
        // 벽지만 따로 추출해서 캐싱한다.
        int fromIdx = CellDetailLoader.getIndex(loaderKey);
        // Filters the adapter's items to wallpaper cells, passing the index CellDetailLoader
        // already holds for the key as the start. It saves them with the adapter's hasMore and
        // next pageNumber.
        CellDetailLoader.saveList(loaderKey, ListUtil.subListByType(fragment.cardAdapter.getItemList(), CellItemType.WALLPAPER,
                fromIdx), fragment.cardAdapter.isHasMore(), fragment.cardAdapter.getPageNumber());

        // 선택한 배경화면의 index를 캐싱한다
        CellDetailLoader.saveSelection(loaderKey, index);

        Intent intent = new Intent(fragment.getActivity(), WallpaperDetailActivity.class);

        // The current wallpaperSeq is passed, not the clicked item's. The clicked wallpaper is
        // identified only by the selection index saved above.
        Bundle arguments = WallpaperDetailActivity.createArguments(fragment.wallpaperSeq, CacheType.WALLPAPER_RELATED, -1, false);

        intent.putExtras(arguments);
        fragment.getActivity().startActivity(intent);

        // Tracked with item -1 and the clicked index as the position.
        EventTracker.trackWithPosition(EventName.WALLPAPER_END_CARD, -1, index);
    }

}
