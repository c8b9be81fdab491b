/*
 * Shows a widget pack's detail card: a pager of preview images with a page indicator, a set of
 * action buttons, and a campaign banner. setWidgetPack fills the pager, button states, favorite
 * state and discount display from one BaseWidgetPack. The button and banner listeners read
 * useButtonListener, banner and context from this view, so button taps before setUseButtonListener
 * reach nothing. onScrollChanged stops the current page's GIF once more than a fifth of the card
 * has scrolled above the window.
 */
package com.peldatia.android.linedeco.ui.customview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import au.com.papercloud.pager.SimpleViewPagerIndicator;

import com.android.volleyextend.imageloader.gif.GifPlaybackSettings;
import com.android.volleyextend.imageloader.gif.gifWithMovie.GifMovieImageView;
import com.peldatia.android.linedeco.R;
import com.peldatia.android.linedeco.bean.DecoPriceType;
import com.peldatia.android.linedeco.bean.DecoType;
import com.peldatia.android.linedeco.bean.serverapi.BaseWidgetPack;
import com.peldatia.android.linedeco.callback.ApiManager;
import com.peldatia.android.linedeco.ui.preview.PreviewPage;
import com.peldatia.android.linedeco.ui.preview.adapter.PreviewPagerAdapter;
import com.peldatia.android.linedeco.ui.common.bricklist.BrickListItem;
import com.peldatia.android.linedeco.util.DecoUtil;
import com.peldatia.android.linedeco.util.log.Logger;

import java.util.List;

public class WidgetPackPreviewView extends FrameLayout implements BrickListItem {
    /**
     * Package-private fields are read directly by the click and page listeners in this package.
     */
    Context context;
    private LayoutInflater inflater;
    ViewPager viewPager;
    private SimpleViewPagerIndicator pageIndicator;
    private EndpageButtonSet buttonSet;
    ImageView banner; // 캠페인 배너

    /**
     * Null until setUseButtonListener is called; each button listener checks it for null before
     * calling it.
     */
    PackActionListener useButtonListener;
    /**
     * A single page listener is kept and handed to the indicator each time a preview is set up.
     */
    ViewPager.OnPageChangeListener pageChangeListener = new PreviewPageChangeListener(this);

    public WidgetPackPreviewView(Context context) {
        super(context);
        this.context = context;
        setupViews();
    }

    private void setupViews() {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Without an inflater no views are looked up, and every view field stays null.
        if (inflater != null) {
            inflater.inflate(R.layout.new_card_item_detail_widget_preview, this);
            viewPager = (ViewPager) findViewById(R.id.awd_viewPager_representative);
            pageIndicator = (SimpleViewPagerIndicator) findViewById(R.id.awd_viewPager_indicator);

            buttonSet = (EndpageButtonSet) findViewById(R.id.widgetPack_detail_button_set);
            // Download and purchase taps both map to onUse, favorite taps to onFavorite and share
            // taps to onShare.
            buttonSet.getDownloadButton().setOnClickListener(new DownloadClickListener(this));
            buttonSet.getFavoriteButton().setOnClickListener(new FavoriteClickListener(this));
            buttonSet.getShareButton().setOnClickListener(new ShareClickListener(this));
            buttonSet.getPurchaseButton().setOnClickListener(new PurchaseClickListener(this));

            // 캠페인 배너
            banner = (ImageView) findViewById(R.id.awd_banner_james);
            banner.setOnClickListener(new BannerClickListener(this));
        }
    }

    public void setUseButtonListener(PackActionListener listener) {
        this.useButtonListener = listener;
    }

    /**
     * Runs preview, purchase state, favorite state, then discount display. setupPreview and
     * updatePurchase return early on a null pack, while updateFavorite and DiscountViewHelper
     * still receive it.
     */
    public void setWidgetPack(BaseWidgetPack pack) {
        setupPreview(pack);
        updatePurchase(pack);
        updateFavorite(pack);
        applyPackDetails(pack);
    }

    private void applyPackDetails(BaseWidgetPack pack) {
        DiscountViewHelper.applyDiscount(this, pack);
    }

    private void setupPreview(BaseWidgetPack pack) {
        if (pack == null)
            return;

        List<String> preview = pack.getPreview();
        if (preview != null && preview.size() > 0) {
            PreviewPagerAdapter previewAdapter = new PreviewPagerAdapter();
            for (int i = 0; i < preview.size(); i++) {
                // Only the first page is flagged, and only for a LIMITED_PERIOD_FREE pack; for
                // example, three previews of such a pack give the flags true, false, false.
                PreviewPage previewPage = new PreviewPage(preview.get(i), i == 0 && pack.getPriceType() == DecoPriceType.LIMITED_PERIOD_FREE);
                previewAdapter.getItems().add(previewPage);
            }
            // A new adapter replaces any earlier one, so repeated calls do not stack pages.
            viewPager.setAdapter(previewAdapter);

            if (preview.size() > 0) {
                pageIndicator.setViewPager(viewPager);
                // The page listener is set on the indicator after the indicator is bound to the
                // pager, so page changes reach PreviewPageChangeListener through the indicator.
                pageIndicator.setOnPageChangeListener(pageChangeListener);
                pageIndicator.notifyDataSetChanged();

                // The indicator is made visible only for two or more pages; with a single page it
                // keeps the visibility set elsewhere.
                if (preview.size() > 1)
                    pageIndicator.setVisibility(VISIBLE);
            }
        }
    }

    public void updatePurchase(BaseWidgetPack pack) {
        if (pack == null || buttonSet == null)
            return;

        // The locked state comes from DecoUtil, while the purchased and separated states come from
        // the pack itself.
        boolean locked = DecoUtil.isLocked(pack);
        boolean purchased = pack.isPurchased();
        boolean separated = pack.isSeparated();

        // The paid argument is true only for the PAID price type, and the last argument is always
        // false here.
        buttonSet.setButtonsState(DecoType.WIDGETPACK, pack.getPriceType() == DecoPriceType.PAID, purchased, false);

        // Price text is set only when the pack is locked (paid, not purchased) and not separated.
        // Otherwise the button keeps the state from setButtonsState.
        if (locked && !purchased && !separated)
            buttonSet.setPrice(DiscountViewHelper.buildDiscountedPriceText(pack.getPrice(), pack.getDiscountedPrice()));
    }

    public void updateFavorite(BaseWidgetPack pack) {
        // The favorite state comes from ApiManager rather than from a field of the pack.
        boolean isFavoriteWidgetPack = ApiManager.isFavorite(pack);
        buttonSet.setLikeState(isFavoriteWidgetPack);
    }

    public void setEnableFavoriteButton(boolean enable) {
        // Only the favorite button is changed; the other buttons keep their state.
        buttonSet.getFavoriteButton().setEnabled(enable);
    }

    @Override
    public void onScrollChanged(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        super.onScrollChanged(scrollX, scrollY, oldScrollX, oldScrollY);

        // Does nothing until the pager exists; once it does, the scroll values are logged on every
        // call.
        if (viewPager != null) {
            Logger.log("ItemDetailWidgetPreview", "onScrollChanged:[" + scrollX + "," + scrollY + "," + oldScrollX + "," + oldScrollY + "]");

            int[] locationInWindow = new int[2];
            this.getLocationInWindow(locationInWindow); // 현재 위치의 좌표 (x, y)
            int measuredHeight = this.getMeasuredHeight();  // 레이아웃의 height 값

            // GIF pausing applies only in movie playback mode.
            if (GifPlaybackSettings.getMode().equals(GifPlaybackSettings.MODE_MOVIE)) {
                Logger.log("ItemDetailWidgetPreview", "location:[" + locationInWindow[0] + "," + locationInWindow[1] + "]");
                View view = viewPager.findViewWithTag(GifMovieImageView.class.getSimpleName()
                        + Integer.toString(viewPager.getCurrentItem()));
                if (view instanceof GifMovieImageView) {
                    // With a card 500 px tall, measuredHeight / 5 is 100, so the GIF stops once
                    // the top edge is above y = -100 in the window. Playback is not restarted
                    // here; PreviewPageChangeListener starts it again when a page is selected.
                    if ((locationInWindow[1] + measuredHeight / 5) < 0) { // 5분의 1 이상이 화면 위로 사라진 경우
                        ((GifMovieImageView) view).stop();
                    }
                }
            }
        }
    }
}
