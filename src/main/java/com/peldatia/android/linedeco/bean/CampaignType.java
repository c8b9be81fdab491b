package com.peldatia.android.linedeco.bean;

/**
 * Kind of offerwall campaign, as the server names it.
 */
public enum CampaignType {
    /**
     * Defines only the install kind; other server values have no constant.
     */
    CPI_INSTALL
}
