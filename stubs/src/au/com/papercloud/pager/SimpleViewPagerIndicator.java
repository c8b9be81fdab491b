// Stand-in for the page indicator of the au.com.papercloud pager library (not served by a
// registry): a row of dots, the current page's dot dark, with the members the app calls.
package au.com.papercloud.pager;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

public class SimpleViewPagerIndicator extends LinearLayout {
    private ViewPager viewPager;
    private boolean infinite;
    private int count;
    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            select(position);
        }
    };

    public SimpleViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public void setViewPager(ViewPager viewPager) {
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(pageListener);
        }
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(pageListener);
    }

    /** Pages repeat: page p shows dot p % count. */
    public void setInfinite(boolean infinite) {
        this.infinite = infinite;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /** Redraws the dots for the current count and page. */
    public void b() {
        removeAllViews();
        int size = (int) (8 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(size / 2, 0, size / 2, 0);
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            dot.setBackground(shape);
            addView(dot, params);
        }
        select(viewPager == null ? 0 : viewPager.getCurrentItem());
    }

    private void select(int position) {
        int current = count == 0 ? 0 : (infinite ? position % count : position);
        for (int i = 0; i < getChildCount(); i++) {
            ((GradientDrawable) getChildAt(i).getBackground()).setColor(i == current ? 0xFF333333 : 0xFFCCCCCC);
        }
    }
}
