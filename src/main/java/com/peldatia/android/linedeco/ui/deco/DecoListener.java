/*
 * Callback type told with the BaseDeco whose state changed.
 */
package com.peldatia.android.linedeco.ui.deco;

import com.peldatia.android.linedeco.bean.serverapi.BaseDeco;

/**
 * Told when a deco changed (bought, applied...).
 */
public interface DecoListener {
    void onDecoChanged(BaseDeco deco);
}
