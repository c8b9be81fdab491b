/*
 * Keeps favourites under the "favorite" key prefix; toggle flips membership in one synchronized
 * step.
 */
package com.peldatia.android.linedeco;

/**
 * The favourites kept on the device.
 */
public class FavoriteStore extends LocalDecoStore {
    public FavoriteStore() {
        super("favorite");
    }

    /**
     * Adds the item when it is not a favourite, else removes it; answers whether it is one now.
     */
    public synchronized <T> boolean toggle(T item) {
        if (contains(item)) {
            remove(item);
            return false;
        }
        add(item);
        // Re-checks instead of returning true: an item that is not a BaseDeco with a type is never
        // stored, so the toggle reports false for it.
        return contains(item);
    }
}
