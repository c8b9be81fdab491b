/*
 * Wraps the list so the whole set can be saved as one JSON string.
 */
package com.peldatia.android.linedeco.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

/**
 * A list of old-version wallpapers, kept as JSON in saved state.
 */
public class DecoList implements Serializable {
    private static final long serialVersionUID = 1L;

    List<Wallpaper> list;

    public List<Wallpaper> getList() {
        return list;
    }

    public void setList(List<Wallpaper> list) {
        this.list = list;
    }

    public String toJson() {
        // Makes a new Gson on each call; each element is written with its Wallpaper fields,
        // including banner and share content.
        return new Gson().toJson(this);
    }
}
