/*
 * Fails a Facebook login with UNAUTHORIZED when run. waitForProfile posts it 20 s ahead, and
 * clearing the provider's handler first cancels it.
 */
package com.peldatia.android.linedeco.login;

import com.peldatia.android.linedeco.bean.ErrorType;

class TimeoutRunnable implements Runnable {
  
	final FacebookProvider provider;
	final LoginListener    listener;
	
	TimeoutRunnable(final FacebookProvider provider, final LoginListener listener) {
		this.provider = provider;
		this.listener = listener;
	}
	
  @Override
  public void run() {
    provider.notifyError(listener, ErrorType.UNAUTHORIZED);
  }
}
