/*
 * Opens the theme detail for a tapped card group in ThemeCardListFragment through
 * ThemeDetailOpener, with the group's cell as the theme.
 */
package com.peldatia.android.linedeco.ui.theme;

import android.view.View;

import com.peldatia.android.linedeco.bean.serverapi.BaseCell;
import com.peldatia.android.linedeco.ui.newcard.adapter.NewCardAdapter;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.ICardGroupViewType;

/**
 * A plain card group of the tab is one theme: it opens the theme's detail.
 */
class ThemeGroupClickListener implements NewCardAdapter.OnCardGroupClickListener<BaseCell> {
    final ThemeCardListFragment parent;

    ThemeGroupClickListener(ThemeCardListFragment parent) {
        this.parent = parent;
    }

    @Override
    public void onCardGroupClick(ICardGroupViewType type, BaseCell group, View view, int position) {
        // Dropped for a null group or a detached fragment, because starting the detail needs the
        // activity.
        if (group != null && parent.getActivity() != null) {
            // -1 is sent as the tab seq when the fragment has no arguments or no "tabSeq" key.
            ThemeDetailOpener.open(parent.getActivity(), group, parent.getArguments() == null ? -1 : parent.getArguments().getInt("tabSeq", -1));
        }
    }
}
