/*
 * Builds each page on demand. instantiateItem resolves the URL, picks a GIF movie view or a plain
 * image view, adds the limited-free mark when it is set, puts the frame in the container and
 * returns the frame itself as the page key. destroyItem removes that same frame, and
 * isViewFromObject matches by identity, so the key and the page view are one object.
 */
package com.peldatia.android.linedeco.ui.preview.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volleyextend.imageloader.VolleyImageView;
import com.android.volleyextend.imageloader.gif.GifPlaybackSettings;
import com.android.volleyextend.imageloader.gif.gifWithMovie.GifMovieImageView;
import com.peldatia.android.linedeco.R;
import com.peldatia.android.linedeco.callback.ImageUrlResolver;
import com.peldatia.android.linedeco.ui.preview.PreviewPage;

import java.util.ArrayList;
import java.util.List;

/**
 * The preview pager's pages. A GIF page (in movie mode) is a GifMovieImageView tagged
 * "GifMovieImageView" plus its position, the tag the page listener looks up; other pages are
 * images.
 */
public class PreviewPagerAdapter extends PagerAdapter {
    private final List<PreviewPage> items = new ArrayList<PreviewPage>();

    /**
     * Returns the live list; after changing it, callers must call notifyDataSetChanged before the
     * pager uses the new count.
     */
    public List<PreviewPage> getItems() {
        return items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PreviewPage page = items.get(position);
        String url = ImageUrlResolver.getImageUrl(page.getImageUrl());
        FrameLayout frame = new FrameLayout(container.getContext());
        // Both checks must pass. The ending test is case-sensitive, so a URL ending in ".GIF", or
        // any GIF shown in another playback mode, gets the plain image view.
        if (url != null && url.endsWith(".gif") && GifPlaybackSettings.getMode().equals(GifPlaybackSettings.MODE_MOVIE)) {
            GifMovieImageView gifView = new GifMovieImageView(container.getContext());
            // For example, the page at position 2 gets the tag "GifMovieImageView2".
            gifView.setTag(GifMovieImageView.class.getSimpleName() + position);
            gifView.setGifUrl(url);
            frame.addView(gifView);
        } else {
            VolleyImageView imageView = new VolleyImageView(container.getContext());
            // FIT_CENTER scales the whole picture to fit inside the page.
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.loadImage(url, null);
            frame.addView(imageView);
        }
        // The mark is added after the image, so it is drawn over it, in the frame's top-start
        // corner.
        if (page.isLimitedFree()) {
            TextView mark = new TextView(container.getContext());
            mark.setText(R.string.android_limited_period_free);
            // The alpha byte 0xCC makes the mark's background partly see-through.
            mark.setBackgroundColor(0xCC1DB446);
            mark.setTextColor(0xFFFFFFFF);
            frame.addView(mark, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        }
        // A PagerAdapter must add the page view to the container itself; the pager does not.
        container.addView(frame);
        return frame;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
