/*
 * Forwards a tap on the detail screen's bottom button to the activity, which chooses between
 * purchase and use.
 */
package com.peldatia.android.linedeco.ui.base;

import android.view.View;

class BottomButtonListener implements View.OnClickListener {
    final BaseDecoDetailActivity activity;

    BottomButtonListener(BaseDecoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBottomButtonClick();
    }
}
