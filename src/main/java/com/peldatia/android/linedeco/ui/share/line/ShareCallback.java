/*
 * Implemented by the activity that hosts LineShareFragment. The fragment calls exactly one of
 * these three methods for each outcome.
 */
package com.peldatia.android.linedeco.ui.share.line;

import com.peldatia.android.linedeco.bean.LineErrorType;

/**
 * What a LINE share (LineShareFragment) tells its screen.
 */
public interface ShareCallback<T> {
    /** The share was sent; the content's counts are up to date. */
    void showShareInfo(T content);

    /**
     * Receives the LineErrorType of the step that failed, either the friend fetch or the link
     * send.
     */
    void onShareError(LineErrorType errorType);

    /** The user's LINE login is not valid. */
    void onAuthFailure();
}
