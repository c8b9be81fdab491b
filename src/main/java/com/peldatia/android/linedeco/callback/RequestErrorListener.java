/*
 * Volley error listener tied to one ApiRequest and its callback. It derives an ErrorType from the
 * failure, logs it with the request's name and passes it to the callback's onError.
 */
package com.peldatia.android.linedeco.callback;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volleyextend.request.ApiRequest;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.util.log.Logger;

import java.nio.charset.StandardCharsets;

/**
 * Maps a failed request to an ErrorType: the "code" of the error body {"code":N,"message":...},
 * else the HTTP status; no answer at all (no connection, timeout) is UNKNOWN_ERROR.
 */
class RequestErrorListener implements Response.ErrorListener {
    final ApiRequest request;
    final ResultCallback<?> callback;

    RequestErrorListener(ApiRequest request, ResultCallback<?> callback) {
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ErrorType errorType = toErrorType(error.networkResponse);
        Logger.debug("ApiManager", request.getName() + ":error:" + errorType + ":" + error);
        callback.onError(errorType);
    }

    static ErrorType toErrorType(NetworkResponse response) {
        if (response == null) {
            return ErrorType.UNKNOWN_ERROR;
        }
        // Malformed JSON, a non-numeric code or a null data array each throw a RuntimeException
        // here, and the status code is used instead.
        try {
            // The body is decoded as UTF-8 JSON. Status 400 with {"code":1002} yields
            // ErrorType.get(1002), not ErrorType.get(400).
            JsonElement body = JsonParser.parseString(new String(response.data, StandardCharsets.UTF_8));
            if (body.isJsonObject() && ((JsonObject) body).has("code")) {
                return ErrorType.get(((JsonObject) body).get("code").getAsInt());
            }
        } catch (RuntimeException e) {
            // not a JSON error body: the status decides
        }
        // Also reached for JSON that is not an object or that lacks a code member; status 503 with
        // such a body gives ErrorType.get(503).
        return ErrorType.get(response.statusCode);
    }
}
