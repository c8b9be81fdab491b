/*
 * Handles the end of a widget image load for WidgetPackDetailActivity. A loaded image leads to the
 * clock editor or to the update prompt, and a failed load leads to the update prompt or a retry
 * toast. Both paths first drop the answer when the screen is already finishing.
 */
package com.peldatia.android.linedeco.ui.widget;

import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.Toast;

import com.peldatia.android.linedeco.R;
import com.peldatia.android.linedeco.bean.WidgetType;
import com.peldatia.android.linedeco.bean.serverapi.BaseWidget;
import com.peldatia.android.linedeco.callback.BitmapCallback;
import com.peldatia.android.linedeco.ui.widget.clock.ClockWidgetPreviewActivity;

/**
 * The widget's image is loaded: a clock widget opens its editor (request 105, result 13 once
 * applied). A widget type this version doesn't know asks for an update.
 */
class WidgetApplyCallback implements BitmapCallback {
    final WidgetPackDetailActivity activity;
    final BaseWidget widget;

    WidgetApplyCallback(WidgetPackDetailActivity activity, BaseWidget widget) {
        this.activity = activity;
        this.widget = widget;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        // The load can finish after the user has left, so nothing is started on a finishing
        // screen.
        if (activity.isFinishing()) {
            return;
        }
        if (widget.getWidgetType() == WidgetType.CLOCK) {
            activity.startActivityForResult(new Intent(activity, ClockWidgetPreviewActivity.class), 105);
        } else {
            activity.showUpdateRequired();
        }
    }

    @Override
    public void onBitmapFailed() {
        if (activity.isFinishing()) {
            return;
        }
        // On failure, a null type also goes to the update prompt; a known type only gets the retry
        // toast.
        if (widget.getWidgetType() == null) {
            activity.showUpdateRequired();
        } else {
            Toast.makeText(activity, R.string.android_error_try_again, Toast.LENGTH_SHORT).show();
        }
    }
}
