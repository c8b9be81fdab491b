/*
 * Opens the theme detail screen for a tapped card in the recommended icon pack section and logs
 * the tap with its position.
 */
package com.peldatia.android.linedeco.ui.widget;

import android.content.Intent;
import android.view.View;

import com.peldatia.android.linedeco.bean.serverapi.BaseCell;
import com.peldatia.android.linedeco.event.EventName;
import com.peldatia.android.linedeco.event.EventTracker;
import com.peldatia.android.linedeco.ui.newcard.adapter.NewCardAdapter;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.ICardItemViewType;
import com.peldatia.android.linedeco.ui.theme.ThemeDetailActivity;

class ThemeRecommendClickListener implements NewCardAdapter.OnCardItemClickListener<BaseCell> {

    final WidgetPackDetailActivity activity;


    ThemeRecommendClickListener(WidgetPackDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCardItemClick(ICardItemViewType iCardItemViewType, BaseCell clickedItem, View clickedView, int index, int position, int positionStartCardSeq) {
        openThemeDetail(iCardItemViewType,clickedItem,clickedView,index,position,positionStartCardSeq);
    }

    /**
     * Only clickedItem and position are used. The item sequence builds the theme arguments with
     * false as the second flag, and the event is tracked with -1 as its second argument and the
     * card position as its third.
     */
    public void openThemeDetail(ICardItemViewType iCardItemViewType, BaseCell clickedItem, View clickedView, int index, int position, int positionStartCardSeq) {
        final Intent intent = new Intent(activity, ThemeDetailActivity.class);
        intent.putExtras(ThemeDetailActivity.newThemeArgs(clickedItem.getItemSeq(), false));
        activity.startActivity(intent);
        EventTracker.trackWithPosition(EventName.WIDGET_END_RECOMMEND_PACK, -1, position);
    }
}
