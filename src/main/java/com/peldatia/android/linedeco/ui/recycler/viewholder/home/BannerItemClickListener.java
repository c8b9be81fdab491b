/*
 * Forwards a click on one banner page to the adapter's listener, reading it at click time, with
 * the clicked view, its cell and the real list index captured when the page was built.
 */
package com.peldatia.android.linedeco.ui.recycler.viewholder.home;

import android.view.View;

import com.peldatia.android.linedeco.bean.serverapi.BaseCell;

class BannerItemClickListener implements View.OnClickListener {
    final BannerPagerAdapter owner;

    final BaseCell cell;
    final int position;

    BannerItemClickListener(BannerPagerAdapter owner, BaseCell cell, int position) {
        this.owner = owner;
        this.cell = cell;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        owner.listener.onItemClick(view, cell, position);
    }
}
