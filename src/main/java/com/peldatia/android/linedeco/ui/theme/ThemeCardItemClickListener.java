/*
 * Opens the theme detail for a single tapped card item in ThemeStoreFragment through
 * ThemeDetailOpener, carrying the tab seq.
 */
package com.peldatia.android.linedeco.ui.theme;

import android.view.View;

import com.peldatia.android.linedeco.bean.serverapi.BaseCell;
import com.peldatia.android.linedeco.ui.newcard.adapter.NewCardAdapter;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.ICardItemViewType;

/**
 * A theme card of the tab opens the theme's detail.
 */
class ThemeCardItemClickListener implements NewCardAdapter.OnCardItemClickListener<BaseCell> {
    final ThemeStoreFragment parent;

    ThemeCardItemClickListener(ThemeStoreFragment parent) {
        this.parent = parent;
    }

    @Override
    public void onCardItemClick(ICardItemViewType type, BaseCell item, View view, int index, int position, int positionStartCardSeq) {
        // Ignored for a null item or once the fragment has detached, since the activity is used to
        // start the detail.
        if (item != null && parent.getActivity() != null) {
            // -1 is the tab seq whenever the arguments or their "tabSeq" key are absent.
            ThemeDetailOpener.open(parent.getActivity(), item, parent.getArguments() == null ? -1 : parent.getArguments().getInt("tabSeq", -1));
        }
    }
}
