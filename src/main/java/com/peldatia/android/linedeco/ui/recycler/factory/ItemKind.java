/*
 * Kinds of home list entries. Any addition or reordering must be made in CellViewType at the same
 * position, since ordinals are the only link between the two.
 */
package com.peldatia.android.linedeco.ui.recycler.factory;

/**
 * The kind ItemFactory gives each home list entry; its ordinal is the adapter's view type and
 * matches CellViewType's order.
 */
public enum ItemKind {
    TOP_BANNER,
    BAR_BANNER,
    LOGIN_BANNER,
    INTEGRATION_COLLECTION,
    FIRST_SELL_COLLECTION,
    DISCOUNT_COLLECTION,
    INTEGRATION_COLLECTION_ITEM,
    FIRST_SELL_COLLECTION_ITEM,
    DISCOUNT_COLLECTION_ITEM
}
