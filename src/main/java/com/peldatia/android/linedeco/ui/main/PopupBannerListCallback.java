/*
 * Starts EventPopup over the main activity when banners arrive, unless the activity is finishing
 * or the answer or its banner list is null.
 */
package com.peldatia.android.linedeco.ui.main;

import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.bean.serverapi.BasePopupBannerList;
import com.peldatia.android.linedeco.callback.ResultCallback;
import com.peldatia.android.linedeco.ui.push.EventPopup;
import com.peldatia.android.linedeco.util.log.Logger;

/**
 * Shows the server's event popup banners over the main screen.
 */
class PopupBannerListCallback implements ResultCallback<BasePopupBannerList> {
    private final MainActivity owner;

    PopupBannerListCallback(MainActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(BasePopupBannerList result) {
        if (!owner.isFinishing() && result != null && result.getPopupBannerList() != null) {
            EventPopup.start(owner, result);
        }
    }

    @Override
    public void onError(ErrorType errorType) {
        // Errors are only logged, so a failed request leaves the main screen without a popup.
        Logger.error("MainActivity", "popup banners not loaded: " + errorType);
    }
}
