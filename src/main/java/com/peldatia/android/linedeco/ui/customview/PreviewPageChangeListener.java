/*
 * Reacts to page changes in the widget pack preview pager. It starts the GIF movie view on the
 * selected page, or stops every GIF movie view when the selected page holds none. It also logs a
 * tracking event each time scrolling settles to idle.
 */
package com.peldatia.android.linedeco.ui.customview;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.android.volleyextend.imageloader.gif.gifWithMovie.GifMovieImageView;
import com.peldatia.android.linedeco.event.EventName;
import com.peldatia.android.linedeco.event.EventTracker;

class PreviewPageChangeListener implements ViewPager.OnPageChangeListener {
    final WidgetPackPreviewView owner;

    PreviewPageChangeListener(WidgetPackPreviewView owner) {
        this.owner = owner;
    }

    @Override
    public void onPageSelected(int position) {
        // Page views are found by tag: the GifMovieImageView simple class name plus the page
        // index, for example "GifMovieImageView2" for page 2.
        View view = owner.viewPager.findViewWithTag(GifMovieImageView.class.getSimpleName() + Integer.toString(position));
        if (view instanceof GifMovieImageView)
            ((GifMovieImageView) view).start();
        else {
            // Each page index up to the adapter count is checked; findViewWithTag gives null for
            // pages the pager has not created, and null fails the instanceof test.
            for (int i = 0; i < owner.viewPager.getAdapter().getCount(); i++) {
                View beStopedView = owner.viewPager.findViewWithTag(GifMovieImageView.class.getSimpleName() + Integer.toString(i));
                if (beStopedView instanceof GifMovieImageView)
                    ((GifMovieImageView) beStopedView).stop();
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Only the idle state is tracked. All other values are ignored.
        switch (state) {
            case ViewPager.SCROLL_STATE_IDLE:
                EventTracker.track(EventName.WIDGET_END_PREVIEW);
                break;
            default:
                break;
        }
    }
}
