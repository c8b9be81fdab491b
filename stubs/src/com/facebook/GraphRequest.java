// Part of the Facebook SDK stand-in (see FacebookSdk): a Graph GET of "me" or of a user id,
// answered from the signed-in local account. A token that is not the current one, or whose
// account the setting no longer names, gets error 190 with sub-code 460 (session expired).
package com.facebook;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

public class GraphRequest {
    public interface Callback {
        void onCompleted(GraphResponse response);
    }

    private final AccessToken accessToken;
    private final String graphPath;
    private final Bundle parameters;
    private Callback callback;

    /**
     * The HTTP method is ignored, as is every parameter but access_token: no "fields" list narrows
     * the answer, which always holds id and name.
     */
    public GraphRequest(AccessToken accessToken, String graphPath, Bundle parameters, HttpMethod httpMethod, Callback callback) {
        this.accessToken = accessToken;
        this.graphPath = graphPath;
        this.parameters = parameters;
        this.callback = callback;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * The request is answered on the main thread; the SDK runs it on a background thread.
     */
    public void executeAsync() {
        FacebookSdk.post(new Runnable() {
            @Override
            public void run() {
                GraphResponse response = execute();
                if (callback != null) {
                    callback.onCompleted(response);
                }
            }
        });
    }

    private GraphResponse execute() {
        AccessToken current = AccessToken.getCurrentAccessToken();
        String token = accessToken != null ? accessToken.getToken()
                : parameters != null ? parameters.getString("access_token") : null;
        if (current == null || !current.getToken().equals(token) || !current.account.equals(FacebookSdk.account())) {
            return new GraphResponse(null, new FacebookRequestError(190, 460));
        }
        if (!graphPath.equals("me") && !graphPath.equals(current.userId)) {
            return new GraphResponse(null, new FacebookRequestError(803, 0));
        }
        try {
            JSONObject user = new JSONObject();
            user.put("id", current.userId);
            user.put("name", current.account);
            return new GraphResponse(user, null);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
