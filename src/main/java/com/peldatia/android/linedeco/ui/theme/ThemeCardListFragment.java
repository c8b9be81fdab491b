/*
 * Card list of theme items built on the shared deco list base. It reports the THEME deco type and
 * supplies one group listener and one item listener. Both are created with this fragment when the
 * fragment is instantiated, and every getter call returns those same instances.
 */
package com.peldatia.android.linedeco.ui.theme;

import com.peldatia.android.linedeco.bean.DecoType;
import com.peldatia.android.linedeco.bean.serverapi.BaseCell;
import com.peldatia.android.linedeco.ui.main.DecoListBaseFragment;
import com.peldatia.android.linedeco.ui.newcard.adapter.NewCardAdapter;

public class ThemeCardListFragment extends DecoListBaseFragment {

    /**
     * Built in a field initializer, so the listener holds this fragment from construction onward.
     */
    private NewCardAdapter.OnCardGroupClickListener<BaseCell> groupClickListener = new ThemeGroupClickListener(this);

    private NewCardAdapter.OnCardItemClickListener<BaseCell> itemClickListener = new ThemeItemClickListener(this);

    @Override
    protected DecoType getDecoType() {
        return DecoType.THEME;
    }

    @Override
    protected NewCardAdapter.OnCardGroupClickListener<BaseCell> getCardGroupClickListener() {
        return groupClickListener;
    }

    @Override
    protected NewCardAdapter.OnCardItemClickListener<BaseCell> getCardItemClickListener() {
        return itemClickListener;
    }
}
