/*
 * Runs the favourite toggle off the main thread. Then, on the main thread, it updates a BaseDeco's
 * flag, sends the matching server request and finally notifies the callback.
 */
package com.peldatia.android.linedeco.callback;

import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.bean.serverapi.BaseDeco;

/**
 * Toggles the item's favourite in the local store and on the server, then answers liked.
 */
class SubmitTask extends CallbackTask<Boolean> {
    final Object item;

    SubmitTask(ResultCallback<Boolean> callback, Object item) {
        super(callback);
        this.item = item;
    }

    @Override
    protected Boolean doInBackground(String... params) {
        return LineDecoApplication.favoriteStore.toggle(item);
    }

    @Override
    protected void onPostExecute(Boolean liked) {
        if (item instanceof BaseDeco) {
            ((BaseDeco) item).setFavorite(liked);
        }
        // Called before super.onPostExecute, so the callback runs only after the deco has its new
        // state and the request has been queued.
        ApiManager.requestByFlag(item, liked);
        super.onPostExecute(liked);
    }
}
