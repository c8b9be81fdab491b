/*
 * Filled by CollectionApi from ApiManager's result or error.
 */
package com.peldatia.android.linedeco.api;

import com.peldatia.android.linedeco.bean.ErrorType;

/**
 * Answer of a collection request.
 */
public interface ResponseListener<T> {
    void onResponse(T response);

    void onError(ErrorType errorType);
}
