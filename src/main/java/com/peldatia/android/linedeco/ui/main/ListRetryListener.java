/*
 * Reloads the fragment's tabs from page one when the state view's retry button is pressed.
 */
package com.peldatia.android.linedeco.ui.main;

import android.view.View;

class ListRetryListener implements View.OnClickListener {
    final DecoListBaseFragment fragment;

    ListRetryListener(DecoListBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.loadCells();
    }
}
