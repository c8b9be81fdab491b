package com.peldatia.android.linedeco.util;

import java.util.Collection;

/**
 * List helpers.
 */
public class ListUtil {

    /**
     * True for null and for an empty collection; any other object counts as not empty.
     */
    public static boolean isEmpty(Object list) {
        return list == null || (list instanceof Collection && ((Collection<?>) list).isEmpty());
    }
}
