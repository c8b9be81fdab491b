/*
 * Theme store list built on the shared DecoListFragment. It declares the THEME deco type and
 * supplies four click listeners, a group and an item listener for collection cards and a group and
 * an item listener for ordinary cards, all created with this fragment at construction. Collection
 * see-all clicks return through SeeAllGroupClickListener to openCollection. After the activity is
 * created, the list contents are shifted by a -3 dp top margin.
 */
package com.peldatia.android.linedeco.ui.theme;

import android.os.Bundle;

import com.peldatia.android.linedeco.bean.DecoType;
import com.peldatia.android.linedeco.bean.serverapi.BaseCell;
import com.peldatia.android.linedeco.ui.main.DecoListFragment;
import com.peldatia.android.linedeco.ui.newcard.adapter.NewCardAdapter;
import com.peldatia.android.linedeco.util.DensityUtil;

public class ThemeStoreFragment extends DecoListFragment {

    /**
     * The first two are returned by the collection getters and the last two by the plain card
     * getters. Swapping them would route collection clicks to the ordinary card handlers.
     */
    private NewCardAdapter.OnCardGroupClickListener<BaseCell> seeAllClickListener = new SeeAllGroupClickListener(this);
    private NewCardAdapter.OnCardItemClickListener<BaseCell> collectionItemClickListener = new CollectionItemClickListener(this);
    private NewCardAdapter.OnCardGroupClickListener<BaseCell> newGroupClickListener = new ThemeCardGroupClickListener(this);
    private NewCardAdapter.OnCardItemClickListener<BaseCell> newItemClickListener = new ThemeCardItemClickListener(this);


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after the base setup, so the list view returned by getListView already exists when
        // its margin is changed.
        getListView().setContentsTopMargin(DensityUtil.dpToPx(-3.0));
    }

    @Override
    protected DecoType getDecoType() {
        return DecoType.THEME;
    }

    @Override
    protected NewCardAdapter.OnCardGroupClickListener<BaseCell> getCollectionGroupClickListener() {
        return seeAllClickListener;
    }

    @Override
    protected NewCardAdapter.OnCardItemClickListener<BaseCell> getCollectionItemClickListener() {
        return collectionItemClickListener;
    }

    @Override
    protected NewCardAdapter.OnCardGroupClickListener<BaseCell> getCardGroupClickListener() {
        return newGroupClickListener;
    }

    @Override
    protected NewCardAdapter.OnCardItemClickListener<BaseCell> getCardItemClickListener() {
        return newItemClickListener;
    }

}
