/*
 * Has a single constant; name() is the value written to and read from the extra.
 */
package com.peldatia.android.linedeco.bean;

/**
 * Detail screen an offerwall banner sits on; its name travels in an intent extra.
 */
public enum CampaignBannerDetailType {
    WidgetPack
}
