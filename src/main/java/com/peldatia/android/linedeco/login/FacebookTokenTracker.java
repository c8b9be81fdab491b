/*
 * Reports every new non-null Facebook access token, with its expiry in epoch milliseconds, to the
 * provider's reportLogin. A token that becomes null is ignored.
 */
package com.peldatia.android.linedeco.login;

import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;

class FacebookTokenTracker extends AccessTokenTracker {
  
    final FacebookProvider provider;
    
  FacebookTokenTracker( final FacebookProvider provider ) {
  	super();
  	this.provider = provider;
  }
  
  @Override
  protected void onCurrentAccessTokenChanged(final AccessToken oldAccessToken, final AccessToken currentAccessToken) {
    if (currentAccessToken != null) {
      // Runs for any token change the SDK announces while tracking, not only changes caused by
      // this login.
      provider.reportLogin(AuthServiceProvider.FACEBOOK, currentAccessToken.getToken(), null, null,
          currentAccessToken.getExpires().getTime());
    }
  }
}
