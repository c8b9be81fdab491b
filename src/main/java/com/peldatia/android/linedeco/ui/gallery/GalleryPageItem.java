/*
 * A pager fragment that shows one post's photo and loads it only when asked. The post travels in
 * the arguments under "post" and is read on the first requestLoad. The image load starts at
 * whichever of requestLoad and onCreateView comes last, since it needs both the post and the view.
 * fetch callbacks wait until the image has loaded or failed, and then each gets the post once.
 */
package com.peldatia.android.linedeco.ui.gallery;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.android.volleyextend.imageloader.ImageLoadCallback;
import com.android.volleyextend.imageloader.VolleyImageView;
import com.android.volleyextend.loader.ImageRequestInfo;
import com.peldatia.android.linedeco.bean.tumblr.TumblrPost;
import com.peldatia.android.linedeco.callback.ImageUrlResolver;
import com.peldatia.android.linedeco.data.TumblrResultCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * A gallery page: the post's photo. The post counts as loading once requested, and as loaded
 * when its photo arrived; fetch callbacks hear of it then.
 */
public class GalleryPageItem extends Fragment implements ImageLoadCallback {
    private TumblrPost post;
    private boolean loaded;
    private boolean loadRequested;
    private VolleyImageView imageView;
    /**
     * Callbacks from fetch that arrived before the load finished. It is emptied once they are
     * answered.
     */
    private final List<TumblrResultCallback<TumblrPost>> callbacks = new ArrayList<>();

    static GalleryPageItem newInstance(TumblrPost post) {
        GalleryPageItem page = new GalleryPageItem();
        Bundle args = new Bundle();
        args.putSerializable("post", post);
        page.setArguments(args);
        return page;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        imageView = new VolleyImageView(getActivity());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // A load requested before the view existed starts here. A recreated view starts the load
        // again.
        if (loadRequested) {
            startLoad();
        }
        return imageView;
    }

    /** Null until the page was asked to load. */
    public TumblrPost getPost() {
        return post;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void requestLoad() {
        // Later calls do nothing, so the post is read and the load started only once per fragment.
        if (!loadRequested) {
            loadRequested = true;
            post = (TumblrPost) getArguments().getSerializable("post");
            if (imageView != null) {
                startLoad();
            }
        }
    }

    /** Loads the page if needed; the callback gets the post once it is shown. */
    public void fetch(TumblrResultCallback<TumblrPost> callback) {
        // A page that has already loaded answers at once instead of queuing the callback.
        if (loaded) {
            callback.onResult(post);
            return;
        }
        callbacks.add(callback);
        requestLoad();
    }

    private void startLoad() {
        // Needs both post and imageView to be set, which the two callers make sure of.
        imageView.setImageUrl(ImageUrlResolver.getImageUrl(post.getListPhotoUrl()), this, true);
    }

    @Override
    public void onImageLoading(ImageView view, String url) {
    }

    @Override
    public void onImageLoaded(ImageView view, ImageRequestInfo response) {
        // loaded is set first, so a fetch made from inside a callback answers at once instead of
        // being queued and then cleared.
        loaded = true;
        // Iterates over a copy, so a callback that changes the list cannot cause a
        // ConcurrentModificationException.
        for (TumblrResultCallback<TumblrPost> callback : new ArrayList<>(callbacks)) {
            callback.onResult(post);
        }
        callbacks.clear();
    }

    @Override
    public void onImageError(ImageView view, String url, VolleyError volleyError) {
        // The post is still shown by its title; its photo stays empty.
        onImageLoaded(view, null);
    }
}
