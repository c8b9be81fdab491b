/*
 * Flags the fragment on any deco change; onResume reloads on that flag only while pendingReload is
 * also set.
 */
package com.peldatia.android.linedeco.ui.home;

import com.peldatia.android.linedeco.bean.serverapi.BaseDeco;
import com.peldatia.android.linedeco.ui.deco.DecoListener;

class DecoChangeListener implements DecoListener {

    final HomeFragment home;

    DecoChangeListener(HomeFragment home) {
        this.home = home;
    }

    @Override
    public void onDecoChanged(BaseDeco deco) {
        home.decoChanged = true;
    }
}
