/*
 * Each constant pairs a saved-state value with a server tag, and fromValue turns a saved value
 * back into its constant.
 */
package com.peldatia.android.linedeco.bean;

/**
 * Kind of deco list. The tag is sent to the server; the value (above 0) is kept in saved state.
 */
public enum DecoListType {
    FAVORITE(1, "favorite"),
    DOWNLOAD(2, "download"),
    ICONUSED(3, "iconused");

    private final int value;
    private final String tag;

    DecoListType(int value, String tag) {
        this.value = value;
        this.tag = tag;
    }

    public int getValue() {
        return value;
    }

    public String getTag() {
        return tag;
    }

    /**
     * Returns null for a value that has no constant.
     */
    public static DecoListType fromValue(int value) {
        // fromValue(2) gives DOWNLOAD; 0 or any other unknown value gives null.
        for (DecoListType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return null;
    }
}
