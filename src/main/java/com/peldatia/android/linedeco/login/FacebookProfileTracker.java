/*
 * Waits for the SDK to announce a current profile after waitForProfile has built this tracker. It
 * then either starts the profile fetch or fails the login with UNAUTHORIZED.
 */
package com.peldatia.android.linedeco.login;

import com.peldatia.android.linedeco.bean.ErrorType;
import com.facebook.AccessToken;
import com.facebook.Profile;
import com.facebook.ProfileTracker;

class FacebookProfileTracker extends ProfileTracker {
  
	final FacebookProvider provider;
	final AuthUser loginInfo;
	final LoginListener listener;
	
	FacebookProfileTracker(final FacebookProvider provider, final AuthUser loginInfo, final LoginListener listener) {
		this.provider = provider;
		this.loginInfo = loginInfo;
		this.listener = listener;
	}
	
  @Override
  protected void onCurrentProfileChanged(final Profile oldProfile, final Profile newProfile) {
    
    // Clears the pending 20 s timeout, so it cannot report an error after this outcome.
    provider.handler.removeCallbacksAndMessages(null);
    
    if (AccessToken.getCurrentAccessToken() != null && newProfile != null) {
      // The profile passed on is read again from the SDK rather than taken from newProfile.
      final Profile profile = Profile.getCurrentProfile();
      provider.fillProfile(profile, loginInfo, listener);
    } else {
      provider.notifyError(listener, ErrorType.UNAUTHORIZED);
    }
  }
}
