/*
 * Turns a banner click into a chain click for the hosting view holder, so its listener gets the
 * full path to the clicked banner.
 */
package com.peldatia.android.linedeco.ui.recycler.viewholder.home;

import android.view.View;

import com.peldatia.android.linedeco.bean.DecoType;
import com.peldatia.android.linedeco.bean.serverapi.BaseCell;
import com.peldatia.android.linedeco.ui.recycler.adapter.DecoEntry;
import com.peldatia.android.linedeco.ui.recycler.adapter.DecoList;
import com.peldatia.android.linedeco.ui.recycler.factory.ItemKind;

class BannerPagerItemClickRelay implements OnItemClickListener {
    final BannerPagerViewHolder holder;

    BannerPagerItemClickRelay(BannerPagerViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onItemClick(View view, BaseCell item, int innerPosition) {
        // Copies the holder's chain and appends a home entry of the first entry's kind, holding
        // the clicked cell, the holder's adapter position and the banner's real index.
        DecoList decoList = holder.copyChain();
        ItemKind kind = decoList.first().getKind();
        decoList.push(new DecoEntry(DecoType.HOME, kind, item, holder.getAdapterPosition(), innerPosition));

        holder.getListener().onChainClick(decoList);
    }
}
