/*
 * Read-only bean for one popup banner, with its seq, image, end page scheme and dismiss days.
 */
package com.peldatia.android.linedeco.bean.serverapi;

import java.io.Serializable;

/**
 * An event popup banner; dismissDays below 0 hides the dismiss option, 0 means never again.
 */
public class BasePopupBanner implements Serializable {
    private static final long serialVersionUID = 1L;

    int popupSeq;
    String thumbnailUrl;
    String endPage;
    /**
     * The sign of this value picks the dismiss behaviour, so 0 and negative values carry meaning
     * and are not missing data.
     */
    int dismissDays;

    public int getPopupSeq() {
        return popupSeq;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getEndPage() {
        return endPage;
    }

    public int getDismissDays() {
        return dismissDays;
    }
}
