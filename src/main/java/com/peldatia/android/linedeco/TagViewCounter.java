/*
 * Keys each count by "{action name}:{tag}", so an action counted three times on tag 7 maps its
 * key, ending in ":7", to 3.
 */
package com.peldatia.android.linedeco;

import com.peldatia.android.linedeco.callback.ViewAction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Counts, in memory, what the user did with each content tag, and holds the signed-in user's tags.
 */
public class TagViewCounter {
    private final Map<String, Integer> counts = new HashMap<>();
    private final List<Integer> tags = new ArrayList<>();

    public synchronized void apply(ViewAction action, int tag) {
        String key = action.name() + ":" + tag;
        Integer count = counts.get(key);
        // A missing key starts at 1.
        counts.put(key, count == null ? 1 : count + 1);
    }

    /**
     * Replaces the held tags rather than merging; the elements are copied, so later changes to
     * userTags do not show here.
     */
    public synchronized void setTags(List<Integer> userTags) {
        tags.clear();
        tags.addAll(userTags);
    }
}
