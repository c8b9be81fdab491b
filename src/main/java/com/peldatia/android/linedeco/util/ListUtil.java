/*
 * Null-safe helpers that test a value for emptiness and take the cells of one item type from a
 * list, starting at an offset.
 */
package com.peldatia.android.linedeco.util;

import com.peldatia.android.linedeco.bean.CellItemType;
import com.peldatia.android.linedeco.bean.serverapi.BaseCell;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * List helpers.
 */
public class ListUtil {

    /**
     * True for null and for an empty collection; any other object counts as not empty.
     */
    public static boolean isEmpty(Object list) {
        // Takes Object, so any value can be passed; a String, even an empty one, counts as not
        // empty.
        return list == null || (list instanceof Collection && ((Collection<?>) list).isEmpty());
    }

    /**
     * The cells of the item type, from the fromIndex-th of them on (e.g. wallpaper cells not
     * saved yet).
     */
    public static List<BaseCell> subListByType(List<BaseCell> cells, CellItemType itemType, int fromIndex) {
        List<BaseCell> ofType = new ArrayList<BaseCell>();
        if (cells != null) {
            for (BaseCell cell : cells) {
                if (CellItemType.find(cell.getItemType()) == itemType) {
                    ofType.add(cell);
                }
            }
        }
        // fromIndex is clamped to 0..size: with 5 matching cells, 3 returns the 4th and 5th, 9
        // returns none and -2 returns all. The copy detaches the result from ofType.
        return new ArrayList<BaseCell>(ofType.subList(Math.min(Math.max(fromIndex, 0), ofType.size()), ofType.size()));
    }
}
