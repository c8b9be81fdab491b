/*
 * Runnable that the activity's handler runs later; it calls showRecommend with the stored action
 * and ignores the result, and showRecommend returns false without showing once the activity is
 * finishing.
 */
package com.peldatia.android.linedeco.ui.widget;

import com.peldatia.android.linedeco.share.recommend.RecommendAction;

class DelayedRecommendTask implements Runnable {
    final WidgetPackDetailActivity activity;
    final RecommendAction recommendType;

    DelayedRecommendTask(WidgetPackDetailActivity activity, RecommendAction recommendType) {
        this.activity = activity;
        this.recommendType = recommendType;
    }

    @Override
    public void run() {
        activity.showRecommend(recommendType);
    }
}
