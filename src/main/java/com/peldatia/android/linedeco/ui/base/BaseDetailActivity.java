package com.peldatia.android.linedeco.ui.base;

import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldatia.android.linedeco.R;

/**
 * Base of the detail pagers: the action bar's title and subtitle, a share button and a bottom
 * bar, found in the screen's own layout (which includes the action bar).
 */
public class BaseDetailActivity extends BaseActivity {

    public ImageView getShareButton() {
        return (ImageView) findViewById(R.id.detail_share_button);
    }

    public View getBottomBar() {
        return findViewById(R.id.detail_bottom_bar);
    }

    /** Sets the title at the given text size in pixels. */
    protected void setTitle(String title, float textSizePx) {
        getTitleView().setText(title);
        getTitleView().setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
    }

    protected void setSubtitle(String subtitle) {
        TextView view = (TextView) findViewById(R.id.detail_subtitle);
        view.setText(subtitle);
        view.setVisibility(subtitle == null || subtitle.isEmpty() ? View.GONE : View.VISIBLE);
    }
}
