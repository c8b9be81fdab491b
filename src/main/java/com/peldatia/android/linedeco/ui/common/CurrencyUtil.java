/*
 * Reads the coin symbol from string resources, so it follows the context's configuration, such as
 * its locale.
 */
package com.peldatia.android.linedeco.ui.common;

import android.content.Context;

import com.peldatia.android.linedeco.R;

/**
 * The symbol prices in coins are shown with.
 */
public class CurrencyUtil {

    public static String getCurrencySymbol(Context context) {
        return context.getString(R.string.android_coin_symbol);
    }
}
