/*
 * Writes trace steps at debug level through Logger, each prefixed with [trace] so they can be
 * filtered.
 */
package com.peldatia.android.linedeco.wallpaper.changeIcon;

import com.peldatia.android.linedeco.util.log.Logger;

/**
 * Logs the steps of a wallpaper change (list fetch, download, apply) in the debug log.
 */
class TraceLogger {
    static void log(String tag, String message) {
        Logger.debug(tag, "[trace] " + message);
    }
}
