/*
 * Receives the outcome of a login: the signed-in user, an error, or a cancel.
 */
package com.peldatia.android.linedeco.login;

import com.peldatia.android.linedeco.bean.ErrorType;

public interface LoginListener {
  void onLoginSuccess(AuthUser authUser);

  void onLoginError(ErrorType error);

  void onCancel();
}
