/*
 * Task that adds the given icon to LineDecoApplication.downloadStore on a pool thread, then
 * reports TRUE to the callback on the main thread. It has no failure path of its own.
 */
package com.peldatia.android.linedeco.callback;

import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.bean.serverapi.BaseIcon;

/**
 * Records an applied icon among the decos downloaded on the device.
 */
class ApplyIconTask extends CallbackTask<Boolean> {
    final BaseIcon icon;

    ApplyIconTask(ResultCallback<Boolean> callback, BaseIcon icon) {
        super(callback);
        this.icon = icon;
    }

    @Override
    protected Boolean doInBackground(String... params) {
        LineDecoApplication.downloadStore.add(icon);
        return Boolean.TRUE;
    }
}
