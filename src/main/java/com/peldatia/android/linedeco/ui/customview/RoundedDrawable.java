package com.peldatia.android.linedeco.ui.customview;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.Log;

/**
 * Bitmap drawable that can draw a translucent black rounded rectangle over its content.
 */
public class RoundedDrawable extends BitmapDrawableBase {

    private float dimAmount = 0.0f;
    private final Paint paint = new Paint();

    /**
     * RoundedDrawable constructor
     *
     * @param bitmap  the bitmap to draw
     */
    public RoundedDrawable(Bitmap bitmap) {
        super(bitmap);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        // Opaque black here, and setDimAmount then sets the alpha. Calling setColor after setDimAmount
        // would reset the alpha to full.
        paint.setColor(0xFF000000);
    }

    /**
     * Wraps the provided drawable in a RoundedDrawable built from its bitmap.
     * Layers of a LayerDrawable are wrapped one by one; a null drawable or a RoundedDrawable
     * is returned unchanged.
     *
     * @param drawable the Drawable to round if possible
     * @return A RoundedDrawable based on the provided drawable or the original drawable.
     */
    public static Drawable round(Drawable drawable) {
        if (drawable == null) {
            // do nothing
        } else if (drawable instanceof RoundedDrawable) {
            // already rounded
        } else if (drawable instanceof LayerDrawable) {
            LayerDrawable layerDrawable = (LayerDrawable) drawable;
            int n = layerDrawable.getNumberOfLayers();

            for (int i = 0; i < n; i++) {
                Drawable childDrawable = layerDrawable.getDrawable(i);
                // The recursion also wraps nested layers. The same LayerDrawable instance is
                // returned, with its layers replaced by id; each layer first gets its index as id,
                // since layers without ids all share the same one.
                layerDrawable.setId(i, i);
                layerDrawable.setDrawableByLayerId(i, round(childDrawable));
            }

            drawable = layerDrawable;
        } else {
            Bitmap bm = drawableToBitmap(drawable);
            // If the conversion to a bitmap fails, the original drawable is returned unchanged.
            if (bm != null) drawable = new RoundedDrawable(bm);
            else Log.w("RoundedDrawable", "Failed to create bitmap from drawable!");
        }

        return drawable;

    }

    @Override
    protected void drawContent(Canvas canvas) {
        super.drawContent(canvas);

        // The overlay is drawn after the bitmap so it covers it. Nothing is drawn while the dim amount
        // is 0.
        if (dimAmount > 0.0f) {
            canvas.drawRoundRect(getDrawRect(), getCornerRadius(), getCornerRadius(), paint);
        }
    }

    public RoundedDrawable setDimAmount(float dimAmount) {
        this.dimAmount = dimAmount;
        // The dim amount sets the overlay alpha. For example, 0.5 gives (int) 127.5 = 127.
        paint.setAlpha((int) (255 * this.dimAmount));

        return this;
    }

}
