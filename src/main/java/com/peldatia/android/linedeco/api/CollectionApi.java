/*
 * Adapts ApiManager's ResultCallback to the screen's ResponseListener, passing results and error
 * types straight through.
 */
package com.peldatia.android.linedeco.api;

import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.bean.serverapi.BaseCollectionDetail;
import com.peldatia.android.linedeco.callback.ApiManager;
import com.peldatia.android.linedeco.callback.ResultCallback;

/**
 * The collection screen's requests, through ApiManager.
 */
public class CollectionApi {

    /** Tells the server the collection was opened; no answer is read. */
    public static void requestDecoDetail(int decoSeq) {
        ApiManager.requestDetail(decoSeq);
    }

    /** One page (from 1) of the collection's items. */
    public static void requestComponents(int decoSeq, int page, final ResponseListener<BaseCollectionDetail> listener) {
        // The listener must not be null, because both paths call it without a check.
        ApiManager.getCollectionDetailPaged(decoSeq, 0, page, new ResultCallback<BaseCollectionDetail>() {
            @Override
            public void onResult(BaseCollectionDetail result) {
                listener.onResponse(result);
            }

            @Override
            public void onError(ErrorType errorType) {
                listener.onError(errorType);
            }
        });
    }
}
