/*
 * Serves, on a background thread, a slice of the list CellDetailLoader holds for (seq, cacheType)
 * and fills the given DecoResult with it.
 */
package com.peldatia.android.linedeco.callback;

import com.peldatia.android.linedeco.bean.serverapi.BaseCell;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Continues a cached detail list: up to count cells from the position on.
 */
class DecoLoadTask extends CallbackTask<DecoResult> {
    final CacheType cacheType;
    final int seq;
    final int position;
    final int count;
    final DecoResult decoResult;

    DecoLoadTask(ResultCallback<DecoResult> callback, CacheType cacheType, int seq, int position, int count,
                 HashMap<CacheKey, Object> params, int categoryType, DecoResult decoResult) {
        super(callback);
        this.cacheType = cacheType;
        this.seq = seq;
        this.position = position;
        this.count = count;
        this.decoResult = decoResult;
    }

    @Override
    protected DecoResult doInBackground(String... strings) {
        CellDetailLoader.Entry entry = CellDetailLoader.getEntry(seq, cacheType);
        if (entry != null) {
            // position is clamped into 0..size, so position 50 on 40 cells gives from 40 and an
            // empty slice.
            int from = Math.max(0, Math.min(position, entry.list.size()));
            // A negative count takes everything to the end. From 10 with count 20 on 25 cells, to
            // is 25.
            int to = count < 0 ? entry.list.size() : Math.min(entry.list.size(), from + count);
            // The copy keeps later appends to the cached list out of the result.
            List<BaseCell> list = new ArrayList<>(entry.list.subList(from, to));
            // More is reported when cells remain past to, or when the server has further pages.
            decoResult.set(list, from, to < entry.list.size() || entry.hasMore);
        }
        // With no entry, the DecoResult comes back exactly as it was passed in.
        return decoResult;
    }
}
