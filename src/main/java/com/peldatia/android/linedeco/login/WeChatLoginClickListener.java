/*
 * WeChat button handler for the login popup: if the WeChat package is installed it starts the
 * login and dismisses the popup, and otherwise it sends the user to the package's store page.
 */
package com.peldatia.android.linedeco.login;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;

import com.peldatia.android.linedeco.LineDecoApplication;

final class WeChatLoginClickListener implements View.OnClickListener {

    final Activity activity;
    final LoginListener callback;
    final LoginPopupWindow popup;

    WeChatLoginClickListener(Activity activity, LoginListener callback, LoginPopupWindow popup) {
        this.activity = activity;
        this.callback = callback;
        this.popup = popup;
    }

    public void onClick(View v) {
        try {
            // The result is unused; the call serves only to throw NameNotFoundException when the
            // package is missing, which skips the login and keeps the popup open.
            LineDecoApplication.getPackageManagerStatic().getApplicationInfo("com.tencent.mm", PackageManager.GET_META_DATA);
            AppState.startLogin(AuthServiceProvider.WECHAT, activity, callback);
            popup.dismiss();
        } catch (PackageManager.NameNotFoundException e) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.tencent.mm"));
            try {
                // On devices with no handler for market: links the exception is dropped and
                // nothing happens.
                activity.startActivity(intent);
            } catch (ActivityNotFoundException e2) {
            }
        }
    }

}
