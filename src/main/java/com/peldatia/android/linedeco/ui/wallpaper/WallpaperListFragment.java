/*
 * Lists the picker's wallpapers inside a scroll view. On a tap it downloads the full image into a
 * cache folder through the app's Volley request queue. The host activity supplies the list through
 * setWallpapers and must implement WallpaperPickListener, which receives the saved file's path.
 * Only one download runs at a time.
 */
package com.peldatia.android.linedeco.ui.wallpaper;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volleyextend.imageloader.DownloadToFileRequest;
import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.R;
import com.peldatia.android.linedeco.bean.serverapi.BaseWallpaper;
import com.peldatia.android.linedeco.callback.ImageUrlResolver;
import com.peldatia.android.linedeco.ui.customview.WallpaperListView;
import com.peldatia.android.linedeco.util.ToastUtil;

import java.io.File;
import java.util.List;

/**
 * The picker's wallpapers (WallpaperListView); a tap downloads the full image to a local file and
 * hands its path to the activity, a WallpaperPickListener.
 */
public class WallpaperListFragment extends Fragment implements WallpaperListView.OnWallpaperClickListener {
    private WallpaperListView listView;
    /**
     * True while a download runs; the success listener and the error listener both clear it.
     */
    private boolean downloading;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ScrollView scrollView = new ScrollView(getActivity());
        listView = new WallpaperListView(getActivity());
        listView.setOnClickWallpaperListener(this);
        scrollView.addView(listView);
        // Hidden until the list arrives, so the activity's loading and error views stay reachable.
        scrollView.setVisibility(View.GONE);
        return scrollView;
    }

    public void setWallpapers(List<BaseWallpaper> wallpapers) {
        // A call made before the view exists, or with a null list, is ignored, and the list stays
        // hidden.
        if (listView != null && wallpapers != null) {
            listView.setData(wallpapers);
            getView().setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onWallpaperClick(BaseWallpaper wallpaper, int position) {
        // Taps made while a download runs are dropped, not queued.
        if (downloading) {
            return;
        }
        downloading = true;
        File dir = new File(getActivity().getCacheDir(), "wallpaper_pick");
        dir.mkdirs();
        // The file takes the wallpaper's download file name, so picking the same wallpaper again
        // writes to the same path.
        final String path = new File(dir, wallpaper.getDownloadFileName()).getAbsolutePath();
        LineDecoApplication.requestQueue.add(new DownloadToFileRequest(ImageUrlResolver.getImageUrl(wallpaper.getDownloadUrl()), path,
                new Response.Listener<Boolean>() {
                    @Override
                    public void onResponse(Boolean saved) {
                        downloading = false;
                        // The reply may come after the fragment was removed, and isAdded keeps
                        // getActivity from being used then. Only a saved result of TRUE passes the
                        // path on; false or null passes null.
                        if (isAdded()) {
                            ((WallpaperPickListener) getActivity()).onWallpaperPicked(Boolean.TRUE.equals(saved) ? path : null);
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        downloading = false;
                        if (isAdded()) {
                            ToastUtil.show(getActivity(), getString(R.string.android_error_try_again), 58, 270);
                        }
                    }
                }));
    }
}
