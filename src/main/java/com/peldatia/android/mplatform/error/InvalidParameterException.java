package com.peldatia.android.mplatform.error;

/**
 * Thrown by AgentManager.start for an empty application id or a malformed url.
 */
public class InvalidParameterException extends Exception {
}
