/*
 * Turns a link string into a Scheme and hands it to NavigationUtils. The "from" query parameter
 * marks the source, the tab test sets skipMain, and a running main host sets skipSplash.
 */
package com.peldatia.android.linedeco.ui.main.scheme.parser;

import android.app.Activity;
import android.net.Uri;

import com.peldatia.android.linedeco.login.AppState;
import com.peldatia.android.linedeco.ui.main.scheme.SchemeHandlerFactory;
import com.peldatia.android.linedeco.util.NavigationUtils;
import com.peldatia.android.linedeco.util.StringUtils;

/**
 * Opens a linedeco:// link, from inside the app (banners, popups) or from outside (VIEW intent).
 * The link's "from" parameter tells its source ("widget", "notification"); the splash screen is
 * shown only when the main screen is not running; a tab link opens the main screen itself.
 */
public class SchemeParser {
    public static final String SCHEME = "linedeco";

    /**
     * Anything but a linedeco:// link is ignored.
     */
    public static void parse(Activity activity, String uriString) {
        // Null or empty input is ignored before Uri.parse ever sees it.
        if (activity == null || !StringUtils.isNotEmpty(uriString)) {
            return;
        }
        Uri uri = Uri.parse(uriString);
        if (!SCHEME.equals(uri.getScheme())) {
            return;
        }
        String from = uri.getQueryParameter("from");
        Scheme scheme = new Scheme(uriString, "widget".equals(from), "notification".equals(from),
                SchemeHandlerFactory.isTabLink(uri), AppState.getMainHost() != null);
        NavigationUtils.handleScheme(activity, scheme);
    }
}
