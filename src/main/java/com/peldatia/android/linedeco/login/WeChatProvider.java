/*
 * A LoginFlow whose steps either do nothing or fail at once.
 */
package com.peldatia.android.linedeco.login;

import android.app.Activity;

import com.peldatia.android.linedeco.bean.ErrorType;

/**
 * WeChat login. The app holds no WeChat SDK, so the login ends unauthorized, and there is no
 * WeChat session to check or end.
 */
class WeChatProvider extends LoginFlow {

    WeChatProvider() {
        super(AuthServiceProvider.WECHAT);
    }

    @Override
    protected void showPopup(Activity activity) {
    }

    @Override
    protected void checkToken(LoginCallback callback) {
        // A stored WeChat user is therefore always judged invalid, and StoredLoginCheck shows the
        // relogin popup.
        callback.onResult(false);
    }

    @Override
    protected void loginWithProvider(Activity activity, LoginListener callback) {
        // Fails every login without calling any outside service.
        notifyError(callback, ErrorType.UNAUTHORIZED);
    }

    @Override
    protected void finishLogin() {
    }

    @Override
    protected void cleanup() {
    }
}
