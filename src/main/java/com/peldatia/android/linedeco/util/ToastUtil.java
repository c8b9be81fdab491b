/*
 * Shows a short toast at the bottom centre, raised by an offset given in dp.
 */
package com.peldatia.android.linedeco.util;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * Short messages at the bottom of the screen.
 */
public class ToastUtil {
    /**
     * Shows the text raised by yOffsetDp from the bottom; widthDp is the width callers ask for,
     * which a platform toast sizes by itself.
     */
    public static void show(Context context, String text, int yOffsetDp, int widthDp) {
        Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        // The offset is converted to pixels and truncated, e.g. 48dp at density 2.625 gives 126px.
        toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0,
                (int) (yOffsetDp * context.getResources().getDisplayMetrics().density));
        toast.show();
    }
}
