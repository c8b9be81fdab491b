/*
 * Backs the offerwall list view with a campaign list supplied by the caller. Rows are inflated
 * once and then reused through a holder kept in the view tag. Each getView call rebinds the row to
 * its campaign and attaches a fresh click listener that opens the detail screen. getCount and
 * getItem read this list directly, not ArrayAdapter's own storage, which the constructor leaves
 * empty. indexOfPackage finds a row by package name.
 */
package com.peldatia.android.linedeco.ui.offerwall;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volleyextend.imageloader.VolleyImageView;
import com.peldatia.android.linedeco.R;
import com.peldatia.android.linedeco.bean.CampaignImageInfo;
import com.peldatia.android.linedeco.bean.CampaignImageType;
import com.peldatia.android.linedeco.bean.serverapi.BaseCampaign;

import java.util.ArrayList;
import java.util.List;

class OfferwallAdapter extends ArrayAdapter {
     final OfferwallActivity activity;
     Context context;
     LayoutInflater inflater;
     /**
      * The list is held as passed in, not copied, and getCount and getView read it directly.
      */
     ArrayList<BaseCampaign> campaigns;


     @Override
     public Object getItem(int position) {
          return getCampaign(position);
     }

     public OfferwallAdapter(OfferwallActivity activity, Context context, int textViewResourceId, ArrayList campaigns) {
          super(context, textViewResourceId);
          this.activity = activity;
          this.context = context;
          this.inflater = LayoutInflater.from(this.context);
          this.campaigns = campaigns;
     }

     @Override
     public int getCount() {
          return campaigns.size();
     }

     public BaseCampaign getCampaign(int position) {
          return campaigns.get(position);
     }

     /**
      * Ids are positions, so an id doesn't stay tied to a campaign if the list order changes.
      */
     @Override
     public long getItemId(int position) {
          return position;
     }


     //data + view 매칭
     @Override
     public View getView(int position, View convertView, ViewGroup parent) {
          ViewHolder holder = null;
          // A recycled row carries its holder as a tag, so views are looked up only when a row is
          // first inflated.
          if (convertView == null) {
               holder = new ViewHolder(activity);
               convertView = inflater.inflate(R.layout.listitem_offerwall, parent, false);
               bindViews(holder, convertView);
               convertView.setTag(holder);
          } else {
               holder = (ViewHolder) convertView.getTag();
          }
          bindCampaign(holder, getCampaign(position), position);

          // A new listener on each bind ties the click to the row's current position, not the
          // position the row was first inflated for.
          convertView.setOnClickListener(new CampaignItemClickListener(this, position));

          return convertView;
     }


     /**
      * Linear scan in list order. It returns the first index whose package name equals the
      * argument, or -1. Campaigns with a null package name are skipped, so a null argument also
      * gives -1.
      */
     public int indexOfPackage(String packageName) {
          for (int i = 0; i < campaigns.size(); i++) {
               String pkg = campaigns.get(i).getPackageName();

               if (pkg != null) {
                    if (pkg.equals(packageName)) {
                         return i;
                    }
               }
          }

          return -1;
     }


     private void bindViews(ViewHolder holder, View convertView) {
          holder.thumbnail = (VolleyImageView) convertView.findViewById(R.id.offerwall_item_thumbnail);
          holder.nameView = (TextView) convertView.findViewById(R.id.offerwall_item_name);
          holder.contentView = (TextView) convertView.findViewById(R.id.offerwall_item_content);
          holder.coinIcon = (ImageView) convertView.findViewById(R.id.offerwall_item_coin);
          holder.priceView = (TextView) convertView.findViewById(R.id.offerwall_item_price);
          holder.completeLabel = (TextView) convertView.findViewById(R.id.offerwall_item_complete);
          holder.coinField = (LinearLayout) convertView.findViewById(R.id.offerwall_item_coin_field);
     }

     private void bindCampaign(ViewHolder holder, BaseCampaign campaign, int position) {
          /* image */
          // Cleared first, so a campaign without an icon doesn't keep a recycled row's icon.
          holder.thumbnail.setImageUrl(null, new ThumbnailImageListener(this), false);
          List<CampaignImageInfo> images = campaign.getImages();
          // Every icon entry is applied in order, so with several icons the last URL wins. Entries
          // of other types, or with no type, are skipped.
          for (int i = 0; i < images.size(); i++) {
               CampaignImageInfo imageInfo = images.get(i);
               if (imageInfo.getImageType() != null) {
                    if (imageInfo.getImageType().equals(CampaignImageType.ICON)) {
                         holder.thumbnail.setImageUrl(imageInfo.getUrl(), new ThumbnailImageListener(this), false);
                    }
               }
          }

          /* name */
          holder.nameView.setText(campaign.getCampaignTitle());

          /* content */
          holder.contentView.setText(campaign.getCampaignDescription());

          /* price */
          holder.priceView.setText(campaign.getRewardQuantity() + "");

          // INVISIBLE, unlike GONE, keeps the hidden view's space, so the row layout doesn't shift
          // between the complete state and the coin state.
          if (campaign.isInstallComplete()) {  //COMPLETED
               holder.completeLabel.setVisibility(View.VISIBLE);
               holder.coinField.setVisibility(View.INVISIBLE);
          } else {                 //참여중단 or 참여이전
               holder.completeLabel.setVisibility(View.INVISIBLE);
               holder.coinField.setVisibility(View.VISIBLE);
          }

          holder.packageName = campaign.getPackageName();
     }
}
