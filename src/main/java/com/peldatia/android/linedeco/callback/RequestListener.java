/*
 * Three hooks that a request reports to: when it starts, when it ends and when it fails with an
 * ErrorType.
 */
package com.peldatia.android.linedeco.callback;

import com.peldatia.android.linedeco.bean.ErrorType;

/**
 * Told when a CancellableRequest starts, finishes or fails.
 */
public interface RequestListener {
    void onLoadStart();

    void onLoadFinish();

    void onLoadError(ErrorType errorType);
}
