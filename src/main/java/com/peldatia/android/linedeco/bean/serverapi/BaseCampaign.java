/*
 * Carries one offerwall campaign as the server describes it, plus one flag the app changes itself.
 * Every field except installComplete can only be read through getters. installComplete has a
 * setter, so the app can change its value after the campaign is loaded without a new server
 * answer.
 */
package com.peldatia.android.linedeco.bean.serverapi;

import com.peldatia.android.linedeco.bean.CampaignImageInfo;
import com.peldatia.android.linedeco.bean.CampaignType;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * An offerwall campaign. installComplete is set by the app.
 */
public class BaseCampaign implements Serializable {
    private static final long serialVersionUID = 1L;

    CampaignType campaignType;
    String landingUrl;
    String packageName;
    /**
     * The only mutable field; its value from the answer can be overwritten through
     * setInstallComplete.
     */
    boolean installComplete;
    List<CampaignImageInfo> images;
    String campaignTitle;
    String campaignDescription;
    String missionDescription;
    int rewardQuantity;
    /**
     * An untyped map, so the ticket's keys and value types are kept as the answer gives them, and
     * callers must cast the values.
     */
    Map<String, Object> userCampaignTicket;

    public CampaignType getCampaignType() {
        return campaignType;
    }

    public String getLandingUrl() {
        return landingUrl;
    }

    public String getPackageName() {
        return packageName;
    }

    public boolean isInstallComplete() {
        return installComplete;
    }

    public void setInstallComplete(boolean installComplete) {
        this.installComplete = installComplete;
    }

    public List<CampaignImageInfo> getImages() {
        return images;
    }

    public String getCampaignTitle() {
        return campaignTitle;
    }

    public String getCampaignDescription() {
        return campaignDescription;
    }

    public String getMissionDescription() {
        return missionDescription;
    }

    public int getRewardQuantity() {
        return rewardQuantity;
    }

    /**
     * Returns the map itself, not a copy, so a caller's changes show in this campaign.
     */
    public Map<String, Object> getUserCampaignTicket() {
        return userCampaignTicket;
    }
}
