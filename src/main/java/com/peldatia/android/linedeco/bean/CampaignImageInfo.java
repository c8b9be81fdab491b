/*
 * Pairs an image URL with its role; the package-private fields have no setters.
 */
package com.peldatia.android.linedeco.bean;

import java.io.Serializable;

/**
 * One image of an offerwall campaign: its role and URL.
 */
public class CampaignImageInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    CampaignImageType imageType;
    String url;

    public CampaignImageType getImageType() {
        return imageType;
    }

    public String getUrl() {
        return url;
    }
}
