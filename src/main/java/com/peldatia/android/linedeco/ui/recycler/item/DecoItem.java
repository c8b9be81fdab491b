/*
 * A grid item that gives its view type and whether it takes a whole row or wraps.
 */
package com.peldatia.android.linedeco.ui.recycler.item;

import com.peldatia.android.linedeco.ui.recycler.item.layout.LayoutSize;

public interface DecoItem {
    public int getViewType();
    public LayoutSize getSize();
}
