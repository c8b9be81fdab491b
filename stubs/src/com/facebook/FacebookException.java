// Part of the Facebook SDK stand-in (see FacebookSdk): an SDK error.
package com.facebook;

public class FacebookException extends RuntimeException {
    public FacebookException(String message) {
        super(message);
    }
}
