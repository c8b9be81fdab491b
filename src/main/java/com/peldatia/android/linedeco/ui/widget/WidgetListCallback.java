/*
 * Handles the answer to a request for the next page of widget packs in WidgetPackAdapter. A usable
 * page advances the adapter's page counter, appends the packs, refreshes only the tail and sets
 * the footer from hasMore. An error removes the footer.
 */
package com.peldatia.android.linedeco.ui.widget;

import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.bean.serverapi.BaseWidgetPackList;
import com.peldatia.android.linedeco.callback.ResultCallback;

/**
 * A page of more widget packs: appended to the list; the footer stays while more pages remain.
 */
class WidgetListCallback implements ResultCallback<BaseWidgetPackList> {
    final WidgetPackAdapter adapter;

    WidgetListCallback(WidgetPackAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onResult(BaseWidgetPackList result) {
        // Cleared before any early return, so a finished screen or an empty answer never leaves
        // the adapter stuck in loading.
        adapter.loading = false;
        if (adapter.activity.isFinishing() || result == null || result.getList() == null) {
            return;
        }
        // Counted only for a usable page, so a null answer leaves the page number where it was.
        adapter.page++;
        adapter.addItems(result.getList(), result.isHasMore());
        adapter.notifyDataSetAddedAtTail();
        adapter.activity.brickListView.setMoreItemsLoader(result.isHasMore());
    }

    @Override
    public void onError(ErrorType errorType) {
        adapter.loading = false;
        if (!adapter.activity.isFinishing()) {
            adapter.activity.brickListView.setMoreItemsLoader(false);
        }
    }
}
