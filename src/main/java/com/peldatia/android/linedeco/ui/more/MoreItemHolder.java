/*
 * Binds every kind of more-page row with a single class by probing the inflated view. A row shows
 * the balance only when its layout has that view, and shows title and icon only for text items.
 */
package com.peldatia.android.linedeco.ui.more;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldatia.android.linedeco.R;
import com.peldatia.android.linedeco.ui.recycler.holder.DecoViewHolder;
import com.peldatia.android.linedeco.ui.recycler.item.DecoItem;
import com.peldatia.android.linedeco.ui.recycler.item.more.MoreIconItem;
import com.peldatia.android.linedeco.ui.recycler.item.more.MoreTextItem;

/**
 * One row of a more page: the balance header, a text row (with its icon for an icon row), or a
 * fixed row.
 */
class MoreItemHolder extends DecoViewHolder<DecoItem> {
    final MoreDetailAdapter adapter;

    MoreItemHolder(View itemView, MoreDetailAdapter adapter) {
        super(itemView);
        this.adapter = adapter;
    }

    @Override
    public void bind(DecoItem item) {
        super.bind(item);
        // Only the header layout contains this view, so other rows skip it. The value is read from
        // the adapter on every bind.
        TextView balance = (TextView) itemView.findViewById(R.id.more_points_balance);
        if (balance != null) {
            balance.setText(String.valueOf(adapter.balance));
        }
        // Text items use the text layout, which holds both the title and the icon views.
        if (item instanceof MoreTextItem) {
            ((TextView) itemView.findViewById(R.id.more_item_title)).setText(((MoreTextItem) item).getTitle());
            ImageView icon = (ImageView) itemView.findViewById(R.id.more_item_icon);
            // The icon is hidden, not removed, for plain text rows, so a recycled row that showed
            // an icon before does not keep showing it.
            icon.setVisibility(item instanceof MoreIconItem ? View.VISIBLE : View.GONE);
            icon.setImageResource(((MoreTextItem) item).getIconRes());
        }
    }
}
