/*
 * Handles the offerwall link by opening OfferwallActivity. The link's query is not read, so every
 * offerwall link lands on the same screen.
 */
package com.peldatia.android.linedeco.ui.main.scheme;

import android.content.Context;
import android.content.Intent;

import com.peldatia.android.linedeco.ui.main.scheme.parser.Scheme;
import com.peldatia.android.linedeco.ui.offerwall.OfferwallActivity;

/**
 * linedeco://offerwall (free-coin banners, campaigns) opens the offerwall.
 */
class OfferwallSchemeHandler extends SchemeHandler {
    OfferwallSchemeHandler(Context context, Scheme scheme) {
        super(context, scheme);
    }

    @Override
    public void handle() {
        context.startActivity(new Intent(context, OfferwallActivity.class));
    }
}
