/*
 * HOME is 0 and WIDGETPACK is 4; LocalDecoStore builds its keys from name(), not from the number.
 */
package com.peldatia.android.linedeco.bean;

/**
 * Kind of deco. The type number is what the server sends and receives.
 */
public enum DecoType {
    HOME(0),
    THEME(1),
    ICON(2),
    WALLPAPER(3),
    WIDGETPACK(4);

    private final int typeNo;

    DecoType(int typeNo) {
        this.typeNo = typeNo;
    }

    public int getTypeNo() {
        return typeNo;
    }

    /**
     * Returns null for a number that has no constant.
     */
    public static DecoType find(int typeNo) {
        // find(2) is ICON; find(5) is null.
        for (DecoType type : values()) {
            if (type.typeNo == typeNo) {
                return type;
            }
        }
        return null;
    }
}
