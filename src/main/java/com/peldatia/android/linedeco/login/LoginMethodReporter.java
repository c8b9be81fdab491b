/*
 * Builds and sends one analytics GET request describing which login-capable apps are installed. It
 * runs on its own thread via LoginAppRegistry.report, builds the query string from server settings
 * and each registry entry, and queues the request on the shared Volley queue.
 */
package com.peldatia.android.linedeco.login;

import android.content.Context;
import android.content.pm.PackageManager;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volleyextend.ExtendedRetryPolicy;
import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.callback.ApiManager;
import com.peldatia.android.linedeco.callback.ServerMode;
import com.peldatia.android.linedeco.util.log.Logger;

final class LoginMethodReporter implements Runnable {

    final Context context;
    final String from;

    LoginMethodReporter(Context context, String from) {
        this.context = context;
        this.from = from;
    }

    @Override
    public void run() {
        try {
            PackageManager pManager = context.getPackageManager();
            String url = ServerMode.getBaseUrl() + "/analytics/write?_EventID_=DecoLoginMethodReport";
            url += "&OS=a";
            url += "&From=" + from;
            url += "&Locale=" + ApiManager.getLanguage();
            url += "&Country=" + ApiManager.getCountry();
            // Phase is the current server mode's name in lower case.
            url += "&Phase=" + ServerMode.getCurrent().toString().toLowerCase();
            // One key per registry entry, e.g. &LINE=USER&GOOGLEP=NONE, each value PRE, USER or
            // NONE.
            for (LoginAppInfo appInfo : LoginAppRegistry.APPS) {
                url += "&" + appInfo.getDisplayName() + "=" + appInfo.getInstallType(pManager);
            }
            Logger.log("LoginMethodReporter", url);
            // The report goes on the app's one request queue.
            RequestQueue queue = LineDecoApplication.requestQueue;
            StringRequest request = new StringRequest(Request.Method.GET, url, new ReportResponseListener(this), new ReportErrorListener(this));
            request.setRetryPolicy(new ExtendedRetryPolicy(5000, 1, 1.0f));
            queue.add(request);
        } catch (Exception e) {
            Logger.log("LoginMethodReporter", "error", e);
        }
    }
    
}
