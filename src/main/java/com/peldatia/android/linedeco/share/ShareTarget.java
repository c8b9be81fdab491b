package com.peldatia.android.linedeco.share;

/**
 * The kind of item a ShareHelper shares, which names the item's link.
 */
public enum ShareTarget {
    PACK("theme"),
    WIDGETPACK("widgetpack"),
    WALLPAPER("wallpaper");

    private final String host;

    ShareTarget(String host) {
        this.host = host;
    }

    /**
     * The item's in-app link, e.g. linedeco://theme?seq=1003.
     */
    public String getLink(int seq) {
        return "linedeco://" + host + "?seq=" + seq;
    }
}
