/*
 * Turns an upload answer into one result-code string and never throws.
 */
package com.peldatia.android.mplatform.net;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the result code of an upload answer: the "resultCode" of a JSON body, else the trimmed
 * body itself.
 */
public class ResponseParser {
    public static String getResultCode(String body) {
        if (body == null) {
            return "";
        }
        try {
            // optString gives "" when the JSON object has no resultCode key.
            return new JSONObject(body).optString("resultCode");
        } catch (JSONException e) {
            // Anything that is not a JSON object lands here, a JSON array included; a body of "
            // OK\n" yields "OK".
            return body.trim();
        }
    }
}
