/*
 * Plain constants with no fields, used as map keys.
 */
package com.peldatia.android.linedeco.callback;

/**
 * Keys of the map ApiManager.loadDecoFromMap reads.
 */
public enum CacheKey {
    SEQ, CATEGORY_TYPE
}
