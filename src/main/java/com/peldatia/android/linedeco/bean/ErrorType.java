/*
 * Mapping falls back to UNKNOWN_ERROR rather than null, so callers always get a value.
 */
package com.peldatia.android.linedeco.bean;

/**
 * Error kinds. The type number is the "code" of a server error answer; 500 is a server error.
 */
public enum ErrorType {
    UNKNOWN_ERROR(0),
    UNAUTHORIZED(1),
    REAUTHORIZE(2),
    AUTHORIZE_FAILED(3),
    NOT_ONSALE(4),
    SERVER_ERROR(500);

    private final int typeNo;

    ErrorType(int typeNo) {
        this.typeNo = typeNo;
    }

    public int getTypeNo() {
        return typeNo;
    }

    /**
     * Maps a server error code to its type; a code with no constant is UNKNOWN_ERROR.
     */
    public static ErrorType get(int code) {
        // get(500) is SERVER_ERROR; get(404) is UNKNOWN_ERROR, the same as get(0).
        for (ErrorType type : values()) {
            if (type.typeNo == code) {
                return type;
            }
        }
        return UNKNOWN_ERROR;
    }
}
