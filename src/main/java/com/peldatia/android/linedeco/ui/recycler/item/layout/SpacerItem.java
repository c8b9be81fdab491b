/*
 * Empty grid cell that PaddedDecoAdapter adds; view type -1 and Wrap, so it counts toward a row.
 */
package com.peldatia.android.linedeco.ui.recycler.item.layout;

import com.peldatia.android.linedeco.ui.recycler.item.DecoItem;

public class SpacerItem implements DecoItem {
    public int getViewType() {
        return -1;
    }

    public LayoutSize getSize() {
        return LayoutSize.Wrap;
    }
}
