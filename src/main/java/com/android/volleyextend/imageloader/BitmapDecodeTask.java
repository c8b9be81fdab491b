/*
 * Decodes the image file at the view's filePath off the UI thread and shows it on that view with a
 * fade-in. doInBackground reads the file's bounds and picks a sample size for the view's current
 * width and height. It then asks BitmapPool for a bitmap to decode into and decodes for real.
 * onPostExecute, on the UI thread, either reports failure to the view or installs the bitmap. The
 * task reads the view's filePath, imageUrl, imageLoadCallback and imageView, and sets its loaded
 * flag.
 */
package com.android.volleyextend.imageloader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.peldatia.android.linedeco.util.log.Logger;

class BitmapDecodeTask extends AsyncTask<Void, Void, Bitmap> {
    /**
     * The view supplies the file path, the URL key, the target size and the callbacks, and it
     * receives the result.
     */
    final VolleyDownloadImageView view;
    BitmapDecodeTask( VolleyDownloadImageView view ) {
        this.view = view;
    }

    @Override
    protected Bitmap doInBackground(Void... params) {
        return decodeBitmap(params);
    }

    protected Bitmap decodeBitmap(Void... params) {

        Bitmap bitmap = null;
        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(view.filePath, options);

        // Set before sampling and pooling because canReuse multiplies by the bytes per pixel of
        // this config, which is 4 for ARGB_8888.
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        options.inSampleSize = VolleyDownloadImageView.calculateInSampleSize(options, view.getWidth(), view.getHeight());
        // Runs after inSampleSize is set, so canReuse checks the sampled size (and, before
        // KitKat, refuses any sample above 1).
        BitmapPool.getInstance().applyReusableBitmap(options);

        options.inDither = false;
        options.inPurgeable = true;
        options.inInputShareable = true;

        // Must be false for the second decodeFile to return pixels; the bounds pass already filled
        // in outWidth and outHeight for the steps above.
        options.inJustDecodeBounds = false;

        Logger.debug("VolleyDownloadImageView", "options.inSampleSize:" + options.inSampleSize);

        try {
            bitmap = BitmapFactory.decodeFile(view.filePath, options);
            // Records the decoded bitmap under the image URL in a retained BitmapEntry;
            // BitmapMemoryCache looks entries up by key with BitmapEntry.find before pooling a
            // removed bitmap.
            new BitmapEntry(view.imageUrl, bitmap).retain();
        } catch (OutOfMemoryError e) {
            // An out-of-memory decode leaves bitmap null, so showBitmap reports a failure instead
            // of the task crashing.
            System.gc();
        } catch (Exception e) {
            Logger.debug("BitmapFactory", "Unable to decode stream: " + e);
        }
        return bitmap;
    }

    @Override
    protected void onPostExecute(Bitmap result) {
        showBitmap(result);
    }

    protected void showBitmap(Bitmap result) {
        // null covers both caught failures and decodeFile returning null for a file it cannot
        // decode.
        if(result == null){
            Logger.debug("VolleyDownloadImageView", "something was wrong.");
            view.onDecodeFailed();
            return;
        } else {
            view.loaded = true;
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ColorDrawable cd = new ColorDrawable(Color.TRANSPARENT);
            android.graphics.drawable.BitmapDrawable bd = new android.graphics.drawable.BitmapDrawable(view.getResources(), result);

            TransitionDrawable td = new TransitionDrawable(new Drawable[]{cd, bd});
            view.setImageDrawable(td);
            td.startTransition(300);
            if(view.imageLoadCallback != null){
                // This path has no ImageRequestInfo, so the callback gets null as the response.
                view.imageLoadCallback.onImageLoaded(view.imageView, null);
            }

        }
    }
}
