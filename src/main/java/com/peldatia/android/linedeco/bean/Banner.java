/*
 * Serializable, so it can travel inside a Wallpaper. The fields are package-private with getters
 * only, and DecoList's Gson output includes them.
 */
package com.peldatia.android.linedeco.bean;

import java.io.Serializable;

/**
 * A banner under an old-version wallpaper: image, title, and the URL or deco it opens.
 */
public class Banner implements Serializable {
    private static final long serialVersionUID = 1L;

    String imageUrl;
    String title;
    String url;
    int targetSeq;
    /**
     * Decides whether url or targetSeq is the value to read.
     */
    BannerType type;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public int getTargetSeq() {
        return targetSeq;
    }

    public BannerType getType() {
        return type;
    }

    /**
     * What the banner opens: a URL, or the icon, wallpaper or theme with seq targetSeq.
     */
    public enum BannerType {
        URL,
        ICON,
        WALLPAPER,
        THEME
    }
}
