/*
 * Decides whether a cell's badge shows: always when its discount end time is zero or less,
 * otherwise only while DiscountType reports the discount period as running.
 */
package com.peldatia.android.linedeco.ui.badge;

import com.peldatia.android.linedeco.bean.DiscountType;
import com.peldatia.android.linedeco.bean.serverapi.BaseCell;

/**
 * Whether a cell's badge may show: a cell with a discount period shows it only within that period.
 */
public class BadgeChecker {
    public static boolean canShowBadge(BaseCell cell) {
        return cell.getDiscountEndDateTime() <= 0
                || DiscountType.isDiscountTime(cell.getDiscountStartDateTime(), cell.getDiscountEndDateTime());
    }
}
