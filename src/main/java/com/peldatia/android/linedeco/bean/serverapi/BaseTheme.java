/*
 * Theme deco that adds lists of icons, preview strings, wallpapers and recommended widget packs to
 * the shared deco fields. All are read-only and null when the answer leaves them out.
 */
package com.peldatia.android.linedeco.bean.serverapi;

import java.util.List;

/**
 * A theme: its icons, previews, wallpapers and recommended widget packs.
 */
public class BaseTheme extends BaseDeco {
    private static final long serialVersionUID = 1L;

    List<BaseIcon> iconList;
    /**
     * Widget packs come as generic cells here, not as BaseWidgetPack beans.
     */
    List<BaseCell> recommendedWidgetPackList;
    List<String> preview;
    List<BaseWallpaper> wallpaperList;
    String thumbnailUrl;

    public List<BaseIcon> getIconList() {
        return iconList;
    }

    public List<BaseCell> getRecommendedWidgetPackList() {
        return recommendedWidgetPackList;
    }

    public List<String> getPreview() {
        return preview;
    }

    public List<BaseWallpaper> getWallpaperList() {
        return wallpaperList;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }
}
