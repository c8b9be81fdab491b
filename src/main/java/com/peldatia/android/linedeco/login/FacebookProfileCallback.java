/*
 * Handles the Graph response for the user's profile node, which FacebookProvider.fillProfile
 * requests. It reads the gender field into the AuthUser, and for male or female it asks the
 * AgentManager to sync with a flag. Whatever happens, including a missing field or a null body,
 * the listener is then told of success through the provider.
 */
package com.peldatia.android.linedeco.login;

import android.util.Log;

import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.util.log.Logger;
import com.peldatia.android.mplatform.agent.AgentManager;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

import org.json.JSONException;
import org.json.JSONObject;

class FacebookProfileCallback implements GraphRequest.Callback {
  
	final FacebookProvider provider;
	final AuthUser loginInfo;
	final LoginListener listener;
	
	FacebookProfileCallback(final FacebookProvider provider, final AuthUser loginInfo, final LoginListener listener) {
		this.provider = provider;
		this.loginInfo = loginInfo;
		this.listener = listener;
	}
	
  @Override
  public void onCompleted(final GraphResponse response) {
    JSONObject result = response.getJSONObject();
    
    final AgentManager agentManager = AgentManager.getInstance(LineDecoApplication.getAppContext());
    try {
      if (result != null) {
        // getString throws JSONException when gender is absent. The catch logs it and leaves the
        // gender unset here, and login still succeeds.
        final String gender = result.getString("gender");
              
        // Mapping: male gives 1 with requestSync(true), female gives 2 with requestSync(false),
        // and any other value gives 0 with no sync.
        if (gender.equals("male")) {
          loginInfo.setGender(1);
          if (agentManager != null) {
            agentManager.requestSync(true);
          }        
        } else if (gender.equals("female")) {
          loginInfo.setGender(2);
          if (agentManager != null) {
            agentManager.requestSync(false);
          }        
        } else {
          loginInfo.setGender(0);              
        }
      } else {
        loginInfo.setGender(0);
      }      
    } catch (final JSONException e) {
      Logger.error(FacebookProvider.TAG, Log.getStackTraceString(e));
    }   

    provider.notifySuccess(listener, loginInfo);
  }
}
