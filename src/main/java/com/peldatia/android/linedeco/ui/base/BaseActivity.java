/*
 * Common base for the app's screens. It sets the shared frame layout, logs the screen name when a
 * subclass resumes through resumeWithScreenName, and keeps the frame's own title view in step with
 * setTitle. The view lookups return null where the current layout lacks the view, which setTitle
 * checks for.
 */
package com.peldatia.android.linedeco.ui.base;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldatia.android.linedeco.R;
import com.peldatia.android.linedeco.util.log.Logger;

/**
 * Base of the app's screens: the common frame (the app's own action bar above R.id.content) and
 * the screen record taken on resume.
 */
public class BaseActivity extends FragmentActivity {

    /**
     * Sets the common frame as the content view; screens put their fragment into R.id.content.
     */
    protected void setupContentLayout() {
        setContentView(R.layout.activity_base);
    }

    /**
     * Resumes the screen and records that it was shown under the given name.
     */
    protected void resumeWithScreenName(String screenName) {
        // This runs super.onResume, so a subclass's onResume calls this method in place of
        // super.onResume.
        super.onResume();
        Logger.debug("Screen", screenName);
    }

    public View getActionBarView() {
        return findViewById(R.id.action_bar);
    }

    /**
     * The title is shown in the app's own action bar, where the screen has one.
     */
    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        TextView titleView = getTitleView();
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    protected TextView getTitleView() {
        return (TextView) findViewById(R.id.action_bar_title);
    }

    protected ImageView getMenuView() {
        return (ImageView) findViewById(R.id.aa_imageView_menu);
    }
}
