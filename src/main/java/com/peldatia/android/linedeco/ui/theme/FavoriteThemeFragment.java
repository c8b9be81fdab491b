/*
 * Shows liked theme packs through the shared theme list base, choosing the FAVORITE list type and
 * an empty-state message for when nothing has been liked.
 */
package com.peldatia.android.linedeco.ui.theme;

import android.view.ViewGroup;

import com.peldatia.android.linedeco.R;
import com.peldatia.android.linedeco.bean.DecoListType;
import com.peldatia.android.linedeco.ui.common.StateView;

public class FavoriteThemeFragment extends ThemeListBaseFragment {

    @Override
    public DecoListType getListType() {
        return DecoListType.FAVORITE;
    }

    @Override
    protected StateView createStateView(ViewGroup parent) {
        // Reuses the base state view and replaces only its empty text.
        StateView sv = super.createStateView(parent);
        sv.setEmptyText(getString(R.string.android_my_deco_no_liked_deco_packs));
        return sv;
    }

}
