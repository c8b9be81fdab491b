/*
 * On a tap of the widget pack screen's guide banner, opens a MessageDialog with the message on
 * adding a widget to the home screen; each tap builds a new dialog.
 */
package com.peldatia.android.linedeco.ui.widget;

import android.view.View;

import com.peldatia.android.linedeco.R;
import com.peldatia.android.linedeco.ui.dialog.MessageDialog;

/**
 * The guide banner tells how a widget is put on the home screen.
 */
class GuideBannerClickListener implements View.OnClickListener {
    final WidgetPackDetailActivity activity;

    GuideBannerClickListener(WidgetPackDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MessageDialog dialog = new MessageDialog(activity);
        dialog.setMessage(activity.getString(R.string.android_widget_guide_message));
        dialog.show();
    }
}
