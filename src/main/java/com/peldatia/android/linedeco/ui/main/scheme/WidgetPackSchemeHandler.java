/*
 * Opens one widget pack's detail screen, using the numeric seq from the link's query as the pack's
 * id.
 */
package com.peldatia.android.linedeco.ui.main.scheme;

import android.content.Context;
import android.content.Intent;

import com.peldatia.android.linedeco.ui.main.scheme.parser.Scheme;
import com.peldatia.android.linedeco.ui.widget.WidgetPackDetailActivity;

/**
 * linedeco://widgetpack?seq=N opens that widget pack's detail screen.
 */
class WidgetPackSchemeHandler extends SchemeHandler {
    WidgetPackSchemeHandler(Context context, Scheme scheme) {
        super(context, scheme);
    }

    @Override
    public void handle() {
        // The factory sends only links that carry seq here, so the parameter is present. A
        // non-numeric value makes parseInt throw.
        int seq = Integer.parseInt(uri.getQueryParameter("seq"));
        context.startActivity(new Intent(context, WidgetPackDetailActivity.class).putExtras(WidgetPackDetailActivity.createBundle(seq, false)));
    }
}
