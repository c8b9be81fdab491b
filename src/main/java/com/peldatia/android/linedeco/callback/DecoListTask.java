package com.peldatia.android.linedeco.callback;

import com.peldatia.android.linedeco.bean.DecoListType;
import com.peldatia.android.linedeco.bean.DecoType;

/**
 * Answers, without the server, the list bean of the deco type with no items: the local store had
 * nothing to show, or the list (ICONUSED) is not kept by the server.
 */
class DecoListTask<T> extends CallbackTask<T> {
    final boolean emptyResult;
    final DecoType decoType;
    final DecoListType listType;
    final int offset;
    final int limit;

    DecoListTask(ResultCallback<T> callback, boolean emptyResult, DecoType decoType, DecoListType listType, int offset, int limit) {
        super(callback);
        this.emptyResult = emptyResult;
        this.decoType = decoType;
        this.listType = listType;
        this.offset = offset;
        this.limit = limit;
    }

    @Override
    protected T doInBackground(String... params) {
        return ApiManager.createResponse(decoType);
    }
}
