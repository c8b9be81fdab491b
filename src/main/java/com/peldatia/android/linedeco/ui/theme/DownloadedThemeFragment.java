/*
 * Shows the user's downloaded theme packs through the shared theme list base. This subclass only
 * chooses the DOWNLOAD list type, inflates the list_with_count layout as the content view, and
 * sets its own empty-state text.
 */
package com.peldatia.android.linedeco.ui.theme;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.peldatia.android.linedeco.R;
import com.peldatia.android.linedeco.bean.DecoListType;
import com.peldatia.android.linedeco.ui.common.StateView;

public class DownloadedThemeFragment extends ThemeListBaseFragment {

    /**
     * Inflated with attachToRoot false, because the fragment framework adds the returned view to
     * the container itself.
     */
    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.list_with_count, container, false);
    }

    @Override
    public DecoListType getListType() {
        return DecoListType.DOWNLOAD;
    }

    @Override
    protected StateView createStateView(ViewGroup parent) {
        // Keeps the base state view and changes only the text shown when the list is empty.
        StateView sv = super.createStateView(parent);
        sv.setEmptyText(getString(R.string.android_my_deco_no_downloaded_deco_packs));
        return sv;
    }

}
