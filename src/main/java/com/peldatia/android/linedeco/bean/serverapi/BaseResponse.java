/*
 * Root of the answer beans; subclasses add their own fields and inherit the message field and its
 * getter.
 */
package com.peldatia.android.linedeco.bean.serverapi;

import java.io.Serializable;

/**
 * Base of every answer bean; message is the server's text, if any.
 */
public class BaseResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    String message;

    public String getMessage() {
        return message;
    }
}
