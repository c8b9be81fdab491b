/*
 * Forwards a tap on the pack's download button to the owner's PackActionListener as onUse; with no
 * listener set, the tap does nothing.
 */
package com.peldatia.android.linedeco.ui.customview;

import android.view.View;

class DownloadClickListener implements View.OnClickListener {
    final WidgetPackPreviewView owner;

    DownloadClickListener(WidgetPackPreviewView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (owner.useButtonListener != null) {
            owner.useButtonListener.onUse();
        }
    }
}
