package com.peldatia.android.linedeco.callback;

import com.peldatia.android.linedeco.bean.DecoListType;
import com.peldatia.android.linedeco.bean.DecoType;
import com.peldatia.android.linedeco.bean.serverapi.BaseIcon;
import com.peldatia.android.linedeco.bean.serverapi.BaseIconList;

import java.util.ArrayList;
import java.util.List;

/**
 * Answers a list built on the device: empty when the local store had nothing, else (ICONUSED) the
 * page of used icons.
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
        T response = ApiManager.createResponse(decoType);
        if (!emptyResult && listType == DecoListType.ICONUSED && response instanceof BaseIconList) {
            List<BaseIcon> page = new ArrayList<>();
            synchronized (ApplyIconTask.usedIcons) {
                for (int i = offset; i < ApplyIconTask.usedIcons.size() && page.size() < limit; i++) {
                    page.add(ApplyIconTask.usedIcons.get(i));
                }
            }
            ((BaseIconList) response).setList(page);
        }
        return response;
    }
}
