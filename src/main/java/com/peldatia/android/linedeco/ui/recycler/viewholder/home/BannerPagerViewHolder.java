package com.peldatia.android.linedeco.ui.recycler.viewholder.home;

import android.view.View;

import au.com.papercloud.pager.SimpleViewPagerIndicator;

import com.peldatia.android.linedeco.R;
import com.peldatia.android.linedeco.bean.serverapi.BaseCell;
import com.peldatia.android.linedeco.ui.customview.SmoothAutoRollingViewPager;
import com.peldatia.android.linedeco.ui.recycler.holder.DecoViewHolder;

/**
 * 배너화면을 배치할 뷰 객체입니다. 내부에 BannerPagerAdapter를 통해서 배너가 좌우로 스크롤 가능하며,
 * 배너 클릭시 배너에 대한 클릭 액션을 수행합니다.
 */
public class BannerPagerViewHolder extends DecoViewHolder {
    private SmoothAutoRollingViewPager pager = null;
    private SimpleViewPagerIndicator indicator = null;

    private BannerPagerAdapter pagerAdapter = null;

    @Override
    public void bind(Object obj) {
        bindCell((BaseCell) obj);
    }

    public BannerPagerViewHolder(View itemView) {
        super(itemView);
        pager = (SmoothAutoRollingViewPager) itemView.findViewById(R.id.cc_content);
        indicator = (SimpleViewPagerIndicator) itemView.findViewById(R.id.atd_viewPager_indicator);
    }

    public void bindCell(BaseCell item) {
        super.bind(item);
        // A null cell, null sub items or an empty list sets visibility to GONE and binds nothing
        // else.
        if (item == null || item.getSubItems() == null || item.getSubItems().isEmpty()) {
            itemView.setVisibility(View.GONE);
        } else {
            itemView.setVisibility(View.VISIBLE);

            // A new adapter is made on every bind. The click relay reads the chain from this
            // holder only when a banner is clicked.
            pagerAdapter = new BannerPagerAdapter(item.getSubItems());
            pagerAdapter.setOnItemClickListener(new BannerPagerItemClickRelay(this));

            pager.setAdapter(pagerAdapter);
            pager.setDimViewId(R.id.cb1_imageView_banner);
            // Starts near the middle of the 50000 pages, on a page that maps to the first banner,
            // so the user can scroll both ways.
            pager.setCurrentItem(BannerPagerAdapter.getStartPosition(item.getSubItems().size()));
            pager.startAutoRolling();

            // The indicator is set up only for two or more banners, and hidden for one. It is
            // infinite to match the adapter's repeated pages and is given the real banner count.
            if (item.getSubItems().size() > 1) {
                indicator.setViewPager(pager);
                indicator.setInfinite(true);
                indicator.setCount(item.getSubItems().size());
                indicator.b();
                indicator.setVisibility(View.VISIBLE);
            } else {
                indicator.setVisibility(View.GONE);
            }
        }
    }
}
