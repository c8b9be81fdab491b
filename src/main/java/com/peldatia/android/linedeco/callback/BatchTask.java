/*
 * Task that runs ApiManager.applyBatch with its action and ids on a pool thread, then reports TRUE
 * once applyBatch returns.
 */
package com.peldatia.android.linedeco.callback;

import java.util.List;

/**
 * ApiManager.applyBatch off the main thread.
 */
class BatchTask extends CallbackTask<Boolean> {
    final ViewAction action;
    final List<Integer> ids;

    BatchTask(ResultCallback<Boolean> callback, ViewAction action, List<Integer> ids) {
        super(callback);
        this.action = action;
        this.ids = ids;
    }

    @Override
    protected Boolean doInBackground(String... params) {
        ApiManager.applyBatch(action, ids, true);
        return Boolean.TRUE;
    }
}
