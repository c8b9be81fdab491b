/*
 * Static helpers that share one Gson instance for turning beans into JSON and back. They also look
 * up labels by resource name, apply the lock rule of paid decos and start the LINE share screen
 * for a deco.
 */
package com.peldatia.android.linedeco.util;

import android.app.Activity;
import android.content.Intent;

import android.content.Context;

import com.google.gson.Gson;
import com.peldatia.android.linedeco.bean.Deco;
import com.peldatia.android.linedeco.ui.share.line.LineEventItemShareActivity;
import com.peldatia.android.linedeco.bean.DecoPriceType;
import com.peldatia.android.linedeco.bean.serverapi.BaseDeco;

import java.util.Locale;

/**
 * Deco helpers: JSON of the beans kept in preferences, and the licence rule of a deco.
 */
public class DecoUtil {
    /**
     * Gson instances are thread-safe, so every caller reuses this one.
     */
    private static final Gson gson = new Gson();

    public static String toJson(Object object) {
        return gson.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        // Gson returns null for null or empty JSON, so a missing stored value comes back as null.
        return gson.fromJson(json, type);
    }

    /**
     * The label of a name (e.g. a sign-in provider) in the user's language: the string resource
     * "label_" + the lower-cased name, else the name itself.
     */
    public static String getLocalizedLabel(Context context, String name) {
        // "Google" looks up label_google; Locale.US keeps the lower-casing the same in every user
        // locale. getIdentifier gives 0 when no such string exists.
        int id = context.getResources().getIdentifier("label_" + name.toLowerCase(Locale.US), "string", context.getPackageName());
        return id == 0 ? name : context.getString(id);
    }

    /**
     * A paid deco the user has not bought is locked: it can't be used before the purchase.
     */
    public static boolean isLocked(BaseDeco deco) {
        // Null is never locked; only PAID without a purchase is locked.
        return deco != null && deco.getPriceType() == DecoPriceType.PAID && !deco.isPurchased();
    }

    /**
     * Free, free for a limited period, or bought.
     */
    public static boolean isAvailable(BaseDeco deco) {
        // Null is neither locked nor available, so this needs its own null check and can't rely on
        // isLocked.
        return deco != null && !isLocked(deco);
    }

    /**
     * Shares an event item to LINE through the LINE share screen, which counts the share
     * (ShareCounter) that unlocks it.
     */
    public static void shareToLine(Activity activity, Deco deco) {
        activity.startActivity(new Intent(activity, LineEventItemShareActivity.class).putExtra("base_deco", deco));
    }
}
