/*
 * Adds an icon id and its own thumbnail URL to the shared deco fields; both are read-only.
 */
package com.peldatia.android.linedeco.bean.serverapi;

/**
 * An icon pack item.
 */
public class BaseIcon extends BaseDeco {
    private static final long serialVersionUID = 1L;

    int iconId;
    String thumbnailUrl;

    public int getIconId() {
        return iconId;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }
}
