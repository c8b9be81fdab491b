/*
 * Walks the popup banners in order with a transient cursor, so a deserialized copy starts again at
 * the first banner.
 */
package com.peldatia.android.linedeco.bean.serverapi;

import java.util.List;

/**
 * The event popup banners, read one after another with hasNext/getNext.
 */
public class BasePopupBannerList extends BaseResponse {
    private static final long serialVersionUID = 1L;

    List<BasePopupBanner> popupBannerList;

    public List<BasePopupBanner> getPopupBannerList() {
        return popupBannerList;
    }

    /**
     * Position of the next banner; not part of the JSON.
     */
    transient int nextIndex;

    public boolean hasNext() {
        return popupBannerList != null && nextIndex < popupBannerList.size();
    }

    public BasePopupBanner getNext() {
        // Call only when hasNext is true; past the end of the list, get throws.
        return popupBannerList.get(nextIndex++);
    }
}
