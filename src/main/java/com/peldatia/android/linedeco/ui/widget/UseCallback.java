package com.peldatia.android.linedeco.ui.widget;

import android.widget.Toast;

import com.peldatia.android.linedeco.R;
import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.bean.serverapi.BaseWidget;
import com.peldatia.android.linedeco.callback.ResultCallback;

/**
 * The widget to use came from the server: it is applied.
 */
class UseCallback implements ResultCallback<BaseWidget> {
    final WidgetPackDetailActivity activity;

    UseCallback(WidgetPackDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(BaseWidget result) {
        if (activity.isFinishing()) {
            return;
        }
        if (result == null) {
            onError(ErrorType.UNKNOWN_ERROR);
            return;
        }
        activity.useWidget(result);
    }

    @Override
    public void onError(ErrorType errorType) {
        if (!activity.isFinishing()) {
            Toast.makeText(activity, R.string.android_error_try_again, Toast.LENGTH_SHORT).show();
        }
    }
}
