// Stand-in for the nelo2 crash reporter's crash mode (the one member CrashReporter names).
package com.nhncorp.nelo2.android;

public enum e {
    SLIENT
}
