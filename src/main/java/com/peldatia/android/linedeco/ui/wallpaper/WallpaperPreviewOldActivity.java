package com.peldatia.android.linedeco.ui.wallpaper;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.peldatia.android.linedeco.R;
import com.peldatia.android.linedeco.ui.applier.wallpaperapplier.crop.WallpaperCropper;
import com.peldatia.android.linedeco.util.FileUtil;
import com.peldatia.android.linedeco.util.DensityUtil;
import com.peldatia.android.linedeco.util.ToastUtil;

/**
 * 미리보기 이미지를 화면 높이에 맞춰 보여주는 Activity.
 */
public class WallpaperPreviewOldActivity extends Activity {
	static final String CLASS_NAME = WallpaperPreviewOldActivity.class.getName();

	int screenWidth;
	int screenHeight;

	Bitmap previewBitmap;
    String packFileName;
	int previewWidth;

	int sampleSize = 2;
	
	HorizontalScrollView scrollView; // 스크롤 뷰.

	/** 실제 미리 보기 이미지를 그릴 뷰(이미지 뷰) */
    private ImageView previewImageView;

    int scrollOffset = 0;

    boolean backPressed = false;

    // 이미지가 화면보다 넓어 스크롤이 필요한지 여부.
    boolean needsScroll = true;

	boolean scrollStarted = false;

    Handler handler = new Handler();
    Runnable scrollRunnable = new ScrollRunnable(this);


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wallpaper_preview_old);

		screenWidth = DensityUtil.getScreenWidth();
		screenHeight = DensityUtil.getScreenHeight();

        // finish() does not end onCreate, so the else branches keep views from being bound after a
        // failure.
        if (!hasValidPackFile()) {
            // 오류 발생시 메시지 처리
            ToastUtil.show(this, getString(R.string.android_error_try_again), 58, 270);
            finish();
        }
        else {
            bindViews();
            if (!decodeBitmap(packFileName)) {
                // 오류 발생시 메시지 처리
                ToastUtil.show(this, getString(R.string.android_error_try_again), 58, 270);
                finish();
            } else {
                showPreview();
                scheduleScroll();
            }
        }
	}

    private String getPackFileName() {
        return getIntent().getStringExtra("packOrgFileName");
    }

    /**
     * packFileName is only stored when the extra is present and FileUtil accepts the file.
     */
    private boolean hasValidPackFile() {
        boolean isValid = false;

        if (getIntent() != null) {
            String packFileName = getPackFileName();
            if (packFileName != null && FileUtil.isValidFile(packFileName)) {
                this.packFileName = packFileName;
                isValid = true;
            }
        }

        return isValid;
    }

    private void bindViews() {
        scrollView = (HorizontalScrollView) findViewById(R.id.awp_scrollView);
        previewImageView = (ImageView) findViewById(R.id.awp_imageView_preview);
        previewImageView.setOnTouchListener(new PreviewTouchListener(this));
    }

	/**
	 * Returns the status bar height from the system resources, or 0 if it
	 * is not defined.
	 */
	public int getStatusBarHeight() {
		int result = 0;
		int resourceId = getResources().getIdentifier("status_bar_height",
				"dimen", "android");
		if (resourceId > 0) {
			result = getResources().getDimensionPixelSize(resourceId);
		}
		return result;
	}

    private void fitPreviewToScreen(ImageView imageView, Bitmap bitmap) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        // Height drops the status bar, and the width keeps the bitmap's ratio at that height.
        layoutParams.height = screenHeight - getStatusBarHeight();
        // The float cast keeps the fraction until the final truncation to int.
        previewWidth = (int) ((float)layoutParams.height * bitmap.getWidth() / bitmap.getHeight());
        layoutParams.width = previewWidth;

        // Example: a 900x1600 bitmap gives 1080, which is not wider than a 1080 screen, so no
        // scroll.
        if (previewWidth <= screenWidth) {
            // The bitmap isn't wide enough to make scrolling worthwhile. Fill the
            // screen width and center-crop it, but don't scroll.
            needsScroll = false;
            previewWidth = screenWidth;
            layoutParams.width = previewWidth;
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        } else {
            needsScroll = true;
        }
    }

    private void showPreview() {
        fitPreviewToScreen(previewImageView, previewBitmap);
        previewImageView.setImageBitmap(previewBitmap);
    }

	/**
	 * 0.5초 후 스크롤 Runnable 을 실행한다.
	 */
	private void scheduleScroll() {
        // 이미지의 가로 사이즈가 화면 가로 사이즈보다 큰 경우만 스크롤 시킨다.
        if (needsScroll) {
            handler.postDelayed(scrollRunnable, 500);
        }
    }

    private boolean decodeBitmap(String source) {
		// The image is cropped against the screen height; a null result makes onCreate show the
		// toast and finish.
		previewBitmap = WallpaperCropper.crop(this, source, DensityUtil.getScreenHeight());

        return previewBitmap != null;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// The drawable is cleared before the bitmap is recycled, so the view never draws a
		// recycled bitmap.
		if (previewImageView != null) {
			previewImageView.setImageDrawable(null);
			previewImageView = null;
		}

		// allocate 된 메모리를 해제해 준다.
		if (previewBitmap != null && !previewBitmap.isRecycled()) {
			previewBitmap.recycle();
			previewBitmap = null;
		}

		System.gc();
	}

	@Override
	public void onBackPressed() {
        backPressed = true;
        // Drops a scroll still pending from scheduleScroll so it cannot run while the activity is
        // closing.
        handler.removeCallbacks(scrollRunnable);
		super.onBackPressed();
	}
}
