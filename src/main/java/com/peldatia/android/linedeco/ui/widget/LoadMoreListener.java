/*
 * Passes each load-more request from the brick list to the widget pack adapter, whose requestData
 * ignores it while a page is loading or no pack is loaded.
 */
package com.peldatia.android.linedeco.ui.widget;

import com.peldatia.android.linedeco.ui.common.bricklist.BrickListLoadMoreListener;

class LoadMoreListener implements BrickListLoadMoreListener {


    final WidgetPackDetailActivity activity;

    LoadMoreListener(WidgetPackDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        activity.widgetAdapter.requestData();
    }

}
