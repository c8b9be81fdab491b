/*
 * Forwards a tap on the favorite button to the owner's PackActionListener as onFavorite; the tap
 * is ignored while no listener is set.
 */
package com.peldatia.android.linedeco.ui.customview;

import android.view.View;

class FavoriteClickListener implements View.OnClickListener {
    final WidgetPackPreviewView owner;

    FavoriteClickListener(WidgetPackPreviewView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (owner.useButtonListener != null) {
            owner.useButtonListener.onFavorite();
        }
    }
}
