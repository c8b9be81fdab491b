package com.peldatia.android.linedeco.ui.customview;

import android.support.v4.view.dj;
import android.view.View;

import com.android.volleyextend.imageloader.gif.gifWithMovie.GifMovieImageView;
import com.peldatia.android.linedeco.event.EventName;
import com.peldatia.android.linedeco.event.EventTracker;

class PreviewPageChangeListener implements dj {
    final WidgetPackPreviewView owner;

    PreviewPageChangeListener(WidgetPackPreviewView owner) {
        this.owner = owner;
    }

    @Override
    public void a(int position) {
        // GIF views are tagged "GifMovieImageView" plus the page index, the same tag the scroll
        // handler looks up.
        View view = owner.viewPager.findViewWithTag(GifMovieImageView.class.getSimpleName() + Integer.toString(position));
        if (view instanceof GifMovieImageView)
            ((GifMovieImageView) view).start();
        else {
            for (int i = 0; i < owner.viewPager.getAdapter().getCount(); i++) {
                View beStopedView = owner.viewPager.findViewWithTag(GifMovieImageView.class.getSimpleName() + Integer.toString(i));
                if (beStopedView instanceof GifMovieImageView)
                    ((GifMovieImageView) beStopedView).stop();
            }
        }
    }

    @Override
    public void a(int i, float v, int i1) {
    }

    @Override
    public void b(int i) {
        // Only the argument value 0 is tracked. All other values are ignored.
        switch (i) {
            case 0:
                EventTracker.track(EventName.WIDGET_END_PREVIEW);
                break;
            default:
                break;
        }
    }
}
