package com.peldatia.android.linedeco.ui.share.line;

import android.os.Bundle;

import com.peldatia.android.linedeco.bean.serverapi.BaseDeco;
import com.peldatia.android.linedeco.ui.base.BaseActivity;

/**
 * Smallest form for the detail screens (the share issue owns this screen): sends a deco to LINE
 * friends as a message.
 */
public class LineMessageSendActivity extends BaseActivity {

    public static Bundle createExtras(BaseDeco deco, int type) {
        Bundle extras = new Bundle();
        extras.putSerializable("deco", deco);
        extras.putInt("type", type);
        return extras;
    }
}
