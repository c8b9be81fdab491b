/*
 * Last step of a server login, run when the coin balance request returns. Both success and error
 * report the login as a success, so a failed balance lookup never fails the login.
 */
package com.peldatia.android.linedeco.login;

import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.bean.serverapi.BasePurchaseCoinBalance;
import com.peldatia.android.linedeco.callback.ResultCallback;

class BalanceCallback implements ResultCallback<BasePurchaseCoinBalance> {

  final UserLoginCallback parent;

  BalanceCallback(final UserLoginCallback parent) {
    this.parent = parent;
  }

  @Override
  public void onResult(final BasePurchaseCoinBalance coinBalance) {
    AppState.setCoinBalance(coinBalance);

    // The listener hears of success before the login state is recorded and AppState is reset.
    parent.parent.listener.onLoginSuccess(parent.loginInfo);
    AppState.setLoginState(parent.parent.loginState);
    AppState.reset();
  }

  @Override
  public void onError(final ErrorType error) {
    parent.parent.listener.onLoginSuccess(parent.loginInfo);

    AppState.setLoginState(parent.parent.loginState);
    AppState.reset();
  }

}
