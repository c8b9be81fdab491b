/*
 * Shows a titled home collection as a two-column grid of at most four sub-cells, with the full
 * sub-cell count on the more button. The constructor creates one adapter over the holder's own
 * list, and each bind refills that same list and notifies the adapter, so the adapter is never
 * replaced. HomeItemDecoration splits the gutter between the two columns.
 */
package com.peldatia.android.linedeco.ui.recycler.viewholder.home;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.peldatia.android.linedeco.R;
import com.peldatia.android.linedeco.bean.DecoType;
import com.peldatia.android.linedeco.bean.serverapi.BaseCell;
import com.peldatia.android.linedeco.ui.customview.FontTextView;
import com.peldatia.android.linedeco.ui.recycler.DecoRecyclerView;
import com.peldatia.android.linedeco.ui.recycler.adapter.DecoAdapter;
import com.peldatia.android.linedeco.ui.recycler.holder.DecoViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 홈에서 사용되는 갤러리형 컬렉션에 대한 뷰 객체입니다.
 */
public class CollectionViewHolder extends DecoViewHolder {

    private static final String TAG = CollectionViewHolder.class.getSimpleName();

    private DecoRecyclerView recyclerView = null;
    private DecoAdapter<BaseCell> adapter = null;

    private FontTextView titleText = null;
    private FontTextView moreButton = null;

    /**
     * Backing list handed to the adapter in the constructor; it is refilled in place rather than
     * reassigned, so the adapter keeps seeing it.
     */
    private List<BaseCell> items = new ArrayList<BaseCell>();

    private RecyclerView.ItemDecoration itemDecoration = new HomeItemDecoration(this);

    @Override
    public void bind(Object obj) {
        bindCell((BaseCell) obj);
    }

    public CollectionViewHolder(final View itemView) {
        super(itemView);

        recyclerView = (DecoRecyclerView) itemView.findViewById(R.id.collection_recyclerview);
        titleText = (FontTextView) itemView.findViewById(R.id.title_textview);
        moreButton = (FontTextView) itemView.findViewById(R.id.more_imagebutton);

        recyclerView.setLayoutManager(new GridLayoutManager(itemView.getContext(), 2));
        adapter = createAdapter(DecoType.HOME, items);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemViewCacheSize(4);
        recyclerView.addItemDecoration(itemDecoration);
    }

    public void bindCell(BaseCell item) {
        super.bind(item);

        // Done before the refill below, which makes the adapter redraw.
        bindChain(adapter, item.getItemType());

        titleText.setText(item.getTitle());
        // With null sub-items the count text keeps whatever the item bound before had set.
        if(item.getSubItems() != null)
            moreButton.setText(String.valueOf(item.getSubItems().size()));
        fillItems(item.getSubItems());
    }

    /**
     * Rebuilds the shown list from scratch on every bind, and tells the adapter.
     */
    private void fillItems(List<BaseCell> items) {
        this.items.clear();

        if (items != null) {
            // 최대 4개까지만 보여줍니다.
            for (int i = 0; i < items.size(); i++) {
                // Five sub-cells give four shown, while the button above reads 5.
                if (i >= 4)
                    break;
                this.items.add(items.get(i));
            }
        }
        adapter.notifyDataSetChanged();
    }

}
