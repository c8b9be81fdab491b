/*
 * Maps a cell's item type to a TabItemViewType, and gives the adapter's view type count as the
 * number of those constants.
 */
package com.peldatia.android.linedeco.ui.newcard.manager;

import com.peldatia.android.linedeco.bean.CellItemType;
import com.peldatia.android.linedeco.bean.DecoType;
import com.peldatia.android.linedeco.ui.newcard.viewtype.TabItemViewType;

/**
 * Card kinds of a tab's cells: the collection kinds get the collection card, every other cell
 * (including types this version doesn't know) the single-item card.
 */
public class TabItemCardManager extends CardManager {
    final DecoType decoType;

    public TabItemCardManager(DecoType decoType) {
        this.decoType = decoType;
    }

    public TabItemViewType getTabItemViewType(CellItemType itemType) {
        // A null item type equals neither constant and maps to ITEM, so this method never returns
        // null.
        if (itemType == CellItemType.LIMITED_PERIOD_DISCOUNT_COLLECTION || itemType == CellItemType.FIRST_PURCHASE_DISCOUNT_COLLECTION) {
            return TabItemViewType.COLLECTION;
        }
        return TabItemViewType.ITEM;
    }

    @Override
    public int getCardViewTypeCount() {
        // Adding a TabItemViewType constant raises this count to match, keeping every ordinal
        // inside the adapter's range.
        return TabItemViewType.values().length;
    }
}
