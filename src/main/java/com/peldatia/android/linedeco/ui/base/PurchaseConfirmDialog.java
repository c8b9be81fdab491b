/*
 * Confirmation dialog titled with the deco's display name and showing its charged price;
 * confirming hands over to the activity's onPurchaseButtonClick.
 */
package com.peldatia.android.linedeco.ui.base;

import com.peldatia.android.linedeco.R;
import com.peldatia.android.linedeco.bean.serverapi.BaseDeco;
import com.peldatia.android.linedeco.ui.dialog.ConfirmDialog;

/**
 * Asks whether to buy the deco for the coins the server charges: the discounted price while the discount runs.
 */
class PurchaseConfirmDialog extends ConfirmDialog {
    final BaseDecoDetailActivity activity;

    PurchaseConfirmDialog(BaseDecoDetailActivity activity, BaseDeco deco) {
        // The price is read once, when the dialog is built, so it won't follow a change made while
        // the dialog is open.
        super(activity, deco.getDisplayName(), activity.getString(R.string.android_purchase_confirm, deco.getChargedPrice()));
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.onPurchaseButtonClick();
    }
}
