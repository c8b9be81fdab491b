/*
 * Describes one API call as a name, a response Type and an ordered parameter map. put() returns
 * this so that factories can chain parameters, and getParams() hands out the map itself rather
 * than a copy.
 */
package com.android.volleyextend.request;

import com.android.volley.Request;

import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One request to the content server: POST {baseUrl}/api/{name} with the params (nested maps
 * allowed) as a JSON body; the answer is read as responseType.
 */
public class ApiRequest {
    private final String name;
    private final Type responseType;
    /**
     * LinkedHashMap keeps insertion order, so parameters appear in the order put() was called;
     * putting an existing key replaces its value but keeps its first position.
     */
    private final Map<String, Object> params = new LinkedHashMap<>();

    public ApiRequest(String name, Type responseType) {
        this.name = name;
        this.responseType = responseType;
    }

    public ApiRequest put(String key, Object value) {
        params.put(key, value);
        return this;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return "/api/" + name;
    }

    public int getMethod() {
        return Request.Method.POST;
    }

    public Type getResponseType() {
        return responseType;
    }

    public Map<String, Object> getParams() {
        return params;
    }
}
