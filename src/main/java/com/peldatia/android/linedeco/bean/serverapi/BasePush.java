/*
 * Read-only bean for a local push: seq, title, content, image URL and scheme, plus a use number
 * kept as a raw int.
 */
package com.peldatia.android.linedeco.bean.serverapi;

/**
 * Content of a local push.
 */
public class BasePush extends BaseResponse {
    private static final long serialVersionUID = 1L;

    int use;
    int seq;
    String title;
    String content;
    String imageUrl;
    String scheme;

    public int getUse() {
        return use;
    }

    public int getSeq() {
        return seq;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getScheme() {
        return scheme;
    }

    /**
     * A push can be shown only with a title and a content.
     */
    public boolean isProperData() {
        // Example: title "Sale" with an empty content is rejected, because both strings must be
        // non-null and non-empty.
        return title != null && title.length() > 0 && content != null && content.length() > 0;
    }
}
