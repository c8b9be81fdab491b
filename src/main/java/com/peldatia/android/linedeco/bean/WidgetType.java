/*
 * Turns a widget type number from the server into an enum constant by a linear search over the
 * declared constants.
 */
package com.peldatia.android.linedeco.bean;

/**
 * Kind of widget in a widget pack, by the type number the server sends.
 */
public enum WidgetType {
    CLOCK(0);

    private final int typeNo;

    WidgetType(int typeNo) {
        this.typeNo = typeNo;
    }

    public int getTypeNo() {
        return typeNo;
    }

    /**
     * Returns null for a number that has no constant.
     */
    public static WidgetType find(int typeNo) {
        // The first match in declaration order wins, so a later constant reusing a number would
        // never be returned.
        for (WidgetType type : values()) {
            if (type.typeNo == typeNo) {
                return type;
            }
        }
        return null;
    }
}
