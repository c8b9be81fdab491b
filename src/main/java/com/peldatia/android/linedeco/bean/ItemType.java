/*
 * Maps integer item type numbers to constants through a SparseArray filled once when the enum
 * loads, so a lookup by number needs no scan of values().
 */
package com.peldatia.android.linedeco.bean;

import android.util.SparseArray;

@Deprecated
public enum ItemType {
    THEME(0),
    ICON(1),
    WALLPAPER(2),
    BANNER_LARGE(3),
    BANNER_SMALL(4),
    APP_INFO(5),
    BANNER_MEDIUM(7),
    MORE(99);

    private final int typeNo;
    private static final SparseArray<ItemType> sMap = new SparseArray<ItemType>();

    static {
        for (ItemType type : values()) {
            sMap.put(type.getTypeNo(), type);
        }
    }

    private ItemType(int typeNo) {
        this.typeNo = typeNo;
    }

    public int getTypeNo() {
        return typeNo;
    }

    /**
     * A number with no constant, such as 6, gives null; a null argument fails when it is unboxed.
     */
    public static ItemType get(Integer n) {
        return sMap.get(n);
    }
}
