/*
 * Sends a click on a holder's view to its ChainListener after recording the clicked view on the
 * first chain entry, so the receiver can read both the view and the ancestors.
 */
package com.peldatia.android.linedeco.ui.recycler.holder;

import android.view.View;

import com.peldatia.android.linedeco.ui.newcard.helper.EventHelper;

class DecoClickListener implements View.OnClickListener {
    final DecoViewHolder owner;

    DecoClickListener(DecoViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Returns early when EventHelper says the view is not clickable or when the holder has no
        // listener.
        if (!EventHelper.isClickable(v)) return;
        if (owner.listener == null) return;

        owner.chain.attachToFirst(v);
        owner.listener.onChainClick(owner.chain);
    }

}
