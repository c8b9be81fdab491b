// Stand-in for the nelo2 crash reporter's send mode (the one member CrashReporter names).
package com.nhncorp.nelo2.android;

public enum t {
    ALL
}
