/*
 * Binds a timed-sale cell: a preview image with backing color, the title, the original and
 * discounted point prices, an optional badge and a countdown to the sale's end. The end time is
 * kept in a package field that DiscountTimerCallback reads on every tick. When attached, the
 * holder measures its own height and sets the parent list's ratio to match it.
 */
package com.peldatia.android.linedeco.ui.recycler.viewholder.home;

import android.graphics.Color;
import android.view.View;

import com.android.volleyextend.imageloader.VolleyImageView;
import com.peldatia.android.linedeco.R;
import com.peldatia.android.linedeco.bean.serverapi.BaseCell;
import com.peldatia.android.linedeco.ui.badge.BadgeChecker;
import com.peldatia.android.linedeco.ui.customview.FontTextView;
import com.peldatia.android.linedeco.ui.customview.RatioImageView;
import com.peldatia.android.linedeco.ui.customview.TimerTextView;
import com.peldatia.android.linedeco.ui.recycler.DecoRecyclerView;
import com.peldatia.android.linedeco.ui.recycler.holder.DecoViewHolder;
import com.peldatia.android.linedeco.util.StringUtils;

/**
 * 미리보기 이미지와 뱃지, 타이틀 및 원래 가격과 할인 가격,
 * 그리고 할인 가능한 남은 기간이 표시되는 뷰 객체입니다.
 */
public class LimitedSaleViewHolder extends DecoViewHolder {
    private static final String TAG = LimitedSaleViewHolder.class.getSimpleName();

    private RatioImageView previewImage = null;
    private VolleyImageView badgeImage = null;
    private FontTextView titleText = null;
    private FontTextView originPriceText = null;
    private FontTextView salePriceText = null;
    private TimerTextView timerText = null;

    /**
     * Sale end from getDiscountEndDateTime, written on each bind and read by the timer callback.
     */
    long discountEndTime;

    @Override
    public void bind(Object obj) {
        bindCell((BaseCell) obj);
    }

    public LimitedSaleViewHolder(View itemView) {
        super(itemView);

        previewImage = (RatioImageView) itemView.findViewById(R.id.preview_imageview);
        badgeImage = (VolleyImageView) itemView.findViewById(R.id.badge_imageview);
        titleText = (FontTextView) itemView.findViewById(R.id.title_textview);
        originPriceText = (FontTextView) itemView.findViewById(R.id.origin_point_textview);
        salePriceText = (FontTextView) itemView.findViewById(R.id.sale_point_textview);
        timerText = (TimerTextView) itemView.findViewById(R.id.limit_time_textview);
    }

    public void bindCell(BaseCell item) {
        super.bind(item);

        // Any non-zero color is applied here, negative values included. The top 8 bits are still
        // masked off. Zero clears the color of the item bound before.
        if (item.getColor() != 0) {
            String srcString = String.format("#%06X", (0xFFFFFF & item.getColor()));
            previewImage.setBackgroundColor(Color.parseColor(srcString));
        } else {
            previewImage.setBackgroundColor(Color.TRANSPARENT);
        }
        previewImage.loadImage(item.getThumbnailUrl(), null);
        titleText.setText(item.getTitle());
        // Prices show with a P suffix, so 300 reads 300P.
        originPriceText.setText(String.valueOf(item.getPrice()) + "P");
        salePriceText.setText(String.valueOf(item.getDiscountedPrice()) + "P");

        discountEndTime = item.getDiscountEndDateTime();
        // A zero or negative end time hides the timer and stops the countdown of the item bound
        // before.
        if (item.getDiscountEndDateTime() > 0) {
            timerText.setVisibility(View.VISIBLE);

            DiscountTimerCallback countdownTimerCallback = new DiscountTimerCallback(this);
            // A fresh callback is made on each bind; it reads discountEndTime, which must be set
            // above before the timer starts.
            timerText.startTimer(1000L, countdownTimerCallback);
        } else {
            timerText.setVisibility(View.GONE);
            timerText.stopTimer();
        }

        bindBadge(item);
    }

    private void bindBadge(BaseCell item) {
        // The badge shows only with a non-empty URL that BadgeChecker accepts; otherwise it is
        // hidden, so a recycled holder drops the earlier badge.
        if (StringUtils.isNotEmpty(item.getBadgeImageUrl()) && BadgeChecker.canShowBadge(item)) {
            badgeImage.loadImage(item.getBadgeImageUrl(), null);
            badgeImage.setVisibility(View.VISIBLE);
        } else {
            badgeImage.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAttachedToDeco() {
        // 측정한 높이에 맞춰 부모 리스트의 비율을 조정합니다.
        itemView.measure(0, 0);
        // Only a DecoRecyclerView parent is adjusted; any other parent is left as it is.
        if (itemView.getParent() instanceof DecoRecyclerView) {
            DecoRecyclerView parent = (DecoRecyclerView) itemView.getParent();
            // measure(0, 0) passes unspecified specs, so this is the natural height; a 300-pixel
            // height in a 600-pixel-wide parent gives a ratio of 0.5.
            parent.setRatio((float) itemView.getMeasuredHeight() / parent.getWidth());
        }
    }
}
