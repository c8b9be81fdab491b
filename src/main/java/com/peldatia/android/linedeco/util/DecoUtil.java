package com.peldatia.android.linedeco.util;

import com.google.gson.Gson;

/**
 * Deco helpers: JSON of the beans kept in preferences.
 */
public class DecoUtil {
    private static final Gson gson = new Gson();

    public static String toJson(Object object) {
        return gson.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }
}
