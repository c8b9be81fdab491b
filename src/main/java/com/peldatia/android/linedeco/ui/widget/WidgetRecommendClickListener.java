/*
 * Opens another widget pack detail screen for a tapped card in the widget pack list at the bottom
 * of the current screen, and logs the tap with its position.
 */
package com.peldatia.android.linedeco.ui.widget;

import android.content.Intent;
import android.view.View;

import com.peldatia.android.linedeco.bean.serverapi.BaseCell;
import com.peldatia.android.linedeco.event.EventName;
import com.peldatia.android.linedeco.event.EventTracker;
import com.peldatia.android.linedeco.ui.newcard.adapter.NewCardAdapter;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.ICardItemViewType;

class WidgetRecommendClickListener implements NewCardAdapter.OnCardItemClickListener<BaseCell> {

    final WidgetPackDetailActivity activity;


    WidgetRecommendClickListener(WidgetPackDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCardItemClick(ICardItemViewType iCardItemViewType, BaseCell clickedItem, View clickedView, int index, int position, int positionStartCardSeq) {
        openWidgetDetail(iCardItemViewType,clickedItem,clickedView,index,position,positionStartCardSeq);
    }

    /**
     * createBundle stores the item sequence as deco_seq and sets check_update to false, so the new
     * screen skips the update check and calls loadWidgetPack at once. No tabSeq is set, so
     * getTabSeq on that screen returns -1.
     */
    public void openWidgetDetail(ICardItemViewType iCardItemViewType, BaseCell clickedItem, View clickedView, int index, int position, int positionStartCardSeq) {
        final Intent intent = new Intent(activity, WidgetPackDetailActivity.class);
        intent.putExtras(WidgetPackDetailActivity.createBundle(clickedItem.getItemSeq(), false));
        activity.startActivity(intent);
        EventTracker.trackWithPosition(EventName.WIDGET_END_RECOMMEND,-1,position);
    }
}
