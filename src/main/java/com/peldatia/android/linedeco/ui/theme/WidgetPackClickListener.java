package com.peldatia.android.linedeco.ui.theme;

import android.content.Intent;
import android.view.View;

import com.peldatia.android.linedeco.bean.serverapi.BaseCell;
import com.peldatia.android.linedeco.ui.newcard.adapter.NewCardAdapter;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.ICardItemViewType;

/**
 * A recommended widget pack opens its detail screen.
 */
class WidgetPackClickListener implements NewCardAdapter.OnCardItemClickListener<BaseCell> {
    /** The widget pack screen, named here while that screen is out of the build. */
    static final String WIDGET_PACK_SCREEN = "com.peldatia.android.linedeco.ui.widget.WidgetPackDetailActivity";

    final ThemeDetailActivity activity;

    WidgetPackClickListener(ThemeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCardItemClick(ICardItemViewType type, BaseCell item, View view, int index, int position, int positionStartCardSeq) {
        Intent intent = new Intent().setClassName(activity, WIDGET_PACK_SCREEN);
        intent.putExtra("deco_seq", item.getItemSeq());
        intent.putExtra("check_update", false);
        activity.startActivity(intent);
    }
}
