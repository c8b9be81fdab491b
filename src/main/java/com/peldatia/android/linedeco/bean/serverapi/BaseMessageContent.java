/*
 * Request-side bean that the caller builds through the constructor. Its fields have no getters, so
 * outside this package they can only be reached through the serialized form.
 */
package com.peldatia.android.linedeco.bean.serverapi;

import java.io.Serializable;

/**
 * Content of a message sent to LINE friends: the item (type number and seq), its name and link.
 */
public class BaseMessageContent implements Serializable {
    private static final long serialVersionUID = 1L;
    int decoType;
    int decoSeq;
    String title;
    String link;

    public BaseMessageContent(int decoType, int decoSeq, String title, String link) {
        this.decoType = decoType;
        this.decoSeq = decoSeq;
        this.title = title;
        this.link = link;
    }
}
