/*
 * Has a single constant; name() is the value written to and read from the extra.
 */
package com.peldatia.android.linedeco.bean;

/**
 * Kind of offerwall banner; its name travels in an intent extra.
 */
public enum CampaignBannerType {
    DetailImageBanner
}
