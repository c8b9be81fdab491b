package com.peldatia.android.linedeco.ui.theme;

import android.view.View;
import android.widget.Toast;

import com.peldatia.android.linedeco.bean.serverapi.BaseIcon;
import com.peldatia.android.linedeco.ui.newcard.adapter.NewCardAdapter;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.ICardItemViewType;

/**
 * An icon of the pack was tapped: its name is shown.
 */
class IconClickListener implements NewCardAdapter.OnCardItemClickListener<BaseIcon> {
    final ThemeDetailActivity activity;

    IconClickListener(ThemeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCardItemClick(ICardItemViewType type, BaseIcon item, View view, int index, int position, int positionStartCardSeq) {
        Toast.makeText(activity, item.getDisplayName(), Toast.LENGTH_SHORT).show();
    }
}
