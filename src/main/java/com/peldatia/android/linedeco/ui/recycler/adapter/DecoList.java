/*
 * A click chain: an ordered list of DecoEntry, with the clicked item's own entry first and its
 * ancestors after it. Copies are shallow, so entries are shared between chains while the lists
 * stay separate.
 */
package com.peldatia.android.linedeco.ui.recycler.adapter;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Holder 가 클릭되었을때 상위 holder 와 연관해서 정보를 가지고 있도록 합니다.
 */
public class DecoList {
    private List<DecoEntry> items = new ArrayList<DecoEntry>();

    public DecoList() {

    }

    public DecoList(DecoList chain) {
        addAll(chain);
    }

    public void addAll(DecoList chain) {
        if (chain != null) {
            items.addAll(chain.getItems());
        }
    }

    /**
     * An entry already in the list is taken out before being put at the front, so it appears only
     * once; the check uses equals, which DecoEntry does not override, so it matches the same
     * instance.
     */
    public void push(DecoEntry entry) {
        if (items.contains(entry)) {
            items.remove(entry);
        }
        items.add(0, entry);
    }

    public DecoEntry first() {
        return items.isEmpty() ? null : items.get(0);
    }

    public View firstView() {
        DecoEntry first = first();
        return first == null ? null : first.getView();
    }

    public boolean attachToFirst(View view) {
        DecoEntry entry = first();
        if (entry == null)
            return false;
        entry.setView(view);
        return true;
    }

    /**
     * Moving toward the end walks from a child up to its parent: in [child, parent], next(child)
     * is parent and next(parent) is null, and so is an entry not in the list.
     */
    public DecoEntry next(DecoEntry current) {
        if (items.isEmpty())
            return null;
        final int index = items.indexOf(current);
        return index == -1 || index+1 >= items.size() ? null : items.get(index+1);
    }

    /**
     * Gives -1 when empty, and DecoAdapter uses this as the group id of a top-level item.
     */
    public int firstPosition() {
        return items.isEmpty() ? -1 : items.get(0).getPosition();
    }

    public <T> T getNextAs(DecoEntry current, Class<T> clazz) {
        DecoEntry entry = next(current);
        return entry == null ? null : entry.valueAs(clazz);
    }

    List<DecoEntry> getItems() {
        return items;
    }
}
