package com.peldatia.android.linedeco.ui.widget;

import com.peldatia.android.linedeco.bean.DecoType;
import com.peldatia.android.linedeco.callback.ApiManager;
import com.peldatia.android.linedeco.ui.newcard.adapter.TabItemBrickCardAdapter;

/**
 * Widget Pack 상세 화면 하단의 위젯팩 목록
 */
class WidgetPackAdapter extends TabItemBrickCardAdapter {

    final WidgetPackDetailActivity activity;
    /**
     * Page number sent with each list request, starting at 1.
     */
    int page = 1;
    /**
     * True from a request until its answer: more is asked for once a page is in.
     */
    boolean loading;

    public WidgetPackAdapter(WidgetPackDetailActivity activity) {
        super(DecoType.WIDGETPACK, false);
        this.activity = activity;
    }

    /**
     * No request is made until the pack has loaded, since the list is keyed by the pack's theme
     * seq.
     */
    @Override
    public void requestData() {
        if (activity.widgetPack!=null && !loading) {
            loading = true;
            ApiManager.getWidgetPackPage(page, activity.widgetPack.getThemeSeq(), new WidgetListCallback(this));
        }
    }


}
