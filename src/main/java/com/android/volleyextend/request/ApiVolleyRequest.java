/*
 * Wraps an ApiRequest as a Volley request. The constructor fixes the method and URL and turns
 * caching off. Volley then calls getBody when sending and parseNetworkResponse on its network
 * thread, and deliverResponse hands the result to the listener. The listener field is the only
 * state that cancel and delivery share, and both touch it under the instance lock.
 */
package com.android.volleyextend.request;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.peldatia.android.linedeco.callback.ApiManager;
import com.peldatia.android.linedeco.callback.ServerMode;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The Volley request of an ApiRequest: posts its params with the common fields as a JSON body to
 * {baseUrl}/api/{name} and reads the answer with Gson into the request's response type (a String
 * type gets the raw body). Either listener may be null.
 */
public class ApiVolleyRequest<T> extends Request<T> {
    /**
     * One Gson instance serves every request; Gson is thread-safe, so building bodies and parsing
     * answers on different threads can share it.
     */
    private static final Gson gson = new Gson();

    private final ApiRequest apiRequest;
    /**
     * Not final because cancel clears it; it is read and written only under the instance lock.
     */
    private Response.Listener<T> listener;

    public ApiVolleyRequest(ApiRequest apiRequest, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        // The URL is built from the base URL current at construction, so a later server mode
        // change does not reach requests already built.
        super(apiRequest.getMethod(), ServerMode.getBaseUrl() + apiRequest.getPath(), errorListener);
        this.apiRequest = apiRequest;
        this.listener = listener;
        // With caching off, the cache entry made by parseCacheHeaders is never stored, so every
        // call reaches the server.
        setShouldCache(false);
    }

    public ApiRequest getApiRequest() {
        return apiRequest;
    }

    @Override
    public String getBodyContentType() {
        return "application/json; charset=utf-8";
    }

    @Override
    public byte[] getBody() {
        // Params are copied in insertion order and the common fields go last; a param with the
        // same key as a common field is overwritten by it.
        Map<String, Object> body = new LinkedHashMap<>(apiRequest.getParams());
        body.put("language", ApiManager.getLanguage());
        body.put("country", ApiManager.getCountry());
        body.put("uuid", ApiManager.getUuid());
        body.put("pushToken", ApiManager.getPushToken());
        body.put("ts", ApiManager.getTimeStamp());
        // Volley calls getBody at send time, and again on a retry, so the timestamp and push token
        // are read then, not when the request was built.
        return gson.toJson(body).getBytes(StandardCharsets.UTF_8);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            // Uses the charset named in Content-Type, falling back to UTF-8 when the header names
            // none.
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
            // The casts are unchecked, so T must match getResponseType; Gson yields null for an
            // empty body.
            T result = apiRequest.getResponseType() == String.class ? (T) json : (T) gson.fromJson(json, apiRequest.getResponseType());
            return Response.success(result, HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            // Any failure, such as malformed JSON or an unknown charset, becomes a ParseError that
            // Volley routes to the error listener.
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(T response) {
        Response.Listener<T> target;
        // Copies the listener under the lock so a concurrent cancel cannot clear it between the
        // null check and the call.
        synchronized (this) {
            target = listener;
        }
        if (target != null) {
            target.onResponse(response);
        }
    }

    @Override
    public void cancel() {
        super.cancel();
        synchronized (this) {
            // After this, a response already on its way to delivery is dropped without reaching
            // any listener.
            listener = null;
        }
    }
}
