/*
 * A card kind that serves both as a group kind and as an item kind, so one constant names a cell's
 * row and its cards.
 */
package com.peldatia.android.linedeco.ui.newcard.viewtype;

import com.peldatia.android.linedeco.ui.newcard.viewtype.base.ICardGroupViewType;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.ICardItemViewType;

/**
 * The card of a tab's cell: a single deco item, or a collection of items with a "see all".
 */
public enum TabItemViewType implements ICardGroupViewType, ICardItemViewType {
    ITEM,
    COLLECTION;

    @Override
    public int getViewTypeNo() {
        // ITEM is 0 and COLLECTION is 1; reordering the constants changes these view type numbers.
        return ordinal();
    }
}
