// Part of the Facebook SDK stand-in (see FacebookSdk): holds the login callback.
package com.facebook;

public class CallbackManager {
    public FacebookCallback<com.facebook.login.LoginResult> loginCallback;

    public static class Factory {
        public static CallbackManager create() {
            return new CallbackManager();
        }
    }
}
