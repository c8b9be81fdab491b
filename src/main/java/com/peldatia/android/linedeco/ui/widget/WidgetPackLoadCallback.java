/*
 * Receives the widget pack detail for WidgetPackDetailActivity. A pack is stored on the activity,
 * rendered, and the content state is shown. An error or a null pack switches the state view to its
 * error state.
 */
package com.peldatia.android.linedeco.ui.widget;

import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.bean.serverapi.BaseWidgetPack;
import com.peldatia.android.linedeco.callback.ResultCallback;
import com.peldatia.android.linedeco.ui.common.ViewState;

/**
 * The widget pack's detail: rendered into the screen, or the error state with its retry.
 */
class WidgetPackLoadCallback implements ResultCallback<BaseWidgetPack> {
    final WidgetPackDetailActivity activity;

    WidgetPackLoadCallback(WidgetPackDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(BaseWidgetPack result) {
        if (activity.isFinishing()) {
            return;
        }
        if (result == null) {
            // A null pack is treated as an unknown error, so it shows the same view as a failed
            // request.
            onError(ErrorType.UNKNOWN_ERROR);
            return;
        }
        // Stored first, because renderWidgetPack takes no argument.
        activity.widgetPack = result;
        activity.renderWidgetPack();
        activity.stateView.setState(ViewState.CONTENT);
    }

    @Override
    public void onError(ErrorType errorType) {
        if (!activity.isFinishing()) {
            activity.stateView.setStateWithError(ViewState.ERROR, errorType);
        }
    }
}
