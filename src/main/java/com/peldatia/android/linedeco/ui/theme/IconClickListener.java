/*
 * Starts IconDetailActivity for a tapped icon in ThemeDetailActivity's icon list. The extras carry
 * only the icon's deco seq and two fixed flags, built by IconDetailActivity.createArguments.
 */
package com.peldatia.android.linedeco.ui.theme;

import android.content.Intent;
import android.view.View;

import com.peldatia.android.linedeco.bean.serverapi.BaseIcon;
import com.peldatia.android.linedeco.ui.icon.IconDetailActivity;
import com.peldatia.android.linedeco.ui.newcard.adapter.NewCardAdapter;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.ICardItemViewType;

/**
 * An icon of the pack was tapped: its detail opens.
 */
class IconClickListener implements NewCardAdapter.OnCardItemClickListener<BaseIcon> {
    final ThemeDetailActivity activity;

    IconClickListener(ThemeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCardItemClick(ICardItemViewType type, BaseIcon item, View view, int index, int position, int positionStartCardSeq) {
        Intent intent = new Intent(activity, IconDetailActivity.class);
        // The flags are true and false for every icon opened from here. The item's deco seq is
        // read without a null check.
        intent.putExtras(IconDetailActivity.createArguments(item.getDecoSeq(), true, false));
        activity.startActivity(intent);
    }
}
