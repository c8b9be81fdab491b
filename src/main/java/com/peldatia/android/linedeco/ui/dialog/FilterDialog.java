/*
 * A ConfirmDialog with only OK whose message names the filter picked by index from NAMES.
 */
package com.peldatia.android.linedeco.ui.dialog;

import android.content.Context;

import com.peldatia.android.linedeco.R;

/**
 * Tells which filter the applied wallpaper got (0 original, 1 mono, 2 sepia).
 */
public class FilterDialog extends ConfirmDialog {
    private static final int[] NAMES = {R.string.wallpaper_filter_none, R.string.wallpaper_filter_mono, R.string.wallpaper_filter_sepia};

    public FilterDialog(Context context) {
        super(context, null, null);
        hideCancelButton();
    }

    public void setFilterIndex(int index) {
        // An out-of-range index falls back to 0. For example, index 5 or -1 shows the same text as
        // 0.
        String name = getContext().getString(NAMES[index >= 0 && index < NAMES.length ? index : 0]);
        setMessage(getContext().getString(R.string.wallpaper_filter_applied, name));
    }
}
