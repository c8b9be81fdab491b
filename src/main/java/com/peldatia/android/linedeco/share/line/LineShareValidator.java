/*
 * One null-guarded check on a share content.
 */
package com.peldatia.android.linedeco.share.line;

import com.peldatia.android.linedeco.bean.ShareContent;

/**
 * Tells a share content that belongs to a LINE share event: one with its deco and a quota.
 */
public class LineShareValidator {
    public static boolean isShareEvent(ShareContent content) {
        // The && chain stops at the first null, so no part is read through a null. A maxCount of 0
        // or less means there is no share event.
        return content != null && content.getDeco() != null && content.getShareEvent() != null
                && content.getShareEvent().getQuota() != null && content.getShareEvent().getQuota().getMaxCount() > 0;
    }
}
