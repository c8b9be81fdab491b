/*
 * Lets the user preview the image at the path extra with no filter, grayscale or a sepia tint, and
 * on apply overwrites that file with the chosen version. source holds the decoded original, and
 * every preview and the saved output are derived from it through filtered, so switching filters
 * never stacks effects. filterIndex remembers the last choice (0 none, 1 mono, 2 sepia). Apply
 * always answers RESULT_OK, with filterProcess telling whether the write succeeded and
 * baseWallpaper copied from the starting intent; cancel answers RESULT_CANCELED. A file that can't
 * be decoded ends the screen with a retry message.
 */
package com.peldatia.android.linedeco.ui.applier.wallpaperapplier.filter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.peldatia.android.linedeco.R;
import com.peldatia.android.linedeco.ui.applier.wallpaperapplier.crop.CropBitmapUtil;

/**
 * The filter step of applying a wallpaper: the image at the given path with a choice of filters
 * (none, mono, sepia); "apply" writes the filtered image back to the path. The result carries
 * filterProcess (true once written) and the baseWallpaper the caller passed in.
 */
public class WallpaperFilterActivity extends Activity implements View.OnClickListener {
    /**
     * The same path is read in onCreate and written to on apply, so the original file is replaced.
     */
    static final String EXTRA_PATH = "path";

    private Bitmap source;
    private ImageView imageView;
    /**
     * Starts at 0, so applying without choosing a filter saves the image unfiltered.
     */
    private int filterIndex;

    /**
     * Only the path is set; a baseWallpaper extra, if the caller adds one, is echoed in the
     * result, and otherwise null is put there.
     */
    public static Intent createIntent(Context context, String path) {
        return new Intent(context, WallpaperFilterActivity.class).putExtra(EXTRA_PATH, path);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpaper_filter);
        imageView = (ImageView) findViewById(R.id.wallpaper_filter_image);
        source = BitmapFactory.decodeFile(getIntent().getStringExtra(EXTRA_PATH));
        if (source == null) {
            Toast.makeText(this, R.string.error_try_again, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        imageView.setImageBitmap(source);
        for (int id : new int[]{R.id.wallpaper_filter_none, R.id.wallpaper_filter_mono, R.id.wallpaper_filter_sepia,
                R.id.wallpaper_filter_apply, R.id.wallpaper_filter_cancel}) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.wallpaper_filter_apply) {
            boolean written = CropBitmapUtil.saveBitmap(filtered(source, filterIndex), getIntent().getStringExtra(EXTRA_PATH));
            Intent result = new Intent().putExtra("filterProcess", written)
                    .putExtra("baseWallpaper", getIntent().getSerializableExtra("baseWallpaper"));
            setResult(RESULT_OK, result);
            finish();
        } else if (id == R.id.wallpaper_filter_cancel) {
            setResult(RESULT_CANCELED);
            finish();
        } else {
            // Any other clicked id, the none button included, maps to index 0.
            filterIndex = id == R.id.wallpaper_filter_mono ? 1 : id == R.id.wallpaper_filter_sepia ? 2 : 0;
            imageView.setImageBitmap(filtered(source, filterIndex));
        }
    }

    /**
     * Index 0 returns the same bitmap; any other index draws into a new ARGB_8888 bitmap through a
     * colour matrix. Saturation 0 gives gray, and for index 2 that gray is then scaled per channel
     * (red 1, green 0.95, blue 0.82, alpha 1), so a gray of 200 becomes about 200, 190, 164. An
     * index other than 0 or 2 gives plain gray.
     */
    static Bitmap filtered(Bitmap bitmap, int index) {
        if (index == 0) {
            return bitmap;
        }
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0);
        if (index == 2) {
            ColorMatrix sepia = new ColorMatrix();
            sepia.setScale(1f, 0.95f, 0.82f, 1f);
            matrix.postConcat(sepia);
        }
        Bitmap out = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        new Canvas(out).drawBitmap(bitmap, 0, 0, paint);
        return out;
    }
}
