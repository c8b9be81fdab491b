/*
 * Base for the link handlers. It parses the scheme's string once, so each subclass can read query
 * parameters from uri inside handle().
 */
package com.peldatia.android.linedeco.ui.main.scheme;

import android.content.Context;
import android.net.Uri;

import com.peldatia.android.linedeco.ui.main.scheme.parser.Scheme;

/**
 * Opens the screen of one kind of link.
 */
public abstract class SchemeHandler {
    protected final Context context;
    protected final Uri uri;

    protected SchemeHandler(Context context, Scheme scheme) {
        this.context = context;
        this.uri = Uri.parse(scheme.getUri());
    }

    public abstract void handle();
}
