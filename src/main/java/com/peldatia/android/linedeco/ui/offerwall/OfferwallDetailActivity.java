/*
 * Shows the one campaign passed in the starting intent and drives its participation flow. onCreate
 * fills the header and four text sections. It then picks the button text from three things:
 * whether the campaign is an install type, whether its package is on the device, and whether its
 * time mark is under one day old. The button and the complete banner both call startDownload.
 * Depending on the same checks, it submits completion, submits the ticket and opens the landing
 * URL, or does nothing. Leaving by back returns the install flag and the package name.
 */
package com.peldatia.android.linedeco.ui.offerwall;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.format.DateUtils;
import android.text.style.BulletSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volleyextend.imageloader.VolleyImageView;
import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.LineDecoPreferenceHelper;
import com.peldatia.android.linedeco.R;
import com.peldatia.android.linedeco.bean.CampaignImageInfo;
import com.peldatia.android.linedeco.bean.CampaignImageType;
import com.peldatia.android.linedeco.bean.CampaignType;
import com.peldatia.android.linedeco.bean.serverapi.BaseCampaign;
import com.peldatia.android.linedeco.callback.ApiManager;
import com.peldatia.android.linedeco.ui.base.BaseActivity;
import com.peldatia.android.linedeco.ui.dialog.OptionDialog;
import com.peldatia.android.linedeco.ui.dialog.OptionItem;
import com.peldatia.android.linedeco.ui.mypage.about.InquiryHelper;
import com.peldatia.android.linedeco.util.DensityUtil;
import com.peldatia.android.linedeco.util.ToastUtil;
import com.peldatia.android.linedeco.util.log.Logger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 오퍼월 아이템을 누르면 나오는 상세뷰 
 *
 */
public class OfferwallDetailActivity extends BaseActivity implements View.OnClickListener {

     /**
      * Section bodies, index-aligned with titles and filled by populateSections.
      */
     String[] contents;
     String[] titles;

     TextView titleText;
     ImageView helpButton;


     /**
      * Read from the starting intent in onCreate, and every method that uses it reads it without a
      * null check.
      */
     BaseCampaign campaign;

     VolleyImageView thumbnail;
     TextView nameText;
     TextView contentText;
     TextView priceText;
     LinearLayout bodyLayout;

     FrameLayout completeLayout;
     ImageView completeImage;
     TextView downloadButton;

     /**
      * Set true when the package is installed with a fresh time mark, or when a matching install
      * broadcast arrives. It is returned to the caller on back.
      */
     boolean isInstalled;

     /**
      * Non-null only while registered. registerPackageReceiver and onDestroy both use it as that
      * flag.
      */
     BroadcastReceiver packageReceiver;


     @Override
     protected void onCreate(Bundle savedInstanceState) {
          super.onCreate(savedInstanceState);

          setContentView(R.layout.activity_offerwall_detail);
          if (getIntent() == null) {
               finish();
          }

          campaign = (BaseCampaign) getIntent().getSerializableExtra("BaseCampaign");
          // The title and help views come from view stubs. inflate replaces each stub and returns
          // the root of its layout.
          titleText = (TextView) ((ViewStub) findViewById(R.id.aa_textView_title_viewStub)).inflate();
          helpButton = (ImageView) ((ViewStub) findViewById(R.id.aa_button_help_viewStub)).inflate();


          thumbnail = (VolleyImageView) findViewById(R.id.offerwall_detail_campaign_thumbnail);
          nameText = (TextView) findViewById(R.id.offerwall_detail_campaign_name);
          contentText = (TextView) findViewById(R.id.offerwall_detail_campaign_content);
          priceText = (TextView) findViewById(R.id.offerwall_detail_campaign_price);
          bodyLayout = (LinearLayout) findViewById(R.id.offerwall_detail_body);

          downloadButton = (TextView) findViewById(R.id.offerwall_detail_download);
          completeLayout = (FrameLayout) findViewById(R.id.offerwall_detail_campaign_complete);
          completeImage = (ImageView) findViewById(R.id.offerwall_detail_campaign_complete_image);


          titleText.setText(getString(R.string.android_offerwall_title_top));

          // Both need the campaign and the views looked up above, so they run after those lookups.
          bindCampaign();
          populateSections();

          if (campaign.getCampaignType() == CampaignType.CPI_INSTALL) {
               try {
                    // Used only as an installed check. It throws NameNotFoundException when the
                    // package is absent, which selects the catch branch.
                    LineDecoApplication.getPackageManagerStatic().getApplicationInfo(campaign.getPackageName(), PackageManager.GET_META_DATA);

                    long referrerTime = LineDecoPreferenceHelper.getOfferwallTime(campaign.getPackageName());
                    // A zero mark is treated as none, so the install is not counted.
                    if (referrerTime == 0) {
                         downloadButton.setText(getString(R.string.android_offerwall_detail_button1));
                    } else {
                         // DAY_IN_MILLIS is 86,400,000 ms. For example, a mark 3 hours old sets
                         // isInstalled and shows the second button text. A mark 30 hours old shows
                         // the first text and leaves isInstalled false.
                         if (System.currentTimeMillis() - referrerTime < DateUtils.DAY_IN_MILLIS) {
                              isInstalled = true;
                              // The banner appears only while the preference flag is set, and a
                              // successful completion submit clears that flag.
                              if (LineDecoPreferenceHelper.isDetailOfferwallCpiInstallBanner()) {
                                   completeLayout.setVisibility(View.VISIBLE);
                              }
                              downloadButton.setText(getString(R.string.android_offerwall_detail_button2));
                         } else {
                              downloadButton.setText(getString(R.string.android_offerwall_detail_button1));
                         }
                    }
               } catch (PackageManager.NameNotFoundException e) {
                    isInstalled = false;
                    downloadButton.setText(getString(R.string.android_offerwall_detail_button1));
               }
          } else {
               downloadButton.setText(getString(R.string.android_offerwall_detail_button1));
          }


          completeImage.setOnClickListener(this);
          downloadButton.setOnClickListener(this);
          helpButton.setVisibility(View.VISIBLE);
          helpButton.setOnClickListener(this);


     }

     /**
      * Builds four title and body sections and appends them to bodyLayout in order. The first body
      * depends on the campaign type: empty for no type, the install text for install campaigns,
      * and the other text otherwise. Bodies 0 and 1 are app strings shown as bulleted lines.
      * Bodies 2 and 3 come from the campaign and are rendered as HTML. Calling this again would
      * append another four sections.
      */
     void populateSections() {
          titles = new String[]{getString(R.string.android_offerwall_detail_title1),
                    getString(R.string.android_offerwall_detail_title2), getString(R.string.android_offerwall_detail_title3), getString(R.string.android_offerwall_detail_title4)};
          contents = new String[titles.length];


          if (campaign.getCampaignType() == null) {
               contents[0] = "";
          } else if (campaign.getCampaignType().equals(CampaignType.CPI_INSTALL)) {
               contents[0] = getString(R.string.android_offerwall_detail_script_installtype);
          } else {
               contents[0] = getString(R.string.android_offerwall_detail_script_etctype);
          }

          contents[1] = getString(R.string.android_offerwall_detail_script2);
          contents[2] = campaign.getMissionDescription();
          contents[3] = campaign.getCampaignDescription();


          for (int i = 0; i < titles.length; i++) {
               // Inflated without a parent, so the item root's layout_ attributes are ignored and
               // bodyLayout applies its default params on addView.
               LinearLayout child = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.activity_offerwall_detail_linearlayout_item, null);

               TextView title = (TextView) child.findViewById(R.id.offerwall_detail_text_title);
               TextView content = (TextView) child.findViewById(R.id.offerwall_detail_text_content);

               title.setText(titles[i]);

               // Indexes 2 and 3 hold campaign text that is parsed as HTML. The first two are
               // split into bullets at each newline.
               if (i > 1) {
                    content.setText(Html.fromHtml(contents[i]), TextView.BufferType.SPANNABLE);
               } else {
                    content.setText(createBulletText(contents[i], "\n"));
               }

               bodyLayout.addView(child);
          }

     }

     /**
      * The ticket submit and the browser launch are not chained. The URL opens at once, and the
      * ticket reply, which stores the time mark for install campaigns, arrives later.
      */
     void openLandingUrl() {
          ApiManager.submitData(campaign.getUserCampaignTicket(), new TicketCallback(this));

          Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(campaign.getLandingUrl()));
          // If no app can handle the URL, nothing opens and the user is told to try again, but the
          // ticket has already been submitted.
          try {
               startActivity(intent);
          } catch (ActivityNotFoundException e) {
               ToastUtil.show(this, getString(R.string.android_error_try_again), 58, 270);
          }
     }

     /**
      * Fills the header with the icon, title, description and reward text. Each icon entry is
      * applied in turn, so the last one wins, and with no icon the thumbnail is left unset.
      */
     void bindCampaign() {
          List<CampaignImageInfo> images = campaign.getImages();
          for (int x = 0; x < images.size(); x++) {
               CampaignImageInfo imageInfo = images.get(x);

               if (imageInfo.getImageType() != null) {
                    if (imageInfo.getImageType().equals(CampaignImageType.ICON)) {
                         thumbnail.setImageUrl(imageInfo.getUrl(), new DetailImageListener(this), false);
                    }
               }
          }

          nameText.setText(campaign.getCampaignTitle());
          // setSelected(true) is what lets a TextView with marquee ellipsizing scroll its text.
          nameText.setSelected(true);

          contentText.setText(campaign.getCampaignDescription());

          priceText.setText(campaign.getRewardQuantity() + "");

     }

     /**
      * Puts a bullet span over each piece of contents between delimiters. point tracks where each
      * piece starts and advances by the piece's length plus one for the delimiter, so the offsets
      * hold only for a one-character delimiter. For example, "ab\ncd" gives spans 0–2 and 3–5. The
      * delimiter is used as a regular expression by split.
      */
     SpannableString createBulletText(String contents, String delimiter) {
          String cont[] = contents.split(delimiter);

          SpannableString spannable = new SpannableString(contents);

          int point = 0;
          for (String content : cont) {
               // The bullet gap is 8 dp converted to pixels. SPAN_INCLUSIVE_INCLUSIVE lets a span
               // grow over text inserted at its ends.
               spannable.setSpan(new BulletSpan(DensityUtil.dpToPx(8.0)), point, point + content.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
               point += content.length() + 1;
          }

          return spannable;

     }


     /**
      * Listens for newly added packages while this screen lives, and the receiver narrows them
      * down to this campaign's package. The filter needs the package data scheme, because these
      * broadcasts carry a package: URI and a filter without a scheme would not match them.
      */
     public void registerPackageReceiver() {
          // already listening for the install
          if (packageReceiver != null) {
               return;
          }
          packageReceiver = new PackageAddedReceiver(this);

          IntentFilter intentFilter = new IntentFilter();
          intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
          intentFilter.addDataScheme("package");
          registerReceiver(packageReceiver, intentFilter);
     }

     @Override
     protected void onResume() {
          // Resume goes through the base class's screen-name method instead of a direct
          // super.onResume call.
          super.resumeWithScreenName(OfferwallDetailActivity.class.getSimpleName());
     }

     @Override
     public void onBackPressed() {
          // The result tells the caller whether the campaign's app counts as installed and, when
          // the campaign has one, its package name.
          Intent intent = new Intent();
          intent.putExtra("isInstalled", isInstalled); //COMPLETE BANNER

          String pkgName = campaign.getPackageName();
          if (pkgName != null) {
               intent.putExtra("package_name", pkgName);
          }

          // Only the back key returns RESULT_OK with this data. The completion dialog closes the
          // screen with 2000 instead.
          setResult(Activity.RESULT_OK, intent);
          finish();
     }

     @Override
     protected void onDestroy() {
          // Unregistering before super.onDestroy keeps the receiver from outliving the screen, and
          // clearing the field lets a later registration happen.
          if (packageReceiver != null) {
               unregisterReceiver(packageReceiver);
               packageReceiver = null;
          }
          super.onDestroy();
     }

     @Override
     public void onClick(View view) {
          // The download button and the complete banner image run the same flow, and the help
          // button opens the inquiry dialog.
          if (view.getId() == R.id.offerwall_detail_download) {     //다운로드버튼
               startDownload();

          } else if (view.getId() == R.id.offerwall_detail_campaign_complete_image) {  //다운로드 COMPLETE 배너
               startDownload();

          } else if (view.getId() == R.id.aa_button_help) {        //i버튼
               showContactDialog();
          }
     }


     //다운로드로직 (다운로드 버튼 또는 COMPLETE 배너 클릭)
     void startDownload() {
          // For install campaigns there are four cases. If the app is missing, this registers for
          // its install and opens the landing URL. If the app is present with a mark under a day
          // old, it submits completion. If the mark is older, it opens the landing URL again,
          // which resubmits the ticket. If there is no mark, it does nothing.
          if (campaign.getCampaignType() == CampaignType.CPI_INSTALL) {
               try {
                    LineDecoApplication.getPackageManagerStatic().getApplicationInfo(campaign.getPackageName(), PackageManager.GET_META_DATA);
                    long referrerTime = LineDecoPreferenceHelper.getOfferwallTime(campaign.getPackageName());

                    if (referrerTime == 0) { //가입이 안되어 있음
                         return;
                    }

                    if (System.currentTimeMillis() - referrerTime < DateUtils.DAY_IN_MILLIS) {   //참여완료
                         ApiManager.submitOptions(campaign.getUserCampaignTicket(), new EventCompletedCallback(this));
                    } else {
                         Logger.debug("OfferwallDetailActivity", "TIME OVER!!!!");
                         openLandingUrl();
                    }

               } catch (PackageManager.NameNotFoundException e) {
                    //그리고 리시버에 등록
                    registerPackageReceiver();
                    //마켓으로 가기
                    openLandingUrl();
               }
          } else { // otherwise
               openLandingUrl();
          }
     }

     /**
      * Offers one inquiry item, and choosing it sends an inquiry with the campaign summary, then
      * closes the dialog. The cancel listener is empty, so cancelling does nothing extra here.
      */
     private void showContactDialog() {
          final InquiryHelper inquiryHelper = new InquiryHelper(this);
          final OptionDialog dialog = new OptionDialog(this, getString(R.string.android_my_deco_contact_us));
          dialog.addItem(new OptionItem(getString(R.string.android_csmail_freepoint_Inquiry), -1));

          dialog.setOnItemClickListener(new OptionDialog.OptionItemClickListener() {
               @Override
               public void onItemClick(OptionItem item) {
                    inquiryHelper.sendInquiry("[Free Point Inquiry]Campaign Information  \n\n" + describeCampaign());
                    dialog.dismiss();
               }
          });
          dialog.setOnCancelClickListener(new OptionDialog.OptionCancelClickListener() {
               @Override
               public void onCancelClick() {

               }
          });

          dialog.show();
     }

     /**
      * Builds the inquiry text. userSeq is left out of a copy of the ticket map, which is printed;
      * the campaign keeps its ticket whole for the later submit and claim.
      */
     String describeCampaign() {
          Map<String, Object> userCampaignTicket = new HashMap<String, Object>(campaign.getUserCampaignTicket());
          if (userCampaignTicket.containsKey("userSeq")) {
               userCampaignTicket.remove("userSeq");
          }

          // The result is a blank line, then the packageName, userCampaignTicket,
          // missionDescription and rewardQuantity lines, then a dashed rule and two newlines.
          String packageName = "\npackageName : " + campaign.getPackageName() + "\n";
          String userCampaignTicketStr = "userCampaignTicket : " + userCampaignTicket.toString() + "\n";
          String missionDescription = "missionDescription : " + campaign.getMissionDescription() + "\n";
          String rewardQuantity = "rewardQuantity : " + campaign.getRewardQuantity() + "\n";
          String result = packageName + userCampaignTicketStr + missionDescription + rewardQuantity + "----------------------------------------------------\n\n";
          return result;
     }

}
