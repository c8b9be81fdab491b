package com.peldatia.android.linedeco.bean;

/**
 * End page a tab opens. No tab in this tree names one yet.
 */
public enum EndPageType {
}
