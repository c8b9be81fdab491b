/*
 * Receives the Facebook SDK's login outcome and turns it into provider calls. Success builds an
 * AuthUser from the granted token and waits for the profile; cancel and error go straight to the
 * listener.
 */
package com.peldatia.android.linedeco.login;

import com.peldatia.android.linedeco.bean.ErrorType;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;

class FacebookLoginCallback implements FacebookCallback<LoginResult> {

  final FacebookProvider provider;
  final LoginListener    listener;

  FacebookLoginCallback(final FacebookProvider provider, final LoginListener listener) {
    this.provider = provider;
    this.listener = listener;
  }

  @Override
  public void onSuccess(final LoginResult result) {
    handleResult(result);
  }

  public void handleResult(final LoginResult result) {
    // Expiry is stored as epoch milliseconds taken from the token's Date. Success is reported
    // later by the profile step, not here.
    final AuthUser loginInfo = new AuthUser(AuthServiceProvider.FACEBOOK);
    loginInfo.setAccessToken(result.getAccessToken().getToken());
    loginInfo.setLoginExpire(result.getAccessToken().getExpires().getTime());

    provider.waitForProfile(loginInfo, listener);
  }

  @Override
  public void onCancel() {
    provider.notifyCancel(listener);
  }

  @Override
  public void onError(final FacebookException exception) {
    // Every SDK exception maps to AUTHORIZE_FAILED, and its details are dropped.
    provider.notifyError(listener, ErrorType.AUTHORIZE_FAILED);
  }
}
