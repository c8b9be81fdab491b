/*
 * Image load callback for the info view's wallpaper image; loading and success do nothing. On
 * error it first deletes the wallpaper's gallery file path. A missing-file error then either asks
 * for external storage write permission, if not yet requested, or shows the storage error dialog
 * when the permission is held. Any other error is reported to the crash reporter with the url and
 * the fragment tag.
 */
package com.peldatia.android.linedeco.ui.wallpaper;

import android.Manifest;
import android.widget.ImageView;

import com.android.volleyextend.FileMissingError;
import com.android.volleyextend.imageloader.ImageLoadCallback;
import com.android.volleyextend.loader.ImageRequestInfo;
import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.R;
import com.peldatia.android.linedeco.ui.dialog.ConfirmDialog;
import com.peldatia.android.linedeco.util.CrashReporter;
import com.peldatia.android.linedeco.util.ErrorSource;
import com.peldatia.android.linedeco.util.FileUtil;
import com.peldatia.android.linedeco.util.PermissionUtils;

import java.util.HashMap;
import java.util.Map;

class WallpaperImageListener implements ImageLoadCallback {
    final WallpaperDetailFragment fragment;

    WallpaperImageListener(WallpaperDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onImageLoading(ImageView imageView, String url) {

    }

    @Override
    public void onImageLoaded(ImageView imageView, ImageRequestInfo imageRequestInfo) {

    }

    @Override
    public void onImageError(ImageView imageView, String url, com.android.volley.VolleyError error) {

        // 잘못된 경로 삭제
        FileUtil.deleteFile(fragment.wallpaper.getGalleryFullpath());

        if (error instanceof FileMissingError) {
            // Without the permission, the dialog appears only if the permission was never
            // requested, so a later failure after a request shows nothing.
            if (!PermissionUtils.hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                if (!PermissionUtils.isPermissionRequested(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    PermissionUtils.showPermissionDialog(fragment.getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE, LineDecoApplication.getStringResource(R.string.android_wallpaper_preview_permission), null);
                }
            } else {
                // 갤러시 파일 접근 오류시 나타나는 창
                showUsbErrorDialog();
            }
        } else {
            // 볼리 로딩타임에 대한 정보를 입력한다.
            Map<String, String> errors = new HashMap<String, String>();
            errors.put("Request", url);
            errors.put("Class", WallpaperDetailFragment.TAG);

            // Every error that is not a missing file is reported under VolleyTimeout, whatever its
            // VolleyError type.
            CrashReporter.reportError(ErrorSource.VolleyTimeout, errors.toString());
        }
    }


    /**
     * Also sets storageErrorShown, which the fragment exposes through isStorageErrorShown.
     */
    private void showUsbErrorDialog() {

        ConfirmDialog errorDialog = new StorageErrorDialog(this, fragment.getActivity(), "", LineDecoApplication.getStringResource(R.string.android_wallpaper_download_usb_error));
        errorDialog.show();
        fragment.storageErrorShown = true;
    }
}
