/*
 * Fragment for one pager page, identified by its seq and component_seq arguments. load requests
 * the wallpaper once. On success it stores the wallpaper, shows its thumbnail and starts
 * downloading the full image to wallpapers/<seq>.png under the app's files directory. It then runs
 * and clears the callbacks queued by addLoadCallback; callbacks added after loading run at once.
 * The view may be created before or after loading, so showImage is called from both places and
 * acts only when both the view and the wallpaper exist.
 */
package com.peldatia.android.linedeco.ui.wallpaper;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volleyextend.FileMissingError;
import com.android.volleyextend.imageloader.DownloadToFileRequest;
import com.android.volleyextend.imageloader.VolleyImageView;
import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.bean.Wallpaper;
import com.peldatia.android.linedeco.callback.ImageUrlResolver;
import com.peldatia.android.linedeco.callback.ResultCallback;
import com.peldatia.android.linedeco.data.LoadCallback;
import com.peldatia.android.linedeco.data.WallpaperApi;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * A page of the wallpaper pager: loads its wallpaper by seq, shows it, and downloads the full
 * image to a local file (the file the apply steps use).
 */
public class PageItem extends Fragment {
    private Wallpaper wallpaper;
    /**
     * True while a request is in flight; load checks it so only one request runs at a time.
     */
    private boolean loading;
    /**
     * Set by the download's success listener; stays false until the file is reported saved.
     */
    private boolean downloaded;
    /**
     * True only when the download failed with FileMissingError. Any other download error sets it
     * back to false.
     */
    private boolean storageError;
    private VolleyImageView imageView;
    /**
     * Callbacks waiting for the first successful load; emptied once they have run.
     */
    private final List<LoadCallback<Wallpaper>> callbacks = new ArrayList<>();

    static PageItem newInstance(int seq, int componentSeq) {
        PageItem page = new PageItem();
        Bundle args = new Bundle();
        args.putInt("seq", seq);
        args.putInt("component_seq", componentSeq);
        page.setArguments(args);
        return page;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        imageView = new VolleyImageView(getActivity());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        showImage();
        return imageView;
    }

    /** Null until loaded. */
    public Wallpaper getWallpaper() {
        return wallpaper;
    }

    public boolean isLoaded() {
        return wallpaper != null;
    }

    public boolean hasStorageError() {
        return storageError;
    }

    public boolean isDownloaded() {
        return downloaded;
    }

    /** The local file of the full image (complete once isDownloaded). */
    public String getFilePath() {
        File dir = new File(LineDecoApplication.getAppContext().getFilesDir(), "wallpapers");
        // Built from the seq argument alone, so the path is known before loading. For example, seq
        // 12 gives wallpapers/12.png in the files directory.
        return new File(dir, getArguments().getInt("seq") + ".png").getAbsolutePath();
    }

    public void addLoadCallback(LoadCallback<Wallpaper> callback) {
        if (isLoaded()) {
            callback.onLoaded(wallpaper);
        } else {
            callbacks.add(callback);
        }
    }

    public void load() {
        // Repeated calls are ignored while a request runs or after a success. An error resets
        // loading, so load can be called again.
        if (loading || isLoaded()) {
            return;
        }
        loading = true;
        WallpaperApi.requestWallpaper(getArguments().getInt("seq"), new ResultCallback<Wallpaper>() {
            @Override
            public void onResult(Wallpaper result) {
                loading = false;
                wallpaper = result;
                showImage();
                download();
                // Runs over a copy of the list. Callbacks added during this loop see isLoaded as
                // true and run directly, so nothing is added to the list that is about to be
                // cleared.
                for (LoadCallback<Wallpaper> callback : new ArrayList<>(callbacks)) {
                    callback.onLoaded(result);
                }
                callbacks.clear();
            }

            @Override
            public void onError(ErrorType errorType) {
                loading = false;
            }
        });
    }

    private void showImage() {
        if (imageView != null && wallpaper != null) {
            // Shows the thumbnail URL; the full download URL is only written to the file.
            imageView.setImageUrl(ImageUrlResolver.getImageUrl(wallpaper.getThumbnailUrl()), (com.android.volleyextend.imageloader.ImageLoadCallback) null, true);
        }
    }

    private void download() {
        final String path = getFilePath();
        // Creates the wallpapers directory before the request writes into it.
        new File(path).getParentFile().mkdirs();
        LineDecoApplication.requestQueue.add(new DownloadToFileRequest(ImageUrlResolver.getImageUrl(wallpaper.getDownloadUrl()), path,
                new Response.Listener<Boolean>() {
                    @Override
                    public void onResponse(Boolean saved) {
                        // A null or FALSE result counts as not downloaded.
                        downloaded = Boolean.TRUE.equals(saved);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        storageError = error instanceof FileMissingError;
                    }
                }));
    }
}
