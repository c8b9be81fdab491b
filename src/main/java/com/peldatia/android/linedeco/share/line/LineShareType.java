/*
 * Its ordinal is sent, so reordering the constants changes the message type.
 */
package com.peldatia.android.linedeco.share.line;

/**
 * What a LINE share is about; the ordinal is the message type sent to the server.
 */
public enum LineShareType {
    EVENT_ITEM_SHARE
}
