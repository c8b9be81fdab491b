/*
 * Common base of the deco beans, holding identity, ownership, pricing and discount fields. Two
 * values are turned into enums when read: getDecoType looks the type number up, and
 * getDiscountType replaces a missing value with None. getChargedPrice combines the two prices with
 * the discount window, so callers should use it instead of choosing between price and
 * discountedPrice themselves. Purchased and favorite are the only fields with setters, so the app
 * can update them locally.
 */
package com.peldatia.android.linedeco.bean.serverapi;

import com.peldatia.android.linedeco.bean.DecoPriceType;
import com.peldatia.android.linedeco.bean.DecoType;
import com.peldatia.android.linedeco.bean.DiscountType;

import java.io.Serializable;
import java.util.List;

/**
 * Fields shared by every deco (theme, icon, wallpaper, widget pack). decoType holds the server's
 * type number.
 */
public class BaseDeco implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Kept as a raw int; getDecoType converts it on every call.
     */
    int decoType;
    int decoSeq;
    int themeSeq;
    boolean separated;
    boolean purchased;
    boolean favorite;
    String displayName;
    BaseBanner eventBanner;
    DecoPriceType priceType;
    int price;
    int discountedPrice;
    DiscountType discountType;
    long discountStartDateTime;
    long discountEndDateTime;
    boolean pastFree;
    List<Integer> tags;

    /**
     * Null when decoType has no matching DecoType constant.
     */
    public DecoType getDecoType() {
        return DecoType.find(decoType);
    }

    public int getDecoSeq() {
        return decoSeq;
    }

    public int getThemeSeq() {
        return themeSeq;
    }

    public boolean isSeparated() {
        return separated;
    }

    public boolean isPurchased() {
        return purchased;
    }

    public void setPurchased(boolean purchased) {
        this.purchased = purchased;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public String getDisplayName() {
        return displayName;
    }

    public BaseBanner getEventBanner() {
        return eventBanner;
    }

    public DecoPriceType getPriceType() {
        return priceType;
    }

    public int getPrice() {
        return price;
    }

    public int getDiscountedPrice() {
        return discountedPrice;
    }

    /** The coins a purchase costs: the discounted price while the discount runs. */
    public int getChargedPrice() {
        // Example: price 100 and discountedPrice 70 give 70 inside the window and 100 outside it.
        // The window check is DiscountType's, and the discount type itself is not consulted.
        return DiscountType.isDiscountTime(discountStartDateTime, discountEndDateTime) ? discountedPrice : price;
    }

    /**
     * None when the server sent no discount type.
     */
    public DiscountType getDiscountType() {
        return discountType == null ? DiscountType.None : discountType;
    }

    public long getDiscountStartDateTime() {
        return discountStartDateTime;
    }

    public long getDiscountEndDateTime() {
        return discountEndDateTime;
    }

    public boolean isPastFree() {
        return pastFree;
    }

    public List<Integer> getTags() {
        return tags;
    }

    /**
     * Server seqs start at 1; 0 or below means none.
     */
    public static boolean isValidSeq(int seq) {
        // Example: 1 is valid, while 0 and -3 are not.
        return seq > 0;
    }
}
