package com.peldatia.android.linedeco.ui.main.scheme.parser;

import java.io.Serializable;

/**
 * A parsed linedeco:// link and where it came from.
 */
public class Scheme implements Serializable {
    private boolean fromWidget;
    private boolean fromNotification;
    private boolean skipMain;
    private boolean skipSplash;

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
