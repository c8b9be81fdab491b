/*
 * Starts a new load of home cells when the state view's retry button is tapped.
 */
package com.peldatia.android.linedeco.ui.home;

import android.view.View;

class RetryClickListener implements View.OnClickListener {

    final HomeFragment home;

    RetryClickListener(HomeFragment home) {
        this.home = home;
    }

    @Override
    public void onClick(View v) {
        home.loadCells();
    }
}
