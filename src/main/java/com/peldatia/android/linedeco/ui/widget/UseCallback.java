/*
 * Receives the widget pack fetched for use. A pack with widgets is flagged through
 * ApiManager.requestWithFlag and its first widget is applied; anything else ends in a short retry
 * toast.
 */
package com.peldatia.android.linedeco.ui.widget;

import android.widget.Toast;

import com.peldatia.android.linedeco.R;
import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.bean.serverapi.BaseWidgetPack;
import com.peldatia.android.linedeco.callback.ApiManager;
import com.peldatia.android.linedeco.callback.ResultCallback;

/**
 * The pack to use came from the server: it is kept as downloaded and its widget is applied.
 */
class UseCallback implements ResultCallback<BaseWidgetPack> {
    final WidgetPackDetailActivity activity;

    UseCallback(WidgetPackDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(BaseWidgetPack result) {
        if (activity.isFinishing()) {
            return;
        }
        // A null pack, or a null or empty widget list, goes down the error path as UNKNOWN_ERROR.
        if (result == null || result.getWidgetList() == null || result.getWidgetList().isEmpty()) {
            onError(ErrorType.UNKNOWN_ERROR);
            return;
        }
        ApiManager.requestWithFlag(result, true);
        // Only the first widget of the list is used.
        activity.useWidget(result.getWidgetList().get(0));
    }

    @Override
    public void onError(ErrorType errorType) {
        if (!activity.isFinishing()) {
            Toast.makeText(activity, R.string.android_error_try_again, Toast.LENGTH_SHORT).show();
        }
    }
}
