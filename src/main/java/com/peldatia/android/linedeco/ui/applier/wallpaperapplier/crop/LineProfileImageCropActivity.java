/*
 * Shows the centre square of a wallpaper file, scaled to the screen height, and on confirm writes
 * that square to AppConstants.filterImagePath. onCreate decodes and crops once into the square
 * field, which onClick later saves. A decode failure shows a retry message and finishes before any
 * listener is set, so onClick only runs with a square present. The result is RESULT_OK only when
 * the ok button was tapped and the save reported success; anything else gives RESULT_CANCELED.
 */
package com.peldatia.android.linedeco.ui.applier.wallpaperapplier.crop;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.peldatia.android.linedeco.AppConstants;
import com.peldatia.android.linedeco.R;
import com.peldatia.android.linedeco.util.DensityUtil;

/**
 * The crop step of a LINE profile image: the centre square of the wallpaper (wallpaperFilePath),
 * written to the working image (AppConstants.filterImagePath) on "crop".
 */
public class LineProfileImageCropActivity extends Activity implements View.OnClickListener {
    private Bitmap square;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_line_profile_crop);
        Bitmap image = WallpaperCropper.crop(this, getIntent().getStringExtra("wallpaperFilePath"), DensityUtil.getScreenHeight());
        if (image == null) {
            Toast.makeText(this, R.string.error_try_again, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        int side = Math.min(image.getWidth(), image.getHeight());
        // The side is the shorter dimension and the offsets centre it: for a 1080x1920 image the
        // side is 1080, the x offset is 0 and the y offset is (1920-1080)/2 = 420.
        square = Bitmap.createBitmap(image, (image.getWidth() - side) / 2, (image.getHeight() - side) / 2, side, side);
        ((ImageView) findViewById(R.id.line_profile_crop_image)).setImageBitmap(square);
        findViewById(R.id.line_profile_crop_ok).setOnClickListener(this);
        findViewById(R.id.line_profile_crop_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.line_profile_crop_ok && CropBitmapUtil.saveBitmap(square, AppConstants.filterImagePath)) {
            setResult(RESULT_OK);
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
