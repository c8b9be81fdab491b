/*
 * Builds discount UI: a price string that puts a faded, struck-out regular price before the
 * discounted one, and banner setup driven by a deco's discount type. applyDiscount reads the type
 * and dates from the deco and routes to one of two private methods, which show the discount banner
 * with first-buy, special or countdown text, or fall back to the default banner.
 */
package com.peldatia.android.linedeco.ui.customview;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.View;

import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.LineDecoPreferenceHelper;
import com.peldatia.android.linedeco.R;
import com.peldatia.android.linedeco.bean.DiscountType;
import com.peldatia.android.linedeco.bean.serverapi.BaseDeco;
import com.peldatia.android.linedeco.ui.common.CurrencySpan;
import com.peldatia.android.linedeco.ui.common.CurrencyUtil;

public class DiscountViewHelper {
    /**
     * 할인된 가격 표시용 텍스트 생성.
     * 원래가격 - 할인된 가격 순서로 표시
     */
    public static SpannableStringBuilder buildDiscountedPriceText(final int regularPrice, final int discountPrice) {
        // With regular 300 and discount 200 the result reads "300 200", and only "300" carries the
        // faded, struck-through, 18dip and currency spans; a discountPrice of -1 returns the bare
        // regular price.
        final SpannableStringBuilder priceBuilder = new SpannableStringBuilder(String.valueOf(regularPrice));
        if (discountPrice != -1) {
            // Each span covers only the current length with SPAN_EXCLUSIVE_EXCLUSIVE, so the text
            // appended below does not inherit it; 0x66FFFFFF is white with partial alpha.
            priceBuilder.setSpan(new ForegroundColorSpan(0x66FFFFFF), 0, priceBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            priceBuilder.setSpan(new StrikethroughSpan(), 0, priceBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            priceBuilder.setSpan(new AbsoluteSizeSpan(18, true), 0, priceBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            priceBuilder.setSpan(new CurrencySpan(CurrencyUtil.getCurrencySymbol(LineDecoApplication.getAppContext())), 0, priceBuilder.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            priceBuilder.append(" ");
            priceBuilder.append(String.valueOf(discountPrice));
        }
        return priceBuilder;
    }

    /**
     * 할인 정보에 따라 베너를 표시한다.
     */
    public static void applyDiscount(View bannerLayout, BaseDeco decoConf) {
        applyDiscountByType(bannerLayout, decoConf.getDiscountType(), decoConf.getDiscountStartDateTime(),
                decoConf.getDiscountEndDateTime());
    }

    /**
     * 할인 타입에 따라 할인 베너 또는 기본 베너를 표시한다.
     */
    private static void applyDiscountByType(View bannerLayout, DiscountType discountType, long startDate, long endDate) {
        // A null discountType throws NullPointerException here. First and Always pass zero dates
        // because showDiscountBanner ignores dates for those types, and every type other than
        // these and TimeLimit gets the default banner.
        switch (discountType) {
            case First:
            case Always:
                showDiscountBanner(bannerLayout, discountType, 0, 0);
                break;
            case TimeLimit:
                showDiscountBanner(bannerLayout, discountType, startDate, endDate);
                break;
            default:
                showDefaultBanner(bannerLayout);
        }
    }

    /**
     * 기본 베너 적용
     */
    private static void showDefaultBanner(View bannerLayout) {
        // The default banner changes only when banners are enabled, the offerwall banner is a
        // detail image banner and the preference allows it; otherwise both banner views keep their
        // current visibility.
        if (LineDecoApplication.bannerEnabled && LineDecoApplication.offerwallBanner.isDetailImageBanner()
                && LineDecoPreferenceHelper.isDetailOfferwallBanner()) {
            // 기본 베너 설정 부분
            if (bannerLayout != null) {
                View jamesBanner = bannerLayout.findViewById(R.id.awd_banner_james);
                if (jamesBanner != null) {
                    jamesBanner.setVisibility(View.VISIBLE);
                }
                View conyBanner = bannerLayout.findViewById(R.id.awd_banner_cony);
                if (conyBanner != null) {
                    conyBanner.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * 할인 베너 설정 실지 구현 부분.
     */
    private static void showDiscountBanner(View bannerLayout, DiscountType discountType, long startDate, long endDate) {
        // Returns without touching any view when the layout is null or, for any type other than
        // First or Always, the time is outside the start-end window, so whatever banner was shown
        // before stays.
        if (bannerLayout == null
                || (discountType != DiscountType.First && discountType != DiscountType.Always && !DiscountType.isDiscountTime(
                startDate, endDate))) {
            return;
        }
        // Only one of the two banners is visible at a time: cony is shown and james hidden, which
        // is the reverse of showDefaultBanner.
        View conyBanner = bannerLayout.findViewById(R.id.awd_banner_cony);
        if (conyBanner != null) {
            conyBanner.setVisibility(View.VISIBLE);
        }
        View jamesBanner = bannerLayout.findViewById(R.id.awd_banner_james);
        if (jamesBanner != null) {
            jamesBanner.setVisibility(View.GONE);
        }

        // These three views are used without null checks, so the layout must contain them whenever
        // a discount banner is shown.
        FontTextView firstBuyTextView = (FontTextView) bannerLayout.findViewById(R.id.first_buy_textview);
        FontTextView onSaleTextView = (FontTextView) bannerLayout.findViewById(R.id.onsale_textview);
        TimerTextView discountTimeTextView = (TimerTextView) bannerLayout.findViewById(R.id.discount_time_textview);

        switch (discountType) {
            case First:
                // 표시 여부 View
                firstBuyTextView.setVisibility(View.VISIBLE);
                onSaleTextView.setVisibility(View.GONE);
                discountTimeTextView.setVisibility(View.GONE);

                firstBuyTextView.setText(LineDecoApplication.getStringResource(R.string.sale_first_buy));
                break;
            case Always:
                // 표시 여부 View
                firstBuyTextView.setVisibility(View.VISIBLE);
                onSaleTextView.setVisibility(View.GONE);
                discountTimeTextView.setVisibility(View.GONE);

                firstBuyTextView.setText(LineDecoApplication.getStringResource(R.string.sale_special_random));
                break;
            default:
                // 표시 여부 View
                firstBuyTextView.setVisibility(View.GONE);
                onSaleTextView.setVisibility(View.VISIBLE);
                discountTimeTextView.setVisibility(View.VISIBLE);
                // Only TimeLimit reaches this branch from applyDiscountByType, and the timer,
                // started with 1000 as its first argument, counts down to endDate through
                // DiscountTimerCallback.
                discountTimeTextView.startTimer(1000, new DiscountTimerCallback(
                        endDate));
                break;
        }
    }
}
