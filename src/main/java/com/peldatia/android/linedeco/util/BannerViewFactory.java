/*
 * Builds the views in code. createSpacer makes a vertical band with optional grey hairlines, and
 * createEventBanner reuses that band as the banner's background and inserts the image into it. The
 * header and section-title builders return styled TextViews. Heights and topPadding passed in are
 * pixels; the fixed paddings and the banner's minimum height are converted from dp with
 * DensityUtil.
 */
package com.peldatia.android.linedeco.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volleyextend.imageloader.VolleyImageView;
import com.peldatia.android.linedeco.bean.serverapi.BaseBanner;
import com.peldatia.android.linedeco.callback.ImageUrlResolver;
import com.peldatia.android.linedeco.ui.common.ImageLoadOptions;

/**
 * Plain views the detail screens put between their sections: spacers, headers, section titles and
 * the event banner.
 */
public class BannerViewFactory {
    private static final int LINE_COLOR = Color.parseColor("#DDDDDD");

    /**
     * A band of the given height and colour, with an optional one-pixel line at its top and bottom.
     */
    public static View createSpacer(Context context, boolean topLine, boolean bottomLine, int height, int color) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(color);
        // The height is in pixels, or a layout constant such as WRAP_CONTENT, which the banner
        // passes.
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        if (topLine) {
            layout.addView(line(context));
        }
        View space = new View(context);
        // Zero height with weight 1 takes whatever the lines leave, which keeps the bottom line at
        // the band's lower edge; at 20px with both lines the band is 1 + 18 + 1.
        layout.addView(space, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        if (bottomLine) {
            layout.addView(line(context));
        }
        return layout;
    }

    /**
     * A title row of the given height on the given background; bold on request.
     */
    public static View createHeader(Context context, String title, int height, int topPadding, int color, boolean isBold) {
        TextView view = new TextView(context);
        view.setText(title);
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setBackgroundColor(color);
        view.setTextColor(Color.parseColor("#333333"));
        // 12dp on each side with no bottom padding; topPadding pushes the vertically centred text
        // down.
        view.setPadding(DensityUtil.dpToPx(12.0), topPadding, DensityUtil.dpToPx(12.0), 0);
        view.setTypeface(Typeface.DEFAULT, isBold ? Typeface.BOLD : Typeface.NORMAL);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        return view;
    }

    public static View createSectionTitle(Context context, String title) {
        TextView view = new TextView(context);
        view.setText(title);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        view.setTypeface(Typeface.DEFAULT_BOLD);
        view.setTextColor(Color.parseColor("#333333"));
        view.setBackgroundColor(Color.WHITE);
        int padding = DensityUtil.dpToPx(12.0);
        // Half as much padding below, e.g. at density 2 this gives 24px left, top and right and
        // 12px at the bottom.
        view.setPadding(padding, padding, padding, padding / 2);
        return view;
    }

    /**
     * The banner's image over its colour, or null when the banner has no image.
     */
    public static View createEventBanner(Context context, BaseBanner banner, boolean topLine, boolean bottomLine) {
        // Callers must handle the null returned when there is no banner or no image URL.
        if (banner == null || TextUtils.isEmpty(banner.getThumbnalUrl())) {
            return null;
        }
        // The band takes the banner's colour and wraps the image's height.
        LinearLayout layout = (LinearLayout) createSpacer(context, topLine, bottomLine, ViewGroup.LayoutParams.WRAP_CONTENT, banner.getColor());
        VolleyImageView image = new VolleyImageView(context);
        image.setAdjustViewBounds(true);
        image.setMinimumHeight(DensityUtil.dpToPx(60.0));
        image.setImageUrl(ImageUrlResolver.getImageUrl(banner.getThumbnalUrl()), (ImageLoadOptions) null, false);
        // Index 1 puts the image after the top line when there is one, and first otherwise, so it
        // always comes before the spacer view and the bottom line.
        layout.addView(image, topLine ? 1 : 0, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    private static View line(Context context) {
        View line = new View(context);
        line.setBackgroundColor(LINE_COLOR);
        // One pixel rather than one dp, so the line stays a hairline on every density.
        line.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        return line;
    }
}
