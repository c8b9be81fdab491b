/*
 * Opens WidgetPackDetailActivity for a clicked widget pack card. The bundle is built from the
 * card's item seq with false as the second argument. Only the item is read; the view type, view
 * and positions are ignored.
 */
package com.peldatia.android.linedeco.ui.theme;

import android.content.Intent;
import android.view.View;

import com.peldatia.android.linedeco.bean.serverapi.BaseCell;
import com.peldatia.android.linedeco.ui.newcard.adapter.NewCardAdapter;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.ICardItemViewType;
import com.peldatia.android.linedeco.ui.widget.WidgetPackDetailActivity;

/**
 * A recommended widget pack opens its detail screen.
 */
class WidgetPackClickListener implements NewCardAdapter.OnCardItemClickListener<BaseCell> {
    final ThemeDetailActivity activity;

    WidgetPackClickListener(ThemeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCardItemClick(ICardItemViewType type, BaseCell item, View view, int index, int position, int positionStartCardSeq) {
        // Started with plain startActivity, so no result comes back to the theme screen.
        Intent intent = new Intent(activity, WidgetPackDetailActivity.class);
        intent.putExtras(WidgetPackDetailActivity.createBundle(item.getItemSeq(), false));
        activity.startActivity(intent);
    }
}
