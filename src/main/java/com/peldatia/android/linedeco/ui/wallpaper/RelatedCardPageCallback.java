/*
 * Handles each page of related cards. A null or empty page stops the more-items loader. Otherwise
 * the title is added on the first page, the list is shown, the cells are appended and the adapter
 * moves to the next page. Errors only stop the loader, and nothing happens while the fragment has
 * no brick list.
 */
package com.peldatia.android.linedeco.ui.wallpaper;

import android.view.View;

import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.bean.serverapi.BaseCell;
import com.peldatia.android.linedeco.bean.serverapi.BaseCellList;
import com.peldatia.android.linedeco.callback.ResultCallback;
import com.peldatia.android.linedeco.util.ListUtil;

import java.util.List;

class RelatedCardPageCallback implements ResultCallback<BaseCellList> {
    final RelatedCardAdapter adapter;

    RelatedCardPageCallback(RelatedCardAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onResult(BaseCellList baseCellList) {

        // brickListView is set in onActivityCreated, so a response that arrives before then is
        // dropped.
        if (adapter.fragment.getBrickListView() == null)
            return;

        // 아이템이 없으면 예외처리
        if (baseCellList == null) {
            adapter.fragment.getBrickListView().setMoreItemsLoader(false);
        } else {
            List<BaseCell> pagingList = baseCellList.getPagingList();
            if (ListUtil.isEmpty(pagingList)) {
                adapter.fragment.getBrickListView().setMoreItemsLoader(false);
            } else {
                // 첫 페이지면 타이틀을 추가 해준다.
                if (adapter.pageNumber == 1) {
                    adapter.fragment.addRelatedTitle();
                }

                // showWallpaper hides the adapter view, and it is made visible only here, once a
                // non-empty page arrives.
                adapter.fragment.getBrickListView().getContentsAdapterView().setVisibility(View.VISIBLE);
                adapter.fragment.getBrickListView().setMoreItemsLoader(baseCellList.isHasMore());

                // 아이템 추가
                adapter.addItems(pagingList, baseCellList.isHasMore());
                adapter.notifyDataSetAddedAtTail();

                // pageNumber advances only after a non-empty page, so a failed or empty response
                // leaves the next request on the same page. For example, after pages 1 and 2 load,
                // pageNumber is 3.
                adapter.pageNumber++;
                adapter.hasMore = baseCellList.isHasMore();
            }
        }
    }

    @Override
    public void onError(ErrorType errorType) {
        if(adapter.fragment.getBrickListView() == null)
            return;

        adapter.fragment.getBrickListView().setMoreItemsLoader(false);
    }
}
