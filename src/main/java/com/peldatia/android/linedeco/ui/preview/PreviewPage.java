/*
 * Immutable value object: both fields are set once in the constructor and afterwards only read
 * through the getters.
 */
package com.peldatia.android.linedeco.ui.preview;

/**
 * One page of a pack's preview pager: the image URL, and whether the page carries the
 * limited-period-free mark.
 */
public class PreviewPage {
    private final String imageUrl;
    private final boolean limitedFree;

    public PreviewPage(String imageUrl, boolean limitedFree) {
        this.imageUrl = imageUrl;
        this.limitedFree = limitedFree;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public boolean isLimitedFree() {
        return limitedFree;
    }
}
