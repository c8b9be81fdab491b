/*
 * Maps the two tab numbers onto constants.
 */
package com.peldatia.android.linedeco.bean;

/**
 * Kind of tab, as the tab list gives it by number.
 */
public enum TabType {
    HOME(0),
    TOP(1);

    private final int tabTypeNo;

    TabType(int tabTypeNo) {
        this.tabTypeNo = tabTypeNo;
    }

    public int getTabTypeNo() {
        return tabTypeNo;
    }

    /**
     * Returns null for a number that has no constant.
     */
    public static TabType find(int tabTypeNo) {
        // find(1) is TOP; any number other than 0 or 1 gives null.
        for (TabType type : values()) {
            if (type.tabTypeNo == tabTypeNo) {
                return type;
            }
        }
        return null;
    }
}
