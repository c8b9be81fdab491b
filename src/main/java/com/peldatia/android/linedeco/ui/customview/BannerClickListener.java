/*
 * Handles a tap on the campaign banner of a widget pack preview. It sets the detail offerwall
 * banner preference to false, hides the banner, and opens the offerwall screen with two enum names
 * as string extras.
 */
package com.peldatia.android.linedeco.ui.customview;

import android.content.Intent;
import android.view.View;

import com.peldatia.android.linedeco.LineDecoPreferenceHelper;
import com.peldatia.android.linedeco.bean.CampaignBannerDetailType;
import com.peldatia.android.linedeco.bean.CampaignBannerType;
import com.peldatia.android.linedeco.ui.offerwall.OfferwallActivity;

class BannerClickListener implements View.OnClickListener {
    final WidgetPackPreviewView owner;

    BannerClickListener(WidgetPackPreviewView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        LineDecoPreferenceHelper.setDetailOfferwallBanner(false);
        owner.banner.setVisibility(View.GONE);

        // The owner's context starts the activity, so the offerwall opens on top of whatever
        // screen hosts the preview view.
        Intent offerIntent = new Intent(owner.context, OfferwallActivity.class);
        offerIntent.putExtra("bannerType", CampaignBannerType.DetailImageBanner.name());
        offerIntent.putExtra("bannerDetailType", CampaignBannerDetailType.WidgetPack.name());
        owner.context.startActivity(offerIntent);
    }
}
