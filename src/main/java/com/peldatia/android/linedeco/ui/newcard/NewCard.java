/*
 * Holds the settings for card lists. CardAttribute maps each CardAttributeKey to an int.
 */
package com.peldatia.android.linedeco.ui.newcard;

import java.util.EnumMap;

/**
 * Card list settings.
 */
public class NewCard {

    /**
     * Values an adapter hands to its cards, by key.
     */
    public static class CardAttribute {
        public enum CardAttributeKey {
            TAB_TYPE
        }

        private final EnumMap<CardAttributeKey, Integer> values = new EnumMap<CardAttributeKey, Integer>(CardAttributeKey.class);

        public void add(CardAttributeKey key, int value) {
            // Adding a key again replaces its earlier value.
            values.put(key, value);
        }
    }
}
