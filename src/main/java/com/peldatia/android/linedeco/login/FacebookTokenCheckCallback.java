/*
 * Decides whether a Facebook token still holds, from the Graph "me" response sent by
 * FacebookProvider.checkToken.
 */
package com.peldatia.android.linedeco.login;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

class FacebookTokenCheckCallback implements GraphRequest.Callback {

  final FacebookProvider provider;
  final LoginCallback    callback;

  FacebookTokenCheckCallback(final FacebookProvider provider, final LoginCallback callback) {
    this.provider = provider;
    this.callback = callback;
  }

  @Override
  public void onCompleted(final GraphResponse response) {
    // Only error 190 with subcode 458 or 460 reports false. A success, any other error code, or
    // another subcode reports true; for example, code 190 with subcode 463 gives true.
    if (response.getError() != null && response.getError().getErrorCode() == provider.authErrorCode) {
      final int subErrorCode = response.getError().getSubErrorCode();

      if (subErrorCode == provider.invalidSessionSubCode || subErrorCode == provider.sessionExpiredSubCode) {
        if (callback != null) {
          callback.onResult(false);
        }
        return;
      }
    }

    if (callback != null) {
      callback.onResult(true);
    }
  }

}
