/*
 * Passes a loaded tab list on to MainActivity.onTabsLoaded. On failure it only logs.
 */
package com.peldatia.android.linedeco.ui.main;

import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.bean.serverapi.BaseTabList;
import com.peldatia.android.linedeco.callback.ResultCallback;
import com.peldatia.android.linedeco.util.log.Logger;

/**
 * Hands the server's tab list to the main screen.
 */
class TabListCallback implements ResultCallback<BaseTabList> {
    private final MainActivity owner;

    TabListCallback(MainActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(BaseTabList result) {
        owner.onTabsLoaded(result);
    }

    @Override
    public void onError(ErrorType errorType) {
        Logger.error("MainActivity", "tabs not loaded: " + errorType);
    }
}
