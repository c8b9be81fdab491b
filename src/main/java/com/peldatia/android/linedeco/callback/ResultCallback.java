/*
 * Two-outcome callback: onResult with the value, or onError with an ErrorType.
 */
package com.peldatia.android.linedeco.callback;

import com.peldatia.android.linedeco.bean.ErrorType;

/**
 * The answer of a server request or a background task.
 */
public interface ResultCallback<T> {
    void onResult(T result);

    void onError(ErrorType errorType);
}
