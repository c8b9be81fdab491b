/*
 * Each value picks the message RecommendHelper shows; WIDGET_LIKE_SHARE falls under the default
 * case.
 */
package com.peldatia.android.linedeco.share.recommend;

/**
 * The moment a recommendation follows.
 */
public enum RecommendAction {
    AFTER_APPLY_WALLPAPER_AT_PACK,
    AFTER_KEEP_CURRENT_WALLPAPER_AT_PACK,
    AFTER_SAVE_TO_GALLERY_AT_PACK,
    AFTER_APPLY_WIDGET,
    WIDGET_LIKE_SHARE
}
