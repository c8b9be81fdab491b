/*
 * Thin static wrapper that hands the debuggable check to LineDecoApplication.
 */
package com.peldatia.android.linedeco.common;

import com.peldatia.android.linedeco.LineDecoApplication;

/**
 * Whether the app runs as a debuggable build.
 */
public class DebugUtils {
    public static boolean isDebugMode() {
        return LineDecoApplication.isDebuggable();
    }
}
