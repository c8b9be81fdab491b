/*
 * Wallpaper deco that adds to the shared deco fields its own seq, image and file fields, related
 * collections as cells, and info texts. Most fields are read-only. needRefresh and tabSeq have
 * setters, so the app can change them after the wallpaper is loaded.
 */
package com.peldatia.android.linedeco.bean.serverapi;

import java.util.List;

/**
 * A wallpaper with its image URLs, related collections and the information its info dialog shows.
 */
public class BaseWallpaper extends BaseDeco {
    private static final long serialVersionUID = 1L;

    int wallpaperSeq;
    String thumbnailUrl;
    String downloadUrl;
    String downloadFileName;
    /**
     * A path string as the answer gives it; this class does not check that a file exists there.
     */
    String galleryFullpath;
    List<BaseCell> relatedCollectionList;
    /**
     * False by default; the app can set it after loading.
     */
    boolean needRefresh;
    int tabSeq;
    String subtitle;
    String description;
    String copyright;
    String resolution;
    /**
     * A raw long as sent; no conversion happens here.
     */
    long registeredDate;

    public int getWallpaperSeq() {
        return wallpaperSeq;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getDownloadFileName() {
        return downloadFileName;
    }

    public String getGalleryFullpath() {
        return galleryFullpath;
    }

    public List<BaseCell> getRelatedCollectionList() {
        return relatedCollectionList;
    }

    public boolean isNeedRefresh() {
        return needRefresh;
    }

    public void setNeedRefresh(boolean needRefresh) {
        this.needRefresh = needRefresh;
    }

    public void setTabSeq(int tabSeq) {
        this.tabSeq = tabSeq;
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

    public String getResolution() {
        return resolution;
    }

    public long getRegisteredDate() {
        return registeredDate;
    }
}
