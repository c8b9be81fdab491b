/*
 * Defines only the icon role; other server values have no constant.
 */
package com.peldatia.android.linedeco.bean;

/**
 * Role of a campaign image, as the server names it.
 */
public enum CampaignImageType {
    ICON
}
