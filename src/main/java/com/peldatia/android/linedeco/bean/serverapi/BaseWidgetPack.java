/*
 * Widget pack deco that adds preview strings, wallpapers, widgets and recommended icon packs (as
 * generic cells) to the shared deco fields. All lists are read-only and null when absent.
 */
package com.peldatia.android.linedeco.bean.serverapi;

import java.util.List;

/**
 * A widget pack: its widgets, previews, wallpapers and recommended icon packs.
 */
public class BaseWidgetPack extends BaseDeco {
    private static final long serialVersionUID = 1L;

    List<String> preview;
    List<BaseCell> recommendedIconPackList;
    List<BaseWallpaper> wallpaperList;
    /**
     * Each widget resolves its own type, which is null for an unknown number.
     */
    List<BaseWidget> widgetList;

    public List<String> getPreview() {
        return preview;
    }

    public List<BaseCell> getRecommendedIconPackList() {
        return recommendedIconPackList;
    }

    public List<BaseWallpaper> getWallpaperList() {
        return wallpaperList;
    }

    public List<BaseWidget> getWidgetList() {
        return widgetList;
    }
}
