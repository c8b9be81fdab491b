/*
 * A wrapping item with only a MoreDetailType, whose ordinal is its view type; it counts toward
 * span padding.
 */
package com.peldatia.android.linedeco.ui.recycler.item.more;

import com.peldatia.android.linedeco.ui.more.MoreDetailType;
import com.peldatia.android.linedeco.ui.recycler.item.DecoItem;
import com.peldatia.android.linedeco.ui.recycler.item.layout.LayoutSize;

public class MoreWrapItem implements DecoItem {
    private MoreDetailType type;
    public MoreWrapItem(MoreDetailType type) {
        this.type = type;
    }

    public int getViewType() {
        return type.ordinal();
    }

    public LayoutSize getSize() {
        return LayoutSize.Wrap;
    }
}
