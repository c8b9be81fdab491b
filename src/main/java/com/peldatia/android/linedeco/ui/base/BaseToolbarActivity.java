/*
 * Sets up the shared frame with a back button that finishes the screen and a title showing the
 * activity's title; initActionBar must run before anything needs the frame's views.
 */
package com.peldatia.android.linedeco.ui.base;

import android.view.View;
import android.widget.TextView;

/**
 * A screen in the common frame whose action bar shows the screen's title and a back button.
 */
public class BaseToolbarActivity extends BaseActivity {

    /**
     * Sets the common frame; the left button of the action bar closes the screen.
     */
    protected void initActionBar() {
        setupContentLayout();
        // Unlike the title, this view is used without a check, so the frame layout must contain
        // it.
        View back = findViewById(com.peldatia.android.linedeco.R.id.action_bar_left_button);
        back.setOnClickListener(new BackClickListener(this));
        TextView title = getTitleView();
        if (title != null) {
            title.setText(getTitle());
        }
    }

    static class BackClickListener implements View.OnClickListener {
        final BaseToolbarActivity activity;

        BackClickListener(BaseToolbarActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.finish();
        }
    }
}
