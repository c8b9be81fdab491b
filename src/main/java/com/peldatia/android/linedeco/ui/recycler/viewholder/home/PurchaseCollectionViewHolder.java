/*
 * Binds a titled home purchase section as a horizontal list of sub-cells. The constructor creates
 * one adapter over the holder's own list. Each bind sets the list's aspect ratio from the section
 * type, binds the chain, then refills the list and notifies the adapter. PurchaseItemDecoration
 * reads the adapter field to find the last item.
 */
package com.peldatia.android.linedeco.ui.recycler.viewholder.home;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.peldatia.android.linedeco.R;
import com.peldatia.android.linedeco.bean.CellItemType;
import com.peldatia.android.linedeco.bean.DecoType;
import com.peldatia.android.linedeco.bean.serverapi.BaseCell;
import com.peldatia.android.linedeco.ui.recycler.DecoRecyclerView;
import com.peldatia.android.linedeco.ui.recycler.adapter.DecoAdapter;
import com.peldatia.android.linedeco.ui.recycler.holder.DecoViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 홈 화면의 구매 섹션 뷰 객체입니다.
 */
public class PurchaseCollectionViewHolder extends DecoViewHolder {
    private TextView titleText = null;
    private DecoRecyclerView recyclerView = null;
    /**
     * Package-visible so PurchaseItemDecoration can read its item count.
     */
    DecoAdapter<BaseCell> adapter = null;

    private List<BaseCell> items = new ArrayList<BaseCell>();

    RecyclerView.ItemDecoration itemDecoration = new PurchaseItemDecoration(this);

    @Override
    public void bind(Object obj) {
        bindCell((BaseCell) obj);
    }

    public PurchaseCollectionViewHolder(View itemView) {
        super(itemView);
        titleText = (TextView) itemView.findViewById(R.id.title_textview);
        recyclerView = (DecoRecyclerView) itemView.findViewById(R.id.collection_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(itemDecoration);

        recyclerView.setClickable(false);
        adapter = createAdapter(DecoType.HOME, items);
        recyclerView.setAdapter(adapter);
    }

    public void bindCell(BaseCell item) {
        super.bind(item);
        // First-purchase sections use 88:192 (about 0.458) and limited-period sections use 15:27
        // (about 0.556); any other type keeps the ratio from the previous bind.
        if (item.getItemType() == CellItemType.FIRST_PURCHASE_DISCOUNT_COLLECTION.getItemTypeNo())
            recyclerView.setRatio(88 / 192F);
        else if (item.getItemType() == CellItemType.LIMITED_PERIOD_DISCOUNT_COLLECTION.getItemTypeNo())
            recyclerView.setRatio(15 / 27F);
        bindChain(adapter, item.getItemType());
        titleText.setText(item.getTitle());
        items.clear();
        // Unlike CollectionViewHolder, every sub-cell is shown, with no cap.
        items.addAll(item.getSubItems());
        adapter.notifyDataSetChanged();
    }
}
