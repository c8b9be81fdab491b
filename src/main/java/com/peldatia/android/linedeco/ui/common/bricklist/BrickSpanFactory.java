/*
 * Builds BrickSpan values, raising any span below one to one so BrickAdapterView's row modulo
 * stays valid.
 */
package com.peldatia.android.linedeco.ui.common.bricklist;

public class BrickSpanFactory {

    public static BrickSpan create(int id, int span) {
        return new BrickSpan(id, Math.max(1, span));
    }
}
