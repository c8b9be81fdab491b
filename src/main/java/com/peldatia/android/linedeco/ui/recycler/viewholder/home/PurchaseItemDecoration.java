/*
 * Sets horizontal gaps for a horizontal list. The first item gets the group margin on its left and
 * later items get the item margin. The last item also gets the group margin on its right.
 */
package com.peldatia.android.linedeco.ui.recycler.viewholder.home;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.R;

class PurchaseItemDecoration extends RecyclerView.ItemDecoration {
    final PurchaseCollectionViewHolder holder;

    /**
     * Read once per decoration from application resources, as pixel sizes truncated to int.
     */
    private final int groupLeftMargin = (int) LineDecoApplication.getAppContext().getResources().getDimension(R.dimen.home_purchase_group_left_margin);
    private final int itemLeftMargin = (int) LineDecoApplication.getAppContext().getResources().getDimension(R.dimen.home_purchase_item_left_margin);

    PurchaseItemDecoration(PurchaseCollectionViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        final int position = parent.getChildAdapterPosition(view);

        // Without an adapter the count stays -1, so no position matches count - 1 and no right
        // margin is added.
        int count = -1;
        if (holder.adapter != null)
            count = holder.adapter.getItemCount();

        // A one-item list takes this branch, so its only item gets no right group margin.
        if (position == 0) {
            outRect.set(groupLeftMargin, 0, 0, 0);

        } else if (position == (count - 1)) {
            outRect.set(itemLeftMargin, 0, groupLeftMargin, 0);

        } else {
            outRect.set(itemLeftMargin, 0, 0, 0);
        }
    }
}
