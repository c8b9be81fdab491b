/*
 * Binds a loading dialog to one request: the dialog is shown when loading starts, dismissed when
 * loading finishes and cancelled rather than dismissed on error. A null dialog is ignored in every
 * case.
 */
package com.peldatia.android.linedeco.ui.home;

import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.callback.RequestListener;
import com.peldatia.android.linedeco.ui.dialog.LoadingDialog;

class LoadingCallback implements RequestListener {

    final HomeFragment home;

    final LoadingDialog dialog;

    LoadingCallback(HomeFragment home, LoadingDialog dialog) {
        this.home = home;
        this.dialog = dialog;
    }

    @Override
    public void onLoadStart() {
        if (dialog != null) {
            dialog.show();
        }
    }

    @Override
    public void onLoadFinish() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void onLoadError(ErrorType errorType) {
        if (dialog != null) {
            dialog.cancel();
        }
    }
}
