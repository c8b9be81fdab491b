package com.peldatia.android.linedeco.bean.serverapi;

import java.io.Serializable;

/**
 * Content of a message sent to LINE friends.
 */
public class BaseMessageContent implements Serializable {
    private static final long serialVersionUID = 1L;
}
