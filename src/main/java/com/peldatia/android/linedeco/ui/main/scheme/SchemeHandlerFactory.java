package com.peldatia.android.linedeco.ui.main.scheme;

import android.content.Context;

import com.peldatia.android.linedeco.ui.main.scheme.parser.Scheme;

/**
 * The handler of a parsed link; null when the link asks for no action. No link has a handler yet
 * (the deep-link area adds them).
 */
public class SchemeHandlerFactory {
    public static SchemeHandler create(Context context, Scheme scheme) {
        return null;
    }
}
