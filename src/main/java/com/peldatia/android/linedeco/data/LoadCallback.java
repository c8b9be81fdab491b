/*
 * Single-method callback that receives an item once its loading completes.
 */
package com.peldatia.android.linedeco.data;

/**
 * Told once an item finished loading.
 */
public interface LoadCallback<T> {
    void onLoaded(T item);
}
