/*
 * Callback that the gallery adapter invokes when its page count changes.
 */
package com.peldatia.android.linedeco.ui.gallery;

/**
 * Told when the gallery pager's pages were (re)built.
 */
interface GalleryPagerListener {
    void onPagesChanged();
}
