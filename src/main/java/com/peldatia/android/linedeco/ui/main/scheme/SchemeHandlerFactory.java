package com.peldatia.android.linedeco.ui.main.scheme;

import android.content.Context;
import android.net.Uri;

import com.peldatia.android.linedeco.bean.DecoType;
import com.peldatia.android.linedeco.ui.main.scheme.parser.Scheme;

/**
 * Picks the handler of a link by its host: a deco type's name opens its tab, or with "seq" that
 * item's detail screen; "login" and "offerwall" open those screens.
 */
public class SchemeHandlerFactory {
    /**
     * Null when the app has no screen for the link.
     */
    public static SchemeHandler create(Context context, Scheme scheme) {
        // The order of these checks matters. Tab links go first, so that a deco host without seq
        // opens its tab and one with seq opens that item's detail.
        Uri uri = Uri.parse(scheme.getUri());
        // A deco host without seq is always a tab link, so every branch below sees a link that has
        // seq.
        if (isTabLink(uri)) {
            return new MainTabSchemeHandler(context, scheme, getDecoType(uri));
        }
        if (getDecoType(uri) == DecoType.THEME) {
            return new ThemeSchemeHandler(context, scheme);
        }
        if (getDecoType(uri) == DecoType.WIDGETPACK) {
            return new WidgetPackSchemeHandler(context, scheme);
        }
        if (getDecoType(uri) == DecoType.WALLPAPER) {
            return new WallpaperSchemeHandler(context, scheme);
        }
        // Unlike deco types, these hosts must match exactly, so "LOGIN" gives no handler.
        if ("login".equals(uri.getHost())) {
            return new LoginSchemeHandler(context, scheme);
        }
        if ("offerwall".equals(uri.getHost())) {
            return new OfferwallSchemeHandler(context, scheme);
        }
        // This is also reached by a deco type other than theme, widget pack or wallpaper when it
        // carries a seq.
        return null;
    }

    /**
     * SchemeParser uses this to set skipMain, so its test must stay the same as the first branch
     * of create.
     */
    public static boolean isTabLink(Uri uri) {
        return getDecoType(uri) != null && uri.getQueryParameter("seq") == null;
    }

    static DecoType getDecoType(Uri uri) {
        String host = uri.getHost();
        for (DecoType type : DecoType.values()) {
            // A link with no host gives null here, which never equals a name, so such a link has
            // no deco type.
            if (type.name().equalsIgnoreCase(host)) {
                return type;
            }
        }
        return null;
    }
}
