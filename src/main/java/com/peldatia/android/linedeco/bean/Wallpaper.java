/*
 * Extends Deco with the fields the pager shows. Only seq and liked have setters, so a screen can
 * update the like state or renumber an item while the rest stays as received. The inherited id,
 * seq and decoSeq are three separate numbers.
 */
package com.peldatia.android.linedeco.bean;

/**
 * A wallpaper of the old wallpaper pager, with its banner and share content.
 */
public class Wallpaper extends Deco {
    private static final long serialVersionUID = 1L;

    int seq;
    int decoSeq;
    String title;
    String subtitle;
    String description;
    String copyright;
    String tags;
    String resolution;
    long registeredDate;
    boolean liked;
    boolean locked;
    boolean purchased;
    /**
     * Null when the wallpaper has no banner.
     */
    Banner banner;
    /**
     * Holds the share event and its quota; it may be null.
     */
    ShareContent shareContent;
    int themeSeq;
    String thumbnailUrl;
    String downloadUrl;

    public int getSeq() {
        return seq;
    }

    /**
     * Changes only what getSeq returns; decoSeq and the inherited id stay as they were.
     */
    public void setSeq(int seq) {
        this.seq = seq;
    }

    public int getDecoSeq() {
        return decoSeq;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getDescription() {
        return description;
    }

    public String getCopyright() {
        return copyright;
    }

    public String getTags() {
        return tags;
    }

    public String getResolution() {
        return resolution;
    }

    public long getRegisteredDate() {
        return registeredDate;
    }

    public boolean isLiked() {
        return liked;
    }

    /**
     * Updates only the local flag; nothing here tells the server.
     */
    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public boolean isLocked() {
        return locked;
    }

    public boolean isPurchased() {
        return purchased;
    }

    public Banner getBanner() {
        return banner;
    }

    public ShareContent getShareContent() {
        return shareContent;
    }

    /** The theme (deco pack) the wallpaper belongs to; not a valid seq for a wallpaper sold alone. */
    public int getThemeSeq() {
        return themeSeq;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }
}
