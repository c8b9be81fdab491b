/*
 * Each builder wraps a single event into a one-element EventBatch. Every event carries its type
 * and a millisecond time, plus one field for its kind.
 */
package com.peldatia.android.mplatform.payload;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the agent's payloads: the client info sent on the first start, and a sync event.
 */
public class PayloadBuilder {
    public static EventBatch build(JSONObject clientInfo) throws JSONException {
        // For example {"type":"clientInfo","time":…,"clientInfo":{…}}.
        return single(event("clientInfo").put("clientInfo", clientInfo));
    }

    public static EventBatch build(boolean scheduled) throws JSONException {
        // The scheduled flag is recorded exactly as the caller passes it.
        return single(event("sync").put("scheduled", scheduled));
    }

    private static JSONObject event(String type) throws JSONException {
        // Uses wall-clock milliseconds, so the time follows the device clock and jumps if that
        // clock is changed.
        return new JSONObject().put("type", type).put("time", System.currentTimeMillis());
    }

    private static EventBatch single(JSONObject event) {
        EventBatch batch = new EventBatch();
        batch.add(event);
        return batch;
    }
}
