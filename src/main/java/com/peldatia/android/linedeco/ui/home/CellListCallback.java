/*
 * Handles one HOME sub-tab's cell list for HomeFragment: it adds the login banner and then the
 * answer's non-paging cells to the shared cells list, refreshes the adapter and shows the content.
 * An answer is used only while its load number still equals home.loadCount, so a load that was
 * replaced meanwhile leaves no stale cells behind.
 */
package com.peldatia.android.linedeco.ui.home;

import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.bean.serverapi.BaseBanner;
import com.peldatia.android.linedeco.bean.serverapi.BaseCellList;
import com.peldatia.android.linedeco.callback.ResultCallback;
import com.peldatia.android.linedeco.ui.common.ViewState;

class CellListCallback implements ResultCallback<BaseCellList> {

    final HomeFragment home;
    // The load this callback answers (HomeFragment.loadCount when it was made).
    final int load;

    CellListCallback(HomeFragment home) {
        this.home = home;
        this.load = home.loadCount;
    }

    @Override
    public void onResult(BaseCellList resultData) {
        // A null result is ignored and the view keeps its current state.
        if (resultData != null && load == home.loadCount) {

            BaseBanner banner = home.getLoginBanner();
            if (banner != null) {
                home.cells.add(banner);
            }

            home.removeExpiredDiscounts(resultData.getNonPagingList());
            home.cells.addAll(resultData.getNonPagingList());
            // Recomputed over all cells collected so far in this load, including earlier sub-tabs'
            // answers.
            home.pendingReload = home.hasFirstPurchaseCell();

            home.adapter.notifyDataSetChanged();
            home.loadingView.setState(ViewState.CONTENT);
        }
    }

    @Override
    public void onError(ErrorType errorType) {
        if (load == home.loadCount)
            home.loadingView.setStateWithError(ViewState.ERROR, errorType);
    }
}
