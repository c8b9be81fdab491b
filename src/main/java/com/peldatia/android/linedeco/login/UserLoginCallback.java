/*
 * Handles the server's reply to a login. On success it saves and installs the user, updates the
 * join agreement, progress flag and tags, then fetches the coin balance, and its BalanceCallback
 * reports the success. On error it reports the error and resets AppState.
 */
package com.peldatia.android.linedeco.login;

import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.LineDecoPreferenceHelper;
import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.bean.serverapi.BaseUser;
import com.peldatia.android.linedeco.callback.ApiManager;
import com.peldatia.android.linedeco.callback.ResultCallback;

class UserLoginCallback implements ResultCallback<BaseUser> {

  final ServerLoginListener parent;
  final AuthUser   loginInfo;

  UserLoginCallback(final ServerLoginListener parent, final AuthUser loginInfo) {
    this.parent = parent;
    this.loginInfo = loginInfo;
  }

  @Override
  public void onResult(final BaseUser user) {
    LineDecoPreferenceHelper.saveAuthUser(loginInfo);
    AppState.currentUser = loginInfo;

    if (!loginInfo.isJoinAgreed()) {
      // 만일 회원이었는데 joinAgreed가 NO인 경우 YES로 바꿔준다
      LineDecoPreferenceHelper.markUserJoinAgreed();
    }

    if (parent.isLoginRequest) {
      AppState.loginInProgress = false;
    }

    // An absent or empty tag list leaves the existing tags unchanged.
    if (user.getTags() != null && user.getTags().size() > 0) {
      LineDecoApplication.tagViewCounter.setTags(user.getTags());
    }

    // The listener learns of success only after this request returns, whatever its outcome.
    ApiManager.getCoinBalance(new BalanceCallback(this));
  }

  @Override
  public void onError(final ErrorType error) {
    if (parent.isLoginRequest) {
      AppState.loginInProgress = false;
    }

    parent.listener.onLoginError(error);
    AppState.reset();
  }
}
