package com.peldatia.android.linedeco.ui.main.scheme.parser;

import java.io.Serializable;

/**
 * A parsed linedeco:// link and where it came from.
 */
public class Scheme implements Serializable {
    /**
     * Fixing the version keeps earlier serialized copies readable after compatible changes to the
     * class.
     */
    private static final long serialVersionUID = 1L;
    private final String uri;
    private boolean fromWidget;
    private boolean fromNotification;
    /**
     * True for tab links, which open the main screen directly.
     */
    private boolean skipMain;
    /**
     * Set when AppState already reports a main host, so that the splash screen is not shown again.
     */
    private boolean skipSplash;

    public Scheme(String uri, boolean fromWidget, boolean fromNotification, boolean skipMain, boolean skipSplash) {
        this.uri = uri;
        this.fromWidget = fromWidget;
        this.fromNotification = fromNotification;
        this.skipMain = skipMain;
        this.skipSplash = skipSplash;
    }

    /**
     * The link as given, e.g. "linedeco://theme?seq=1003&from=home".
     */
    public String getUri() {
        return uri;
    }

    public boolean isFromWidget() {
        return fromWidget;
    }

    public boolean isFromNotification() {
        return fromNotification;
    }

    public boolean skipsMain() {
        return skipMain;
    }

    public boolean skipsSplash() {
        return skipSplash;
    }
}
