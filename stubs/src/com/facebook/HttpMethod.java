// Part of the Facebook SDK stand-in (see FacebookSdk).
package com.facebook;

public enum HttpMethod {
    GET
}
