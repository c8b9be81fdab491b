/*
 * Handles clicks inside a theme store card group. When the clicked view is the see-all button, it
 * asks the owning ThemeStoreFragment to open that group's collection and then records a click
 * event.
 */
package com.peldatia.android.linedeco.ui.theme;

import android.view.View;

import com.peldatia.android.linedeco.R;
import com.peldatia.android.linedeco.bean.serverapi.BaseCell;
import com.peldatia.android.linedeco.event.EventName;
import com.peldatia.android.linedeco.event.EventTracker;
import com.peldatia.android.linedeco.ui.newcard.adapter.NewCardAdapter;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.ICardGroupViewType;

class SeeAllGroupClickListener implements NewCardAdapter.OnCardGroupClickListener<BaseCell> {

    final ThemeStoreFragment parent;

    SeeAllGroupClickListener(ThemeStoreFragment pParent) {
        parent = pParent;
    }

    @Override
    public void onCardGroupClick(ICardGroupViewType type, BaseCell group, View view, int position) {
        handleGroupClick(type, group, view, position);
    }

    /**
     * Dispatches on the clicked view's id. Clicks on any other view in the group reach the default
     * branch and do nothing. The collection is opened before tracking, which sends the fragment's
     * tracking category, the group's item seq and the position.
     */
    public void handleGroupClick(ICardGroupViewType type, BaseCell group, View view, int position) {
        switch (view.getId()) {
            case R.id.cc_button_see_all:
                parent.openCollection(group);
                EventTracker.trackClick(EventName.PACK_TAB_COLLECTION, parent.getTrackingCategory(), group.getItemSeq(), position);
                break;
            default:
                break;
        }
    }
}
