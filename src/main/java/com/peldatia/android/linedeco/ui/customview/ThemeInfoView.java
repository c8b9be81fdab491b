/*
 * Inflates its layout into itself and wires the like, share and purchase buttons to one click
 * handler. bind fills the name, the first preview image and the button text, then calls
 * updateFavorite and updatePurchased, which can also be called alone after a like or a purchase.
 * Clicks pass through ButtonClick to onButtonClick, which forwards them to the PackActionListener
 * according to which button was tapped.
 */
package com.peldatia.android.linedeco.ui.customview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.volleyextend.imageloader.VolleyImageView;
import com.peldatia.android.linedeco.R;
import com.peldatia.android.linedeco.bean.DecoPriceType;
import com.peldatia.android.linedeco.bean.serverapi.BaseTheme;
import com.peldatia.android.linedeco.callback.ImageUrlResolver;
import com.peldatia.android.linedeco.ui.common.ImageLoadOptions;
import com.peldatia.android.linedeco.ui.common.PurchaseButton;
import com.peldatia.android.linedeco.util.ListUtil;

/**
 * Header of the theme detail: the pack's main picture and name, its like and share buttons and
 * the use / buy button, whose state follows the price and the purchase.
 */
public class ThemeInfoView extends FrameLayout {
    private final VolleyImageView imageView;
    private final TextView nameView;
    private final Button likeButton;
    private final Button shareButton;
    private final PurchaseButton purchaseButton;
    private PackActionListener listener;

    public ThemeInfoView(Context context) {
        super(context);
        // attachToRoot true puts the layout's views under this frame, which is why findViewById on
        // this works in the lines that follow.
        LayoutInflater.from(context).inflate(R.layout.view_theme_info, this, true);
        imageView = (VolleyImageView) findViewById(R.id.theme_info_image);
        nameView = (TextView) findViewById(R.id.theme_info_name);
        likeButton = (Button) findViewById(R.id.theme_info_like);
        shareButton = (Button) findViewById(R.id.theme_info_share);
        purchaseButton = (PurchaseButton) findViewById(R.id.theme_info_purchase_button);
        // One shared listener serves all three buttons; onButtonClick tells them apart by
        // identity.
        ButtonClick click = new ButtonClick(this);
        likeButton.setOnClickListener(click);
        shareButton.setOnClickListener(click);
        purchaseButton.setOnClickListener(click);
    }

    public void setUseButtonListener(PackActionListener listener) {
        this.listener = listener;
    }

    public void bind(BaseTheme theme) {
        nameView.setText(theme.getDisplayName());
        // Only the first preview is loaded, and the image is left as it is when there is none.
        if (!ListUtil.isEmpty(theme.getPreview())) {
            imageView.setImageUrl(ImageUrlResolver.getImageUrl(theme.getPreview().get(0)), (ImageLoadOptions) null, false);
        }
        purchaseButton.setUseThisDecoText(getContext().getString(R.string.android_use_this_theme));
        updateFavorite(theme);
        updatePurchased(theme);
    }

    public void setEnableFavoriteButton(boolean enabled) {
        likeButton.setEnabled(enabled);
    }

    public void updateFavorite(BaseTheme theme) {
        likeButton.setSelected(theme.isFavorite());
        likeButton.setText(theme.isFavorite() ? R.string.android_liked : R.string.android_like);
    }

    /**
     * A discount in force shows the discounted price.
     */
    public void updatePurchased(BaseTheme theme) {
        long now = System.currentTimeMillis();
        // The window includes its start and excludes its end, both compared with
        // System.currentTimeMillis: start 1000, end 2000 and now 1500 shows the discounted price,
        // while now 2000 shows the regular one.
        boolean discounted = theme.getDiscountEndDateTime() > now && theme.getDiscountStartDateTime() <= now;
        purchaseButton.setPoint(discounted ? theme.getDiscountedPrice() : theme.getPrice());
        purchaseButton.updateButtonType(theme.getPriceType() == DecoPriceType.PAID, theme.isPurchased(), false);
    }

    public PurchaseButton getPurchaseButton() {
        return purchaseButton;
    }

    final void onButtonClick(View view) {
        if (listener == null) {
            // Without a listener every tap is ignored.
            return;
        }
        if (view == likeButton) {
            listener.onFavorite();
        } else if (view == shareButton) {
            listener.onShare();
        } else {
            // Of the views wired in the constructor, only the purchase button reaches this branch.
            listener.onUse();
        }
    }

    static class ButtonClick implements View.OnClickListener {
        final ThemeInfoView owner;

        ButtonClick(ThemeInfoView owner) {
            this.owner = owner;
        }

        @Override
        public void onClick(View view) {
            owner.onButtonClick(view);
        }
    }
}
