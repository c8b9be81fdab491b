/*
 * Opens the main screen on the tab of a link's deco type. SchemeHandlerFactory builds this handler
 * only for a deco-type host that has no seq parameter.
 */
package com.peldatia.android.linedeco.ui.main.scheme;

import android.content.Context;

import com.peldatia.android.linedeco.bean.DecoType;
import com.peldatia.android.linedeco.ui.main.scheme.parser.Scheme;
import com.peldatia.android.linedeco.util.NavigationUtils;

/**
 * A tab link (linedeco://home, //theme, //wallpaper, //widgetpack, //icon without a seq) opens the
 * main screen on that tab.
 */
class MainTabSchemeHandler extends SchemeHandler {
    private final DecoType decoType;

    MainTabSchemeHandler(Context context, Scheme scheme, DecoType decoType) {
        super(context, scheme);
        this.decoType = decoType;
    }

    @Override
    public void handle() {
        NavigationUtils.openMain(context, decoType, false);
    }
}
