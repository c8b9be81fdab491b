/*
 * Opens a wallpaper's detail pager at the wallpaper whose id is the link's seq query parameter.
 */
package com.peldatia.android.linedeco.ui.main.scheme;

import android.content.Context;
import android.content.Intent;

import com.peldatia.android.linedeco.ui.main.scheme.parser.Scheme;
import com.peldatia.android.linedeco.ui.wallpaper.WallpaperDetailPagerActivity;

/**
 * linedeco://wallpaper?seq=N opens that wallpaper's detail screen.
 */
class WallpaperSchemeHandler extends SchemeHandler {
    WallpaperSchemeHandler(Context context, Scheme scheme) {
        super(context, scheme);
    }

    @Override
    public void handle() {
        // seq is never absent here, because a wallpaper link without it is handled as a tab link.
        // A value that is not a whole number makes parseInt throw.
        int seq = Integer.parseInt(uri.getQueryParameter("seq"));
        context.startActivity(new Intent(context, WallpaperDetailPagerActivity.class).putExtras(WallpaperDetailPagerActivity.createArguments(seq, false, true)));
    }
}
