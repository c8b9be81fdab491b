/*
 * Pads a DecoItem list with spacers so the last grid row is full. Fill items take a whole row and
 * are left out of the count. Positions past the real items read as new SpacerItem instances, and a
 * positive span count must be set before counting.
 */
package com.peldatia.android.linedeco.ui.recycler.adapter;

import com.peldatia.android.linedeco.bean.DecoType;
import com.peldatia.android.linedeco.ui.recycler.item.DecoItem;
import com.peldatia.android.linedeco.ui.recycler.item.layout.LayoutSize;
import com.peldatia.android.linedeco.ui.recycler.item.layout.SpacerItem;

public class PaddedDecoAdapter<T extends DecoItem> extends DecoAdapter {
    private int spanCount = 0;

    public PaddedDecoAdapter(DecoType type) {
        super(type);
    }

    public void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
    }

    @SuppressWarnings("unchecked")
    public T getItemOrSpacer(int position) {
        // Compares against the unpadded size from DecoAdapter, so each padded position gets a
        // fresh spacer.
        return (T)(position >= super.getItemCount() ? createSpacer() : super.getItem(position));
    }

    @Override
    public T getItem(int position) {
        return getItemOrSpacer(position);
    }

    @Override
    public int getItemCount() {
        final int itemCount = super.getItemCount();
        final int realCount = countRealItems(itemCount);
        // With 5 items, one of them Fill, and spanCount 3, the real count is 4 and 4 % 3 = 1, so
        // the total is 5 + 3 - 1 = 7, which adds two spacers.
        return realCount % this.spanCount == 0 ? itemCount : itemCount + this.spanCount - realCount % this.spanCount;
    }

    private int countRealItems(int itemCount) {
        int realCount  = itemCount;
        for(int i = 0 ; i < itemCount ; i++) {
            // super.getItem reads the raw list, so spacers are never counted here.
            realCount = ((DecoItem)super.getItem(i)).getSize() == LayoutSize.Fill ? realCount - 1 : realCount;
        }
        return realCount;
    }

    private T createSpacer() {
        return (T) new SpacerItem();
    }
}
