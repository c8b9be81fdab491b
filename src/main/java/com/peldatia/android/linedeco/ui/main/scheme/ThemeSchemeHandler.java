/*
 * Opens one theme's detail screen, using the numeric seq query parameter as the theme's id.
 */
package com.peldatia.android.linedeco.ui.main.scheme;

import android.content.Context;
import android.content.Intent;

import com.peldatia.android.linedeco.ui.main.scheme.parser.Scheme;
import com.peldatia.android.linedeco.ui.theme.ThemeDetailActivity;

/**
 * linedeco://theme?seq=N opens that theme's detail screen.
 */
class ThemeSchemeHandler extends SchemeHandler {
    ThemeSchemeHandler(Context context, Scheme scheme) {
        super(context, scheme);
    }

    @Override
    public void handle() {
        // The factory chooses this handler only when seq is present. A value such as "abc" still
        // makes parseInt throw NumberFormatException.
        int seq = Integer.parseInt(uri.getQueryParameter("seq"));
        context.startActivity(new Intent(context, ThemeDetailActivity.class).putExtras(ThemeDetailActivity.newThemeArgs(seq, false)));
    }
}
