/*
 * Spaces cells of a two-column grid: the margin is split in halves on the inner sides of the
 * columns, and only the first row gets spacing below.
 */
package com.peldatia.android.linedeco.ui.recycler.viewholder.home;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.peldatia.android.linedeco.R;

class HomeItemDecoration extends RecyclerView.ItemDecoration {
    final CollectionViewHolder holder;

    HomeItemDecoration(CollectionViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        final int margin = (int) view.getContext().getResources().getDimension(R.dimen.home_integration_item_margin);
        // Positions 0 and 1 form the first row and get the full margin below; later rows get none.
        final int bottomMargin = isSecondRowOrLater(view, parent) ? 0 : margin;

        final int position = parent.getChildAdapterPosition(view);
        // Even positions are the left column and get half the margin on the right; odd positions
        // get half on the left, so the gap between columns totals one margin.
        if (position % 2 == 0) {
            outRect.set(0, 0, margin / 2, bottomMargin);
        } else {
            outRect.set(margin / 2, 0, 0, bottomMargin);
        }
    }

    private boolean isSecondRowOrLater(View view, RecyclerView parent) {
        return 2 <= parent.getChildAdapterPosition(view);
    }
}
