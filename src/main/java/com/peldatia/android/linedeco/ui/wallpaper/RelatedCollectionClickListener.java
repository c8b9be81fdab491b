/*
 * Opens the collection screen when a related-collection card item is clicked, and records a
 * tracking event with that collection's item sequence.
 */
package com.peldatia.android.linedeco.ui.wallpaper;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.peldatia.android.linedeco.bean.serverapi.BaseCell;
import com.peldatia.android.linedeco.event.EventName;
import com.peldatia.android.linedeco.event.EventTracker;
import com.peldatia.android.linedeco.ui.newcard.adapter.NewCardAdapter.OnCardItemClickListener;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.ICardItemViewType;

class RelatedCollectionClickListener implements OnCardItemClickListener {

    final WallpaperDetailFragment fragment;

    RelatedCollectionClickListener(WallpaperDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCardItemClick(ICardItemViewType tag, Object item, View view, int itemIndex, int rowIndex, int colIndex) {
        // The item is cast to BaseCell; any other item type throws ClassCastException.
        openCollection(tag, (BaseCell) item, view, itemIndex, rowIndex, colIndex);
    }


    /**
     * Only item is used; tag, view and the indices are ignored. The collection activity is started
     * from the fragment's activity with both createArguments flags false, and the event is tracked
     * with position -1.
     */
    public void openCollection(ICardItemViewType tag, BaseCell item, View view, int itemIndex, int rowIndex, int colIndex) {

        Intent intent = new Intent(fragment.getActivity(), WallpaperNewCollectionActivity.class);

        Bundle args = WallpaperNewCollectionActivity.createArguments(item.getItemSeq(), false, false);
        intent.putExtras(args);

        fragment.getActivity().startActivity(intent);

        EventTracker.trackWithPosition(EventName.WALLPAPER_END_CARD_COLLECTION, item.getItemSeq(), -1);

    }

}
