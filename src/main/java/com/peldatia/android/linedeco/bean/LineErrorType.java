/*
 * Three failure kinds: fetching friends, posting the link, and authentication.
 */
package com.peldatia.android.linedeco.bean;

/**
 * Failures of the LINE share flow.
 */
public enum LineErrorType {
    LINE_API_GETFRIENDS_ERROR,
    LINE_API_POST_SENDLINK_ERROR,
    LINE_AUTHENTICATION_FAILURE
}
