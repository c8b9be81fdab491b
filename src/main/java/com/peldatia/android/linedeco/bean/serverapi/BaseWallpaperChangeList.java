/*
 * Boxed types let callers tell a setting the answer left out from a sent 0 or false; unboxing a
 * null getter result throws.
 */
package com.peldatia.android.linedeco.bean.serverapi;

/**
 * The wallpaper rotation list with the changer's remote settings; a setting left out is null.
 */
public class BaseWallpaperChangeList extends BaseWallpaperList {
    private static final long serialVersionUID = 1L;

    Integer menuBarDismissTimeMillis;
    Integer conyExposePeriod;
    Boolean conyContinuousExposeEnabled;

    public Integer getMenuBarDismissTimeMillis() {
        return menuBarDismissTimeMillis;
    }

    public Integer getConyExposePeriod() {
        return conyExposePeriod;
    }

    public Boolean getConyContinuousExposeEnabled() {
        return conyContinuousExposeEnabled;
    }
}
