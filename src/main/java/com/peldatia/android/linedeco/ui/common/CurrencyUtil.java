package com.peldatia.android.linedeco.ui.common;

import android.content.Context;

import com.peldatia.android.linedeco.R;

/**
 * The symbol prices are shown with (coins). Smallest form its callers need.
 */
public class CurrencyUtil {
    public static String getCurrencySymbol(Context context) {
        return context.getString(R.string.android_currency_symbol);
    }
}
