/*
 * Forwards a tap on the purchase button to the owner's PackActionListener as onUse, the same call
 * the download button makes; without a listener nothing happens.
 */
package com.peldatia.android.linedeco.ui.customview;

import android.view.View;

class PurchaseClickListener implements View.OnClickListener {
    final WidgetPackPreviewView owner;

    PurchaseClickListener(WidgetPackPreviewView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (owner.useButtonListener != null) {
            owner.useButtonListener.onUse();
        }
    }
}
