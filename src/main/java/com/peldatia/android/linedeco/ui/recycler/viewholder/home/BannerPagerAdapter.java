/*
 * Supplies banner pages to a ViewPager, repeating the cell list across 50000 pages when there are
 * two or more banners so scrolling seems endless. Each page maps its pager position to a real
 * index by modulo, loads that cell's thumbnail and, if a listener is set, attaches a click handler
 * that reports the real index. getStartPosition picks a middle page that maps to index 0.
 * setPrimaryItem records the shown page for CurrentViewProvider callers. The listener must be set
 * before pages are instantiated, since pages built without one get no click handler.
 */
package com.peldatia.android.linedeco.ui.recycler.viewholder.home;

import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.android.volleyextend.imageloader.VolleyImageView;
import com.peldatia.android.linedeco.R;
import com.peldatia.android.linedeco.bean.serverapi.BaseCell;
import com.peldatia.android.linedeco.ui.common.ImageLoadOptions;
import com.peldatia.android.linedeco.ui.customview.CurrentViewProvider;

import java.util.List;

class BannerPagerAdapter extends PagerAdapter implements CurrentViewProvider {
    private List<BaseCell> items;

    private View currentView = null;

    OnItemClickListener listener;

    public BannerPagerAdapter(List<BaseCell> items) {
        this.items = items;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // Called by the pager with the page now shown; getCurrentView returns it, and it is null
        // until the first call.
        currentView = (View) object;
    }

    @Override
    public View getCurrentView() {
        return currentView;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    // 배너가 여러 개면 무한 스크롤처럼 보이도록 큰 페이지 수를 사용합니다.
    @Override
    public int getCount() {
        // A null list gives no pages, while one banner or an empty list gives a single page.
        return items == null ? 0 : (items.size() > 1 ? 50000 : 1);
    }

    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        int itemCount = getItemCount();
        View view;
        // An empty list still reports one page, so this blank white placeholder fills it and the
        // modulo below never divides by zero.
        if (itemCount == 0) {
            view = new FrameLayout(container.getContext());
            view.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            view.setBackgroundColor(Color.WHITE);
            container.addView(view);
        } else {
            // With 3 banners, pager position 7 maps to 7 % 3 = 1, the second banner.
            final int virtualPosition = position % getItemCount();
            view = LayoutInflater.from(container.getContext()).inflate(R.layout.card_banner_item_single, container, false);
            VolleyImageView bannerImageView = (VolleyImageView) view.findViewById(R.id.cb1_imageView_banner);
            view.setTag(R.id.cb1_imageView_banner, bannerImageView);

            BaseCell item = items.get(virtualPosition);
            if (bannerImageView != null && item != null) {
                ImageLoadOptions imageLoadOptions = new ImageLoadOptions(R.drawable.transparent, R.drawable.no_icon_xml, null);
                bannerImageView.setImageUrl(item.getThumbnailUrl(), imageLoadOptions, false);

                if (listener != null) {
                    view.setOnClickListener(new BannerItemClickListener(this, item, virtualPosition));
                }
            }

            // The untagged slot holds the pager position, not the real index.
            view.setTag(Integer.valueOf(position));
            container.addView(view);
        }
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public static int getStartPosition(int count) {
        if (count == 0)
            return 0;
        // For 3 banners: 50000 / 3 = 16666, / 2 = 8333, * 3 = 24999, a multiple of the count, so
        // it maps to index 0 with about 25000 pages on either side.
        return 50000 / count / 2 * count;
    }
}
