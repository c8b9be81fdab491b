/*
 * Shared by the store and card-list click listeners. It starts ThemeDetailActivity with tab
 * arguments built from the cell's item seq.
 */
package com.peldatia.android.linedeco.ui.theme;

import android.content.Context;
import android.content.Intent;

import com.peldatia.android.linedeco.bean.serverapi.BaseCell;

/**
 * Opens the detail of a theme card from a store tab.
 */
class ThemeDetailOpener {

    static void open(Context context, BaseCell cell, int tabSeq) {
        Intent intent = new Intent(context, ThemeDetailActivity.class);
        // The second argument is always -1 and the last always false, so only the item seq and the
        // tab seq vary between calls.
        intent.putExtras(ThemeDetailActivity.newTabArgs(cell.getItemSeq(), -1, tabSeq, false));
        context.startActivity(intent);
    }
}
