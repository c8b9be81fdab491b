/*
 * Cancel handler for the relogin popup: dismisses the popup and then opens the main screen through
 * NavigationUtils; unlike the plain cancel, it tracks no event.
 */
package com.peldatia.android.linedeco.login;

import android.app.Activity;
import android.view.View;

import com.peldatia.android.linedeco.util.NavigationUtils;

final class ReloginCancelClickListener implements View.OnClickListener {

    final LoginPopupWindow popup;
    final Activity activity;

    ReloginCancelClickListener(LoginPopupWindow popup, Activity activity) {
        this.popup = popup;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();

        NavigationUtils.openMain(activity, null, false);
    }

}
