/*
 * Collects JSON objects in insertion order and renders them as text lines.
 */
package com.peldatia.android.mplatform.payload;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Events waiting to be appended to the event log, one JSON object a line.
 */
public class EventBatch {
    private final List<JSONObject> events = new ArrayList<JSONObject>();

    public void add(JSONObject event) {
        events.add(event);
    }

    public String toText() {
        StringBuilder sb = new StringBuilder();
        for (JSONObject event : events) {
            // Every line ends in '\n', the last one included, so two batches appended to one file
            // stay on separate lines. An empty batch renders as "".
            sb.append(event.toString()).append('\n');
        }
        return sb.toString();
    }
}
