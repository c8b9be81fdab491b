/*
 * One page of wallpapers; BaseWallpaperChangeList extends it.
 */
package com.peldatia.android.linedeco.bean.serverapi;

import java.util.List;

/**
 * A page of wallpapers.
 */
public class BaseWallpaperList extends BaseResponse {
    private static final long serialVersionUID = 1L;

    List<BaseWallpaper> list;

    public List<BaseWallpaper> getList() {
        return list;
    }

    public int size() {
        // A null list counts as 0, so size never throws on an answer without a list.
        return list == null ? 0 : list.size();
    }
}
