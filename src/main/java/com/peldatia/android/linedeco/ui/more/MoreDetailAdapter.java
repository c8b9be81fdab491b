/*
 * Maps each more-page row to a layout by its view type. That view type is the ordinal of its
 * MoreDetailType, and every row shares one MoreItemHolder class.
 */
package com.peldatia.android.linedeco.ui.more;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.peldatia.android.linedeco.R;
import com.peldatia.android.linedeco.ui.recycler.adapter.PaddedDecoAdapter;
import com.peldatia.android.linedeco.ui.recycler.holder.DecoViewHolder;
import com.peldatia.android.linedeco.ui.recycler.item.DecoItem;

/**
 * The rows of a more page: the view type is the row's MoreDetailType ordinal (spacers -1).
 */
class MoreDetailAdapter extends PaddedDecoAdapter<DecoItem> {
    /**
     * Written by showPoints and read by every holder whose layout has a balance view.
     */
    int balance;

    MoreDetailAdapter() {
        super(null);
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).getViewType();
    }

    @Override
    public DecoViewHolder createHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // MY_POINTS is ordinal 0, the balance header, and NO_HISTORY is ordinal 3, the
        // empty-history layout. Negative types get a bare View as a spacer.
        if (viewType == MoreDetailType.MY_POINTS.ordinal()) {
            return new MoreItemHolder(inflater.inflate(R.layout.more_points_header, parent, false), this);
        } else if (viewType == MoreDetailType.NO_HISTORY.ordinal()) {
            return new MoreItemHolder(inflater.inflate(R.layout.more_empty_item, parent, false), this);
        } else if (viewType < 0) {
            return new MoreItemHolder(new View(parent.getContext()), this);
        }
        // What is left, POINT_HISTORY_TITLE (1) and POINT_HISTORY (2), uses the text row layout.
        return new MoreItemHolder(inflater.inflate(R.layout.more_text_item, parent, false), this);
    }
}
