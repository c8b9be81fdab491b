package com.peldatia.android.linedeco.ui.main.scheme;

import android.content.Context;
import android.content.Intent;

import com.peldatia.android.linedeco.bean.DecoType;
import com.peldatia.android.linedeco.ui.main.scheme.parser.Scheme;
import com.peldatia.android.linedeco.ui.theme.ThemeDetailActivity;
import com.peldatia.android.linedeco.ui.wallpaper.WallpaperDetailPagerActivity;
import com.peldatia.android.linedeco.ui.widget.WidgetPackDetailActivity;

/**
 * An item link (linedeco://theme?seq=N, //widgetpack?seq=N, //wallpaper?seq=N) opens the item's
 * detail screen.
 */
class DetailSchemeHandler extends SchemeHandler {
    private final DecoType decoType;

    DetailSchemeHandler(Context context, Scheme scheme, DecoType decoType) {
        super(context, scheme);
        this.decoType = decoType;
    }

    @Override
    public void handle() {
        int seq = Integer.parseInt(uri.getQueryParameter("seq"));
        Intent intent;
        if (decoType == DecoType.THEME) {
            intent = new Intent(context, ThemeDetailActivity.class).putExtras(ThemeDetailActivity.newThemeArgs(seq, false));
        } else if (decoType == DecoType.WIDGETPACK) {
            intent = new Intent(context, WidgetPackDetailActivity.class).putExtras(WidgetPackDetailActivity.createBundle(seq, false));
        } else if (decoType == DecoType.WALLPAPER) {
            intent = new Intent(context, WallpaperDetailPagerActivity.class).putExtras(WallpaperDetailPagerActivity.createArguments(seq, false, true));
        } else {
            return;
        }
        context.startActivity(intent);
    }
}
