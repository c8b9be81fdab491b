/*
 * Holds one level of a click chain: the item's type, kind, value, parent group id and adapter
 * position, plus the view that was clicked. Callers read the value back through a typed cast that
 * yields null on a mismatch.
 */
package com.peldatia.android.linedeco.ui.recycler.adapter;

import android.view.View;

import com.peldatia.android.linedeco.bean.DecoType;
import com.peldatia.android.linedeco.ui.recycler.factory.ItemKind;
import com.google.gson.internal.Primitives;

public class DecoEntry {
    private DecoType type;
    private ItemKind kind;
    private Object value;
    private int groupId;
    private int position;
    private View view;

    public DecoEntry(DecoType type, ItemKind kind, Object value, int groupId, int position) {
        this.type = type;
        this.kind = kind;
        this.value = value;
        this.groupId = groupId;
        this.position = position;
    }

    /**
     * Primitives.wrap maps a primitive class such as int.class to Integer.class, so boxed values
     * cast; a wrong type or a null value returns null.
     */
    public <T> T valueAs(Class<T> clazz) {
        T result = null;
        try {
            result = Primitives.wrap(clazz).cast(value);
        } catch (ClassCastException e) {

        }
        return result;
    }

    public int getPosition() {
        return position;
    }

    public ItemKind getKind() {
        return kind;
    }

    public View getView() {
        return view;
    }

    /**
     * Set by DecoList.attachToFirst when the holder's view is clicked.
     */
    public void setView(View view) {
        this.view = view;
    }
}
