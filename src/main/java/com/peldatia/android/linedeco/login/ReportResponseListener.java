/*
 * Success listener for the login-method report request; the response body is ignored.
 */
package com.peldatia.android.linedeco.login;

import com.android.volley.Response;

class ReportResponseListener implements Response.Listener<String> {

    final LoginMethodReporter owner;
    
    ReportResponseListener(LoginMethodReporter owner) {
        this.owner = owner;
    }
    
    @Override
    public void onResponse(String response) {
        
    }
    
}
