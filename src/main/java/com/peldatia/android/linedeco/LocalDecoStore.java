/*
 * Each store owns a name prefix and, on every call, reads and rewrites one preference string per
 * deco type, with no in-memory cache. add and remove read the list, change it and save it under
 * the instance lock, so two threads using the same store cannot lose each other's change. Two
 * instances with the same name would not share that lock.
 */
package com.peldatia.android.linedeco;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.peldatia.android.linedeco.bean.DecoType;
import com.peldatia.android.linedeco.bean.serverapi.BaseDeco;

import java.util.ArrayList;
import java.util.List;

/**
 * Deco seqs kept on the device per deco type, oldest first, in SharedPreferences under
 * "{name}_{DECOTYPE}" as a comma-separated list.
 */
public class LocalDecoStore {
    /**
     * The key prefix; for example "favorite" with WALLPAPER gives "favorite_WALLPAPER".
     */
    private final String name;

    public LocalDecoStore(String name) {
        this.name = name;
    }

    private SharedPreferences preferences() {
        return PreferenceManager.getDefaultSharedPreferences(LineDecoApplication.getAppContext());
    }

    private String key(DecoType decoType) {
        return name + "_" + decoType.name();
    }

    synchronized List<Integer> seqs(DecoType decoType) {
        List<Integer> seqs = new ArrayList<>();
        // An absent or empty value splits into one empty piece, which is skipped, so a new store
        // gives an empty list; "5,12" gives [5, 12].
        for (String seq : preferences().getString(key(decoType), "").split(",")) {
            if (!seq.isEmpty()) {
                // A non-numeric piece throws NumberFormatException.
                seqs.add(Integer.valueOf(seq));
            }
        }
        return seqs;
    }

    private synchronized void save(DecoType decoType, List<Integer> seqs) {
        StringBuilder value = new StringBuilder();
        for (Integer seq : seqs) {
            // Puts a comma before every seq except the first.
            value.append(value.length() == 0 ? "" : ",").append(seq);
        }
        // commit writes synchronously before returning.
        preferences().edit().putString(key(decoType), value.toString()).commit();
    }

    public <T> boolean contains(T item) {
        // Items that are not a BaseDeco, or that have no type, are never held.
        return item instanceof BaseDeco && ((BaseDeco) item).getDecoType() != null
                && seqs(((BaseDeco) item).getDecoType()).contains(((BaseDeco) item).getDecoSeq());
    }

    /**
     * Adds the item last (moving it there when already held).
     */
    public synchronized <T> void add(T item) {
        if (item instanceof BaseDeco && ((BaseDeco) item).getDecoType() != null) {
            BaseDeco deco = (BaseDeco) item;
            List<Integer> seqs = seqs(deco.getDecoType());
            // Removing by value first keeps each seq at most once; Integer.valueOf selects
            // remove(Object), not remove by index.
            seqs.remove(Integer.valueOf(deco.getDecoSeq()));
            seqs.add(deco.getDecoSeq());
            save(deco.getDecoType(), seqs);
        }
    }

    public synchronized <T> void remove(T item) {
        if (item instanceof BaseDeco && ((BaseDeco) item).getDecoType() != null) {
            BaseDeco deco = (BaseDeco) item;
            List<Integer> seqs = seqs(deco.getDecoType());
            seqs.remove(Integer.valueOf(deco.getDecoSeq()));
            save(deco.getDecoType(), seqs);
        }
    }

    /**
     * A page of the held seqs of decoType, newest first when asked.
     */
    public List<Integer> getList(DecoType decoType, int offset, int limit, boolean newestFirst) {
        List<Integer> seqs = seqs(decoType);
        List<Integer> page = new ArrayList<>();
        // The offset counts from the chosen end. With seqs [4, 7, 9], offset 1 and limit 5, newest
        // first gives [7, 4] and oldest first gives [7, 9]. An offset past the end gives an empty
        // page.
        for (int i = offset; i < seqs.size() && page.size() < limit; i++) {
            page.add(seqs.get(newestFirst ? seqs.size() - 1 - i : i));
        }
        return page;
    }
}
