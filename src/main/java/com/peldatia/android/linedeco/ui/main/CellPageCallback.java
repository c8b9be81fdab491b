/*
 * Handles one page of tab cells for a DecoListBaseFragment. It clears the loading flag on both
 * paths, appends the cells to the adapter, and turns the load-more footer on or off by the
 * result's has-more flag.
 */
package com.peldatia.android.linedeco.ui.main;

import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.bean.serverapi.BaseCell;
import com.peldatia.android.linedeco.bean.serverapi.BaseCellList;
import com.peldatia.android.linedeco.callback.ResultCallback;
import com.peldatia.android.linedeco.ui.common.ViewState;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of a store tab's cells: the fixed cells first, then the paged ones.
 */
class CellPageCallback implements ResultCallback<BaseCellList> {
    final DecoListBaseFragment fragment;

    CellPageCallback(DecoListBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(BaseCellList result) {
        fragment.loading = false;
        // The flag is cleared before these checks so that every answer ends the loading state,
        // even one that is dropped.
        if (fragment.getActivity() == null || result == null) {
            return;
        }
        List<BaseCell> cells = new ArrayList<BaseCell>();
        if (result.getNonPagingList() != null) {
            cells.addAll(result.getNonPagingList());
        }
        if (result.getPagingList() != null) {
            cells.addAll(result.getPagingList());
        }
        fragment.adapter.addItems(cells, result.isHasMore());
        fragment.listView.setMoreItemsLoader(result.isHasMore());
        fragment.stateView.setState(fragment.adapter.getCount() == 0 ? ViewState.EMPTY : ViewState.CONTENT);
    }

    @Override
    public void onError(ErrorType errorType) {
        fragment.loading = false;
        // An error replaces the screen only when nothing is shown yet; if a later page fails, the
        // cards already in the list stay.
        if (fragment.getActivity() != null && fragment.adapter.getCount() == 0) {
            fragment.stateView.setStateWithError(ViewState.ERROR, errorType);
        }
    }
}
