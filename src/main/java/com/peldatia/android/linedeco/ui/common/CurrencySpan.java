/*
 * Text span that draws its covered text with the symbol in front, so covering a price of 120 draws
 * the symbol followed by 120.
 */
package com.peldatia.android.linedeco.ui.common;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

/**
 * Draws the currency symbol before the text it covers.
 */
public class CurrencySpan extends ReplacementSpan {
    private final String symbol;

    public CurrencySpan(String symbol) {
        this.symbol = symbol;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        if (fm != null) {
            // Fills the line metrics from the paint, so the line keeps the height it would have
            // with plain text.
            paint.getFontMetricsInt(fm);
        }
        // The width includes the symbol; otherwise the text after the span would overlap it.
        return Math.round(paint.measureText(symbol + text.subSequence(start, end)));
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        canvas.drawText(symbol + text.subSequence(start, end), x, y, paint);
    }
}
