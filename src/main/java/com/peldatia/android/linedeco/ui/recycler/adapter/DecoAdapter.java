/*
 * Backs a RecyclerView list of one DecoType, where each bound holder gets a click chain made of
 * its own entry in front of a copy of the parent prefix. ItemFactory turns the type, item and sort
 * key into an ItemKind, and that kind picks both the view type and the holder. A nested adapter
 * gets its listener, prefix and sort key from DecoViewHolder.bindChain. Items must be set before
 * counting or binding, and the framework callbacks cast every holder to DecoViewHolder.
 */
package com.peldatia.android.linedeco.ui.recycler.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.peldatia.android.linedeco.bean.DecoType;
import com.peldatia.android.linedeco.ui.recycler.factory.ItemFactory;
import com.peldatia.android.linedeco.ui.recycler.factory.ItemKind;
import com.peldatia.android.linedeco.ui.recycler.holder.DecoViewHolder;

import java.util.List;

public class DecoAdapter<T> extends RecyclerView.Adapter {
    private List<T> items = null;
    private DecoType type = null;
    private ChainListener listener = null;
    /**
     * Parent prefix, with the nearest ancestor first; it stays empty for a top-level adapter.
     */
    private DecoList chain = new DecoList();
    /**
     * Stays -1 until bindChain sets it; it is passed unchanged to ItemFactory.getItemKind.
     */
    private int sortKey = -1;

    public DecoAdapter(DecoType type) {
        this.type = type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public DecoViewHolder createHolder(ViewGroup parent, int viewType) {
        return ItemFactory.createHolder(parent, viewType, type);
    }

    public void bindHolder(DecoViewHolder<T> holder, int position) {
        T obj = getItem(position);
        // A fresh copy per bind keeps holders from sharing one list, so pushing here never changes
        // the prefix or another holder's chain.
        DecoList chainCopy = new DecoList(chain);
        // The group id is the direct parent's position, or -1 when there is no prefix; for a
        // prefix headed by a parent at position 2, a child bound at 5 gets the chain [child(5,
        // group 2), parent(2)].
        int groupId = chain.firstPosition();
        ItemKind kind = ItemFactory.getItemKind(type, obj, sortKey);
        chainCopy.push(new DecoEntry(type, kind, obj, groupId, position));
        holder.setChain(chainCopy);
        // The listener is set before bind so the holder's click wiring is in place when its data
        // arrives.
        holder.setListener(listener);
        holder.bind(obj);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindHolder((DecoViewHolder<T>) viewHolder, position);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        T obj = getItem(position);
        ItemKind kind = ItemFactory.getItemKind(type, obj, sortKey);
        return kind == null ? -1 : kind.ordinal();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        attachHolder((DecoViewHolder<T>) holder);
    }

    public void attachHolder(DecoViewHolder<T> holder) {
        super.onViewAttachedToWindow(holder);
        holder.onAttachedToDeco();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        detachHolder((DecoViewHolder<T>) holder);
    }

    public void detachHolder(DecoViewHolder<T> holder) {
        super.onViewDetachedFromWindow(holder);
        holder.onDetachedFromDeco();
    }

    public void setItems(List<T> items) {
        this.items = items;
    }

    public T getItem(int position) {
        // Positions at or past the end give null rather than throwing, and that null then reaches
        // ItemFactory.
        return items.size() <= position ? null : items.get(position);
    }

    public void setListener(ChainListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the parent chain, so a rebound parent holder hands on only its current entry.
     */
    public void addChain(DecoList chain) {
        this.chain = new DecoList(chain);
    }

    /**
     * The sort key is passed to ItemFactory.getItemKind. DecoViewHolder.bindChain sets it to the
     * parent collection's item type.
     */
    public void setSortKey(int sortKey) {
        this.sortKey = sortKey;
    }
}
