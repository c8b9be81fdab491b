/*
 * Card adapter of theme items for the recommended icon pack section, filled from the pack's
 * recommended list.
 */
package com.peldatia.android.linedeco.ui.widget;

import com.peldatia.android.linedeco.bean.DecoType;
import com.peldatia.android.linedeco.bean.serverapi.BaseCell;
import com.peldatia.android.linedeco.ui.newcard.adapter.TabItemBrickCardAdapter;
import com.peldatia.android.linedeco.util.ListUtil;

import java.util.List;

/**
 * Widget Pack 상세 화면 하단의 추천 아이콘팩 화면
 */
class ThemeRecommendAdapter extends TabItemBrickCardAdapter {

    final WidgetPackDetailActivity activity;

    public ThemeRecommendAdapter(WidgetPackDetailActivity activity) {
        super(DecoType.THEME, false);
        this.activity = activity;
    }

    /**
     * With no brick list nothing happens. An empty list, as ListUtil judges it, turns off the
     * list's more-items loader; otherwise the themes are appended and a tail insertion is
     * announced.
     */
    public void onRecommendLoaded(List<BaseCell> themes) {
        if (activity.brickListView != null) {
            if (ListUtil.isEmpty(themes)) {
                activity.brickListView.setMoreItemsLoader(false);
            } else {
                addItems(themes, false);
                notifyDataSetAddedAtTail();
            }
        }
    }

}
