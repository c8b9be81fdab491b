/*
 * Registered through RecommendHelper.addListener and called for each dismissed dialog.
 */
package com.peldatia.android.linedeco.share.recommend;

/**
 * Told when a recommendation popup closed.
 */
public interface RecommendListener {
    void onRecommendClosed();
}
