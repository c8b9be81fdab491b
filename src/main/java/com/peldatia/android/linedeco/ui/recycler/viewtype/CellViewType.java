/*
 * Mirror of ItemKind by position; find maps an ordinal back without throwing.
 */
package com.peldatia.android.linedeco.ui.recycler.viewtype;

/**
 * The home list's view types, in ItemKind's order, so an ItemKind ordinal finds its view type.
 */
public enum CellViewType {
    TOP_BANNER,
    BAR_BANNER,
    LOGIN_BANNER,
    INTEGRATION_COLLECTION,
    FIRST_SELL_COLLECTION,
    DISCOUNT_COLLECTION,
    INTEGRATION_COLLECTION_ITEM,
    FIRST_SELL_COLLECTION_ITEM,
    DISCOUNT_COLLECTION_ITEM;

    /**
     * Returns null for an ordinal out of range.
     */
    public static CellViewType find(int ordinal) {
        // With nine constants, find(8) gives DISCOUNT_COLLECTION_ITEM, while find(9) and find(-1)
        // give null.
        return ordinal < 0 || ordinal >= values().length ? null : values()[ordinal];
    }
}
