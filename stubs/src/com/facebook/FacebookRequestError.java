// Part of the Facebook SDK stand-in (see FacebookSdk): a Graph error (code and sub-code).
package com.facebook;

public class FacebookRequestError {
    private final int errorCode;
    private final int subErrorCode;

    FacebookRequestError(int errorCode, int subErrorCode) {
        this.errorCode = errorCode;
        this.subErrorCode = subErrorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public int getSubErrorCode() {
        return subErrorCode;
    }
}
