/*
 * One cell of a list screen. A cell can nest further cells through subItems, so the cells form a
 * tree. Most fields are read-only. Thumbnail URL, color and ratio have setters, so the app can
 * replace them after loading. Prices and discount times are carried raw, and this class does not
 * decide which price applies.
 */
package com.peldatia.android.linedeco.bean.serverapi;

import java.io.Serializable;
import java.util.List;

/**
 * One cell of a tab or collection list. itemType holds a CellItemType number; color is 0xRRGGBB.
 */
public class BaseCell implements Serializable {
    private static final long serialVersionUID = 1L;

    int itemType;
    int itemSeq;
    /**
     * Child cells; null when the answer has none, so callers must check before iterating.
     */
    List<BaseCell> subItems;
    String title;
    String thumbnailUrl;
    int color;
    /**
     * Stays 0 when not set, so a caller dividing by it must check first.
     */
    float ratio;
    String badgeImageUrl;
    int price;
    int discountedPrice;
    /**
     * Raw discount window bounds; unlike BaseDeco, this class has no helper that picks the charged
     * price.
     */
    long discountStartDateTime;
    long discountEndDateTime;
    String scheme;
    int itemCount;

    public int getItemType() {
        return itemType;
    }

    public int getItemSeq() {
        return itemSeq;
    }

    public List<BaseCell> getSubItems() {
        return subItems;
    }

    public String getTitle() {
        return title;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public float getRatio() {
        return ratio;
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    public String getBadgeImageUrl() {
        return badgeImageUrl;
    }

    public int getPrice() {
        return price;
    }

    public int getDiscountedPrice() {
        return discountedPrice;
    }

    public long getDiscountStartDateTime() {
        return discountStartDateTime;
    }

    public long getDiscountEndDateTime() {
        return discountEndDateTime;
    }

    public String getScheme() {
        return scheme;
    }

    public int getItemCount() {
        return itemCount;
    }
}
