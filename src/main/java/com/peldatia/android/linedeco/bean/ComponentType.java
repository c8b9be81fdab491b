/*
 * The numbers differ from DecoType's: WALLPAPER is 2 here but 3 there, so the two must not be
 * mixed up.
 */
package com.peldatia.android.linedeco.bean;

/**
 * Kind of collection component, by the type number the server sends.
 */
public enum ComponentType {
    THEME(0),
    ICON(1),
    WALLPAPER(2),
    WIDGETPACK(3);

    private final int typeNo;

    ComponentType(int typeNo) {
        this.typeNo = typeNo;
    }

    /**
     * Returns null for a number that has no constant.
     */
    public static ComponentType get(int typeNo) {
        // get(1) is ICON; get(4) is null.
        for (ComponentType type : values()) {
            if (type.typeNo == typeNo) {
                return type;
            }
        }
        return null;
    }
}
