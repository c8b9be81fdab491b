/*
 * Base RecyclerView holder that keeps the data, click chain and listener DecoAdapter gives it on
 * each bind. It passes the chain down to nested adapters, so clicks deep in a tree carry every
 * ancestor's entry. It also offers attach and detach hooks that subclasses can override.
 */
package com.peldatia.android.linedeco.ui.recycler.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.peldatia.android.linedeco.bean.DecoType;
import com.peldatia.android.linedeco.ui.newcard.helper.EventHelper;
import com.peldatia.android.linedeco.ui.recycler.adapter.ChainListener;
import com.peldatia.android.linedeco.ui.recycler.adapter.DecoAdapter;
import com.peldatia.android.linedeco.ui.recycler.adapter.DecoList;

import java.util.List;

public abstract class DecoViewHolder<T> extends RecyclerView.ViewHolder {
    /**
     * Package-private so DecoClickListener can read it; set on each bind.
     */
    ChainListener listener = null;
    private T data = null;
    /**
     * Set on each bind by DecoAdapter.bindHolder, with this holder's own entry first.
     */
    DecoList chain = null;

    public DecoViewHolder(View itemView) {
        super(itemView);
    }

    public void bind(T data) {
        this.data = data;
    }

    /**
     * Null by default; passed to EventHelper to choose which child views get the click listener.
     */
    public int[] getClickableIds() {
        return null;
    }

    public void setListener(ChainListener listener) {
        this.listener = listener;
        // Every call registers a new DecoClickListener bound to this holder.
        EventHelper.setOnClickListener(this.itemView, getClickableIds(), new DecoClickListener(this));
    }

    public ChainListener getListener() {
        return this.listener;
    }

    public void setChain(DecoList chain) {
        this.chain = chain;
    }

    public DecoList copyChain() {
        // Gives a separate list, so a nested adapter's prefix does not change when this holder's
        // chain is replaced.
        return new DecoList(this.chain);
    }

    public void onAttachedToDeco() {
    }

    public void onDetachedFromDeco() {
    }

    /**
     * Wires a nested adapter to this holder by giving it the same listener, this holder's chain as
     * its parent prefix, and the given sort key. Calling this again on the same adapter
     * replaces the prefix.
     */
    protected void bindChain(DecoAdapter adapter, int sortKey) {
        if (adapter != null) {
            adapter.setListener(getListener());
            adapter.addChain(copyChain());
            adapter.setSortKey(sortKey);
        }
    }

    /**
     * Only sets the type and items; call bindChain afterward to connect the listener and prefix.
     */
    public <V> DecoAdapter<V> createAdapter(DecoType type, List<V> items) {
        DecoAdapter<V> adapter = new DecoAdapter<V>(type);
        adapter.setItems(items);
        return adapter;
    }
}
