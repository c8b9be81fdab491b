/*
 * Holds a set of action buttons. Favorite and share are looked up when the layout inflates.
 * Download, go-to-pack, apply and purchase sit in ViewStubs and are inflated the first time their
 * getter runs, then cached. setButtonsState turns the deco type and the paid, purchased and coupon
 * flags into one PurchaseButtonType, and showButtonType makes the matching buttons visible. The
 * price and go-to-pack text setters go through the getters, so calling them also inflates those
 * buttons.
 */
package com.peldatia.android.linedeco.ui.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.peldatia.android.linedeco.R;
import com.peldatia.android.linedeco.bean.DecoType;
import com.peldatia.android.linedeco.ui.common.PurchaseButtonType;

public class EndpageButtonSet extends LinearLayout {
    private LinearLayout favoriteButton;
    private LinearLayout shareButton;
    private LinearLayout downloadButton;
    private LinearLayout goToPackButton;
    private LinearLayout applyButton;
    private LinearLayout purchaseButton;

    private ImageView likeImageView;

    private FontTextView goToPackTitleView;

    public EndpageButtonSet(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    public EndpageButtonSet(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public EndpageButtonSet(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.button_endpage_set, this);

        favoriteButton = (LinearLayout) findViewById(R.id.btn_set_favorite_layout);
        // The like image is searched for only inside the favorite layout.
        likeImageView = (ImageView) favoriteButton.findViewById(R.id.btn_set_like);

        shareButton = (LinearLayout) findViewById(R.id.btn_set_share_layout);

    }

    public void setPrice(CharSequence price) {
        FontTextView priceView = (FontTextView) getPurchaseButton().findViewById(R.id.btn_set_price);
        priceView.setText(price);
    }

    public void setLikeState(boolean isLiked) {
        // Only the image changes. The like state itself is not stored here.
        likeImageView.setImageResource(isLiked ? R.drawable.btn_like_press : R.drawable.btn_like_nomal);
    }

    public LinearLayout getFavoriteButton() {
        return favoriteButton;
    }

    public LinearLayout getShareButton() {
        return shareButton;
    }

    public LinearLayout getDownloadButton() {
        // A ViewStub inflates once and then leaves the hierarchy, so a second lookup by its id
        // would no longer find it. The cached field keeps later calls working, and the same holds
        // for the three getters below.
        if (downloadButton == null) {
            ViewStub downloadButtonLayoutStub = (ViewStub) findViewById(R.id.btn_set_download_viewStub);
            downloadButton = (LinearLayout) downloadButtonLayoutStub.inflate();
        }
        return downloadButton;
    }

    public LinearLayout getGoToPackButton() {
        if (goToPackButton == null) {
            ViewStub goToPackLayoutStub = (ViewStub) findViewById(R.id.btn_set_go_to_pack_viewStub);
            goToPackButton = (LinearLayout) goToPackLayoutStub.inflate();

        }
        return goToPackButton;
    }

    public LinearLayout getApplyButton() {
        if (applyButton == null) {
            ViewStub applyButtonLayoutStub = (ViewStub) findViewById(R.id.btn_set_apply_viewStub);
            applyButton = (LinearLayout) applyButtonLayoutStub.inflate();
        }
        return applyButton;
    }

    public LinearLayout getPurchaseButton() {

        if (purchaseButton == null) {
            ViewStub purchaseButtonLayoutStub = (ViewStub) findViewById(R.id.btn_set_purchase_viewStub);
            purchaseButton = (LinearLayout) purchaseButtonLayoutStub.inflate();
        }
        return purchaseButton;
    }

    public void setGoToPackText(String text){
        // Calling this inflates the go-to-pack stub if it is not already inflated.
        goToPackTitleView = (FontTextView) getGoToPackButton().findViewById(R.id.go_to_pack_title);
        goToPackTitleView.setText(text);
    }

    public void setButtonsState(DecoType decoType, boolean isPaid, boolean isPurchased, boolean hasCoupon) {
        // 쿠폰 유무에 따라 셋트 공유기능 활성/비활성화.
        if (decoType.equals(DecoType.WALLPAPER)) {
            if (shareButton != null) {
                if (shareButton.getVisibility() == View.VISIBLE) {
                    if (!hasCoupon) shareButton.setVisibility(View.GONE);
                }
            }
        }

        // Not paid gives FREE_BUTTON. Otherwise isPurchased gives AFTER_BUY_BUTTON, then
        // hasCoupon gives GO_DECO_PACK, else BEFORE_BUY_BUTTON.
        if (!isPaid) {
            showButtonType(decoType, PurchaseButtonType.FREE_BUTTON);
        } else {
            if (isPurchased) {
                showButtonType(decoType, PurchaseButtonType.AFTER_BUY_BUTTON);
            } else {
                if (hasCoupon) {
                    showButtonType(decoType, PurchaseButtonType.GO_DECO_PACK);
                } else {
                    showButtonType(decoType, PurchaseButtonType.BEFORE_BUY_BUTTON);
                }
            }
        }
    }


    public void showButtonType(DecoType decoType, PurchaseButtonType buttonType) {
        // Only AFTER_BUY_BUTTON hides anything; the other cases only set views VISIBLE. Example:
        // GO_DECO_PACK followed by BEFORE_BUY_BUTTON leaves both go-to-pack and purchase visible.
        switch (buttonType) {
            case BEFORE_BUY_BUTTON:
                getPurchaseButton().setVisibility(VISIBLE);
                break;
            case GO_DECO_PACK:
                getGoToPackButton().setVisibility(VISIBLE);
                break;

            case FREE_BUTTON:
                getDownloadButton().setVisibility(VISIBLE);

                onDecoStateChanged(false, decoType);

                if(DecoType.WALLPAPER == decoType){
                    getApplyButton().setVisibility(VISIBLE);
                    getShareButton().setVisibility(VISIBLE);
                }
                break;
            case AFTER_BUY_BUTTON:
                getDownloadButton().setVisibility(VISIBLE);

                onDecoStateChanged(true, decoType);

                if(DecoType.WALLPAPER == decoType){
                    getApplyButton().setVisibility(VISIBLE);
                    getShareButton().setVisibility(VISIBLE);
                }

                // Hiding these buttons through their getters inflates their stubs if they were
                // never shown.
                getGoToPackButton().setVisibility(GONE);
                getPurchaseButton().setVisibility(GONE);
                break;
            default:
                break;
        }
    }

    private void onDecoStateChanged(boolean buyed, DecoType decoType){
    }

}
