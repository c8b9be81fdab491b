/*
 * Takes the wallpaper list returned for the detail screen's "also like" request and hands it to
 * the fragment's info view. Only the sub-items of the first cell are used. When there are any, the
 * view gets those items and a scroll listener that moves the fragment's brick list.
 */
package com.peldatia.android.linedeco.ui.wallpaper;

import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.bean.serverapi.BaseCell;
import com.peldatia.android.linedeco.bean.serverapi.BaseNonPagingList;
import com.peldatia.android.linedeco.callback.ResultCallback;

import java.util.List;

class AlsoLikeCallback implements ResultCallback<BaseNonPagingList> {

    final WallpaperDetailFragment fragment;

    AlsoLikeCallback(WallpaperDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(BaseNonPagingList nonPagingList) {
        List<BaseCell> list = nonPagingList.getNonPagingList();
        // A null or empty list, or a first cell with no sub-items, leaves the info view unchanged.
        if (list != null && list.size() != 0) {
            List<BaseCell> subItems = list.get(0).getSubItems();

            if (subItems != null && subItems.size() != 0) {
                fragment.infoView.setAlsoLikeItemList(subItems);
                fragment.infoView.setAlsoLike(subItems);
                fragment.infoView.setScrollRequestListener(new AlsoLikeScrollListener(this));
            }
        }
    }

    @Override
    public void onError(ErrorType errorType) {

    }
}
