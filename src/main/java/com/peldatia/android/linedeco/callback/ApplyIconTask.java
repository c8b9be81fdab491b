package com.peldatia.android.linedeco.callback;

import com.peldatia.android.linedeco.bean.serverapi.BaseIcon;

import java.util.ArrayList;
import java.util.List;

/**
 * Records an applied icon as used, newest first; the used-icon list (DecoListType.ICONUSED) reads it.
 */
class ApplyIconTask extends CallbackTask<Boolean> {
    static final List<BaseIcon> usedIcons = new ArrayList<>();
    final BaseIcon icon;

    ApplyIconTask(ResultCallback<Boolean> callback, BaseIcon icon) {
        super(callback);
        this.icon = icon;
    }

    @Override
    protected Boolean doInBackground(String... params) {
        synchronized (usedIcons) {
            for (int i = usedIcons.size() - 1; i >= 0; i--) {
                if (usedIcons.get(i).getDecoSeq() == icon.getDecoSeq()) {
                    usedIcons.remove(i);
                }
            }
            usedIcons.add(0, icon);
        }
        return Boolean.TRUE;
    }
}
