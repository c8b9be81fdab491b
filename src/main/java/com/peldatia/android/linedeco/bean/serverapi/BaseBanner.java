/*
 * Read-only value bean for a banner; the fields have no setters, so code outside this package can
 * only read them.
 */
package com.peldatia.android.linedeco.bean.serverapi;

import java.io.Serializable;

/**
 * A banner: background color, image and the scheme of the end page it opens.
 */
public class BaseBanner implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * A raw int as sent; no conversion happens here.
     */
    int color;
    String thumbnalUrl;
    String endpage;

    public int getColor() {
        return color;
    }

    public String getThumbnalUrl() {
        return thumbnalUrl;
    }

    public String getEndpage() {
        return endpage;
    }
}
