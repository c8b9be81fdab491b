/*
 * Helpers that let detail screens fill their action bar: a title at an explicit pixel size, a
 * subtitle hidden when null or empty, and lookups for the title layout, the info and share buttons
 * and the bottom bar. Each lookup returns null when the current layout lacks the view, and the
 * setters skip that case.
 */
package com.peldatia.android.linedeco.ui.base;

import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldatia.android.linedeco.R;

/**
 * Base of the full-screen detail pagers: their layout includes @layout/action_bar_detail (title
 * with a subtitle, info and share buttons) and may hold a bottom bar (R.id.detail_bottom_bar).
 */
public class BaseDetailActivity extends BaseActivity {

    /**
     * The title in the given text size (pixels).
     */
    protected void setActionBarTitle(String title, float textSizePx) {
        TextView titleView = getTitleView();
        if (titleView != null) {
            titleView.setText(title);
            // COMPLEX_UNIT_PX takes the value as raw pixels with no scaling, so callers pass a
            // converted size: 16sp at 3x density and normal font scale is 48.
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
        }
    }

    /**
     * An empty subtitle is hidden.
     */
    protected void setActionBarSubtitle(String subtitle) {
        TextView subtitleView = (TextView) findViewById(R.id.action_bar_subtitle);
        if (subtitleView != null) {
            subtitleView.setText(subtitle);
            subtitleView.setVisibility(subtitle == null || subtitle.isEmpty() ? View.GONE : View.VISIBLE);
        }
    }

    protected View getTitleLayout() {
        return findViewById(R.id.action_bar_title_layout);
    }

    protected ImageView getInfoButton() {
        return (ImageView) findViewById(R.id.action_bar_info_button);
    }

    protected ImageView getShareButton() {
        return (ImageView) findViewById(R.id.action_bar_share_button);
    }

    protected View getBottomBar() {
        return findViewById(R.id.detail_bottom_bar);
    }
}
