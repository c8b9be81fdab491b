/*
 * Forwards a tap on the share button to the owner's PackActionListener as onShare, doing nothing
 * while no listener is set.
 */
package com.peldatia.android.linedeco.ui.customview;

import android.view.View;

class ShareClickListener implements View.OnClickListener {
    final WidgetPackPreviewView owner;

    ShareClickListener(WidgetPackPreviewView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (owner.useButtonListener != null) {
            owner.useButtonListener.onShare();
        }
    }
}
