/*
 * Background task that requests no list; it returns the response bean ApiManager builds for the
 * deco type and hands it to the callback through CallbackTask.
 */
package com.peldatia.android.linedeco.callback;

import com.peldatia.android.linedeco.bean.DecoListType;
import com.peldatia.android.linedeco.bean.DecoType;

/**
 * Answers, without the server, the list bean of the deco type with no items: the local store had
 * nothing to show (emptyResult), or the list (ICONUSED) is not kept by the server.
 */
class DecoListTask<T> extends CallbackTask<T> {
    /**
     * The only constructor argument the task keeps; it selects which bean createResponse builds.
     */
    final DecoType decoType;

    DecoListTask(ResultCallback<T> callback, boolean emptyResult, DecoType decoType, DecoListType listType, int offset, int limit) {
        super(callback);
        this.decoType = decoType;
    }

    @Override
    protected T doInBackground(String... params) {
        return ApiManager.createResponse(decoType);
    }
}
