/*
 * Card adapter for the widget packs shown on a theme's detail screen, built on
 * TabItemBrickCardAdapter with the WIDGETPACK type.
 */
package com.peldatia.android.linedeco.ui.theme;

import com.peldatia.android.linedeco.bean.DecoType;
import com.peldatia.android.linedeco.bean.serverapi.BaseCell;
import com.peldatia.android.linedeco.ui.newcard.adapter.TabItemBrickCardAdapter;

import java.util.List;

/**
 * The widget packs recommended with a theme.
 */
class WidgetPackAdapter extends TabItemBrickCardAdapter {
    final ThemeDetailActivity activity;

    WidgetPackAdapter(ThemeDetailActivity activity) {
        super(DecoType.WIDGETPACK, false);
        this.activity = activity;
    }

    /**
     * Replaces the items rather than appending: the current items are cleared, then the new list
     * is added with false as the has-more flag.
     */
    void setWidgetPackList(List<BaseCell> list) {
        getItemList().clear();
        addItems(list, false);
    }
}
