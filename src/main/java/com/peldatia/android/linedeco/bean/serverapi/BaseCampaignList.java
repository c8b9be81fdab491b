/*
 * Answer bean wrapping the campaign list; getCampaigns returns the stored list directly, and it is
 * null when unset.
 */
package com.peldatia.android.linedeco.bean.serverapi;

import java.util.List;

/**
 * The offerwall campaigns.
 */
public class BaseCampaignList extends BaseResponse {
    private static final long serialVersionUID = 1L;

    List<BaseCampaign> campaigns;

    public List<BaseCampaign> getCampaigns() {
        return campaigns;
    }
}
