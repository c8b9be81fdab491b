/*
 * Rebuilds its whole child tree from the adapter: rows of span equal-weight cards, gaps from
 * setItemSpacing, and empty fillers for a short last row. A DataSetObserver registered on the
 * current adapter reruns layoutItems on every change or invalidation, and setAdapter moves that
 * observer from the old adapter to the new one.
 */
package com.peldatia.android.linedeco.ui.common.bricklist;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * Lays out every view of an adapter, span cards a row, inside the brick list's scroll; it lays
 * them out again when the adapter's data change.
 */
public class BrickAdapterView extends LinearLayout {
    private final int span;
    private ListAdapter adapter;
    private int edgeSpacing;
    private int itemSpacing;
    private final DataSetObserver observer = new AdapterObserver(this);

    public BrickAdapterView(Context context, int span) {
        super(context);
        this.span = span;
        setOrientation(VERTICAL);
    }

    public void setAdapter(ListAdapter newAdapter) {
        if (adapter != null) {
            // Unregistering first stops the old adapter's changes from rebuilding this view.
            adapter.unregisterDataSetObserver(observer);
        }
        adapter = newAdapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        layoutItems();
    }

    public ListAdapter getAdapter() {
        return adapter;
    }

    /**
     * Padding around the cards and between them.
     */
    public void setItemSpacing(int edge, int item) {
        edgeSpacing = edge;
        itemSpacing = item;
        layoutItems();
    }

    final void layoutItems() {
        // Every call starts from an empty layout, and a null adapter leaves it empty.
        removeAllViews();
        if (adapter == null) {
            return;
        }
        // Padding is applied only once an adapter exists; spacing set earlier waits in the fields
        // until then.
        setPadding(edgeSpacing, edgeSpacing, edgeSpacing, edgeSpacing);
        LinearLayout row = null;
        for (int i = 0; i < adapter.getCount(); i++) {
            if (i % span == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(HORIZONTAL);
                LayoutParams rowParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                // The first row sits on the padding; each later row gets itemSpacing above it.
                rowParams.topMargin = i == 0 ? 0 : itemSpacing;
                addView(row, rowParams);
            }
            // A null convert view means each rebuild asks the adapter for new card views.
            View view = adapter.getView(i, null, row);
            LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
            params.leftMargin = i % span == 0 ? 0 : itemSpacing;
            row.addView(view, params);
        }
        // An incomplete last row keeps the cards at their column width.
        int rest = adapter.getCount() % span;
        // For span 3 and 7 cards, rest is 1 and two fillers follow the last card, so it stays a
        // third wide; rest 0 adds none, and with no cards the loop never touches the null row.
        for (int i = rest == 0 ? span : rest; i < span; i++) {
            row.addView(new View(getContext()), new LayoutParams(0, 1, 1f));
        }
    }

    static class AdapterObserver extends DataSetObserver {
        final BrickAdapterView view;

        AdapterObserver(BrickAdapterView view) {
            this.view = view;
        }

        @Override
        public void onChanged() {
            view.layoutItems();
        }

        @Override
        public void onInvalidated() {
            view.layoutItems();
        }
    }
}
