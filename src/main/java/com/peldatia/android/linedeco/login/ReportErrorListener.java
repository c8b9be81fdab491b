/*
 * Error listener for the login-method report request; it ignores the error, so a failed report is
 * neither retried here nor passed on.
 */
package com.peldatia.android.linedeco.login;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ReportErrorListener implements Response.ErrorListener {

    final LoginMethodReporter owner;
    
    ReportErrorListener(LoginMethodReporter owner) {
        this.owner = owner;
    }
    
    @Override
    public void onErrorResponse(VolleyError error) {
        
    }

}
