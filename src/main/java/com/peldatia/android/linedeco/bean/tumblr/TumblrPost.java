/*
 * Gallery post bean; photos starts as an empty ArrayList, so getListPhotoUrl can call isEmpty
 * without a null check.
 */
package com.peldatia.android.linedeco.bean.tumblr;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A gallery post: a title and its photo URLs; the list shows the first photo.
 */
public class TumblrPost implements Serializable {
    private static final long serialVersionUID = 1L;

    String title;
    List<String> photos = new ArrayList<>();

    public String getTitle() {
        return title;
    }

    public List<String> getPhotos() {
        return photos;
    }

    public String getListPhotoUrl() {
        // Returns null for a post with no photos instead of throwing.
        return photos.isEmpty() ? null : photos.get(0);
    }
}
