/*
 * Holds, in static maps shared by every caller, the cell lists that detail pagers page through,
 * plus wallpapers looked up by deco seq. A caller first calls load to start a fresh list for a
 * (seq, cacheType) pair, filtered to one item type and with the selection set. Later pages are
 * appended with saveList under the key from getLoaderKey. DecoLoadTask reads the live entry
 * through getEntry to hand out slices.
 */
package com.peldatia.android.linedeco.callback;

import com.peldatia.android.linedeco.bean.CellItemType;
import com.peldatia.android.linedeco.bean.serverapi.BaseCell;
import com.peldatia.android.linedeco.bean.serverapi.BaseWallpaper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * In-memory lists behind the detail pagers, keyed by the seq of the screen that opened them and
 * the CacheType: the cells, whether the server has more, the last page and the selected index.
 */
public class CellDetailLoader {

    /**
     * The state of one list. A new Entry starts with page 0, hasMore false and selection 0, and
     * its list only grows through saveList.
     */
    static class Entry {
        final List<BaseCell> list = new ArrayList<>();
        boolean hasMore;
        int page;
        int selection;
    }

    /**
     * Keyed by getLoaderKey strings, so one seq can hold a separate list for each CacheType.
     */
    private static final Map<String, Entry> entries = new HashMap<>();
    /**
     * Wallpapers by deco seq, read by hasWallpaper and getWallpaper and changed by markUpdated.
     */
    private static final Map<Integer, BaseWallpaper> wallpapers = new HashMap<>();

    public static String getLoaderKey(int seq, CacheType cacheType) {
        // The key is the enum constant's name, a colon and the seq, so a constant named X with seq
        // 42 gives "X:42".
        return cacheType.name() + ":" + seq;
    }

    public static boolean contains(int seq, CacheType cacheType) {
        return entries.containsKey(getLoaderKey(seq, cacheType));
    }

    public static int getPosition(int seq, CacheType cacheType) {
        Entry entry = entries.get(getLoaderKey(seq, cacheType));
        // -1 tells the caller that no list was loaded for the pair; otherwise this is the last
        // saved selection.
        return entry == null ? -1 : entry.selection;
    }

    /**
     * Saves the cells of itemType as a fresh list for (seq, cacheType), with index selected.
     */
    public static void load(int seq, CacheType cacheType, CellItemType itemType, int index, int page, boolean hasMore, List<BaseCell> cells) {
        String key = getLoaderKey(seq, cacheType);
        // Removing first makes saveList create a new Entry, so the old cells are dropped rather
        // than appended to.
        entries.remove(key);
        List<BaseCell> ofType = new ArrayList<>();
        for (BaseCell cell : cells) {
            // Cells whose item type maps to another CellItemType, or to none, are left out; the
            // stored list holds only cells of itemType.
            if (CellItemType.find(cell.getItemType()) == itemType) {
                ofType.add(cell);
            }
        }
        saveList(key, ofType, hasMore, page);
        // Must follow saveList, because saveSelection ignores a key that has no entry.
        saveSelection(key, index);
    }

    /**
     * The number of cells saved under key, where the next saveList continues.
     */
    public static int getIndex(String key) {
        Entry entry = entries.get(key);
        // Returns 0 for an unknown key; after two pages of 30 cells it returns 60.
        return entry == null ? 0 : entry.list.size();
    }

    /**
     * Appends the cells to the list under key and records the paging state.
     */
    public static void saveList(String key, List<BaseCell> cells, boolean hasMore, int page) {
        Entry entry = entries.get(key);
        // The entry is created on first use, so saveList serves both to start a list and to append
        // to one.
        if (entry == null) {
            entry = new Entry();
            entries.put(key, entry);
        }
        entry.list.addAll(cells);
        // hasMore and page are overwritten by the latest call, while the cells accumulate.
        entry.hasMore = hasMore;
        entry.page = page;
    }

    public static void saveSelection(String key, int index) {
        Entry entry = entries.get(key);
        // A key that was never loaded is ignored, so no selection is kept without a list.
        if (entry != null) {
            entry.selection = index;
        }
    }

    /**
     * Package-private so that tasks in this package read the live list; returns null for an
     * unknown pair.
     */
    static Entry getEntry(int seq, CacheType cacheType) {
        return entries.get(getLoaderKey(seq, cacheType));
    }

    public static boolean hasWallpaper(int decoSeq) {
        return wallpapers.containsKey(decoSeq);
    }

    public static BaseWallpaper getWallpaper(int decoSeq) {
        return wallpapers.get(decoSeq);
    }

    /**
     * Records whether the held wallpaper still needs its state refreshed.
     */
    public static void markUpdated(int decoSeq, boolean needRefresh) {
        BaseWallpaper wallpaper = wallpapers.get(decoSeq);
        // Nothing happens when no wallpaper is held for decoSeq.
        if (wallpaper != null) {
            wallpaper.setNeedRefresh(needRefresh);
        }
    }
}
