/*
 * A cell passes only when it is not null, its item seq is positive and CellItemType.find knows its
 * item type, so seq 0 or an unknown type fails.
 */
package com.peldatia.android.linedeco.util;

import com.peldatia.android.linedeco.bean.CellItemType;
import com.peldatia.android.linedeco.bean.serverapi.BaseCell;

/**
 * A cell can open a detail screen when it names a known item type and an item.
 */
public class CellValidator {
    public static boolean isValid(BaseCell cell) {
        return cell != null && cell.getItemSeq() > 0 && CellItemType.find(cell.getItemType()) != null;
    }
}
