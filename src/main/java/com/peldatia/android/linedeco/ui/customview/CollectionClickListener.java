/*
 * Opens the collection screen for a tapped row of RelatedCollectionsView and then logs a tracking
 * event, reading the SparseIntArray tag that the view's buildTag attached to the row.
 */
package com.peldatia.android.linedeco.ui.customview;

import android.content.Intent;
import android.util.SparseIntArray;
import android.view.View;

import com.peldatia.android.linedeco.event.EventName;
import com.peldatia.android.linedeco.event.EventTracker;
import com.peldatia.android.linedeco.ui.wallpaper.WallpaperNewCollectionActivity;

class CollectionClickListener implements View.OnClickListener {
    final RelatedCollectionsView owner;

    CollectionClickListener(RelatedCollectionsView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // tag keys: 1 = item seq, 2 = position
        SparseIntArray tag = (SparseIntArray) v.getTag();

        Intent intent = new Intent(owner.context, WallpaperNewCollectionActivity.class);
        // SparseIntArray.get returns 0 for an absent key, so a row without the seq key would open
        // collection 0; both flags passed to createArguments are false.
        intent.putExtras(WallpaperNewCollectionActivity.createArguments(tag.get(1), false, false));
        owner.context.startActivity(intent);

        EventTracker.trackWithPosition(EventName.WALLPAPER_END_COLLECTION, -1, tag.get(2));
    }
}
