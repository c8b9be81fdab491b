/*
 * Maps server item type numbers 0 to 5 onto constants; find scans the values in order.
 */
package com.peldatia.android.linedeco.bean;

/**
 * Kind of item a cell holds, by the item type number the server sends. Replaces ItemType.
 */
public enum CellItemType {
    THEME(0),
    WIDGET(1),
    WIDGETPACK(2),
    WALLPAPER(3),
    LIMITED_PERIOD_DISCOUNT_COLLECTION(4),
    FIRST_PURCHASE_DISCOUNT_COLLECTION(5);

    private final int itemTypeNo;

    CellItemType(int itemTypeNo) {
        this.itemTypeNo = itemTypeNo;
    }

    public int getItemTypeNo() {
        return itemTypeNo;
    }

    /**
     * Returns null for a number that has no constant.
     */
    public static CellItemType find(int itemTypeNo) {
        // For example, find(3) returns WALLPAPER and find(6) returns null, so callers must handle
        // null.
        for (CellItemType type : values()) {
            if (type.itemTypeNo == itemTypeNo) {
                return type;
            }
        }
        return null;
    }
}
