package com.peldatia.android.linedeco.bean;

import com.google.gson.Gson;

/**
 * JSON reading for the old-version beans.
 */
public class JsonUtil {
    /**
     * Null for a null or empty text.
     */
    public static <T> T fromJson(String json, Class<T> type) {
        return new Gson().fromJson(json, type);
    }
}
