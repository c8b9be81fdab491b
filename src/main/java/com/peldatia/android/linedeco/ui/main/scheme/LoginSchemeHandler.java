/*
 * Handles the login link by opening LoginActivity. Nothing in the link's path or query is read.
 */
package com.peldatia.android.linedeco.ui.main.scheme;

import android.content.Context;
import android.content.Intent;

import com.peldatia.android.linedeco.ui.main.LoginActivity;
import com.peldatia.android.linedeco.ui.main.scheme.parser.Scheme;

/**
 * linedeco://login (the home's login banner) opens the login screen.
 */
class LoginSchemeHandler extends SchemeHandler {
    LoginSchemeHandler(Context context, Scheme scheme) {
        super(context, scheme);
    }

    @Override
    public void handle() {
        // The context that was passed to the factory starts the screen.
        context.startActivity(new Intent(context, LoginActivity.class));
    }
}
