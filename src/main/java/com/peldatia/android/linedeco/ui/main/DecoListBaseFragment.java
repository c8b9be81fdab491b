/*
 * Builds a paged card list for a store tab. onCreateView wires the adapter, click router,
 * load-more footer and state view, then onActivityCreated calls loadCells. loadCells collects the
 * sub-tab seqs, resets the list and requests page 1 once per sub-tab; each CellPageCallback
 * appends its cells and clears loading. NextPageListener calls loadNextPage, which moves to the
 * next page only when no request is outstanding. Subclasses supply the deco type and the click
 * listeners.
 */
package com.peldatia.android.linedeco.ui.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.peldatia.android.linedeco.R;
import com.peldatia.android.linedeco.bean.DecoType;
import com.peldatia.android.linedeco.bean.TabType;
import com.peldatia.android.linedeco.bean.serverapi.BaseCell;
import com.peldatia.android.linedeco.bean.serverapi.BaseTabList;
import com.peldatia.android.linedeco.callback.ApiManager;
import com.peldatia.android.linedeco.ui.common.StateView;
import com.peldatia.android.linedeco.ui.common.ViewState;
import com.peldatia.android.linedeco.ui.common.bricklist.BrickListView;
import com.peldatia.android.linedeco.ui.customview.TabDataProvider;
import com.peldatia.android.linedeco.ui.newcard.adapter.NewCardAdapter;
import com.peldatia.android.linedeco.ui.newcard.adapter.TabItemBrickCardAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A store tab of one deco type: the cells of the tab's sub-tabs as cards, page after page.
 * The tab is the "tabSeq" argument; its sub-tabs come from the main screen's tab list (without
 * it the tab seq itself is asked for).
 */
public abstract class DecoListBaseFragment extends Fragment {
    BrickListView listView;
    StateView stateView;
    TabItemBrickCardAdapter adapter;
    /**
     * The tab seqs requested for every page; loadCells rebuilds the list and always leaves at
     * least one entry in it.
     */
    final List<Integer> cellTabs = new ArrayList<Integer>();
    /**
     * Page number of the last request; it starts at 1 and only loadNextPage increases it.
     */
    int page = 1;
    /**
     * True from requestPage until a callback answers; while it is set, load-more requests are
     * ignored.
     */
    boolean loading;

    protected abstract DecoType getDecoType();

    protected abstract NewCardAdapter.OnCardGroupClickListener<BaseCell> getCardGroupClickListener();

    protected abstract NewCardAdapter.OnCardItemClickListener<BaseCell> getCardItemClickListener();

    /**
     * The listener of a group's click; DecoListFragment has its own for collections.
     */
    NewCardAdapter.OnCardGroupClickListener<BaseCell> getGroupClickListener(BaseCell group) {
        return getCardGroupClickListener();
    }

    /**
     * The listener of an item's click; inSubItems is true for a card inside a collection.
     */
    NewCardAdapter.OnCardItemClickListener<BaseCell> getItemClickListener(boolean inSubItems) {
        return getCardItemClickListener();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        listView = (BrickListView) inflater.inflate(R.layout.fragment_deco_list, container, false);
        adapter = new TabItemBrickCardAdapter(getDecoType(), true);
        CardClickRouter router = new CardClickRouter(this);
        adapter.setOnCardGroupItemClickListener(router);
        adapter.setOnCardItemClickListener(router);
        listView.setAdapter(adapter);
        listView.setLoadMoreView(inflater.inflate(R.layout.bricklistview_load_more_data, listView, false), new NextPageListener(this));
        // The footer stays off until a result reports more cells.
        listView.setMoreItemsLoader(false);
        stateView = StateView.create(getActivity());
        stateView.attachTo(listView);
        stateView.setOnRetryClickListener(new ListRetryListener(this));
        return listView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadCells();
    }

    public BrickListView getListView() {
        return listView;
    }

    final void loadCells() {
        cellTabs.clear();
        // Without arguments or a tabSeq key the seq is -1. That matches no tab, so -1 itself is
        // requested.
        int tabSeq = getArguments() == null ? -1 : getArguments().getInt("tabSeq", -1);
        BaseTabList tabList = getActivity() instanceof TabDataProvider ? ((TabDataProvider) getActivity()).getTabList() : null;
        // Each matching tab adds its sub-tab seqs; for example, sub-tabs 11 and 12 of tab 10 give
        // cellTabs [11, 12]. With no tab list from the activity, or no sub-tabs, the list stays
        // empty and the tab seq itself is used.
        if (tabList != null && tabList.getTabs() != null) {
            for (BaseTabList.TabInfo tab : tabList.getTabs()) {
                if (tab.getTabSeq() == tabSeq && tab.getSubTabs() != null) {
                    for (BaseTabList.TabSubInfo sub : tab.getSubTabs()) {
                        cellTabs.add(sub.getTabSeq());
                    }
                }
            }
        }
        if (cellTabs.isEmpty()) {
            cellTabs.add(tabSeq);
        }
        // Clearing the adapter and resetting the page number lets the retry button use loadCells
        // as a full reload.
        adapter.getItemList().clear();
        adapter.notifyDataSetChanged();
        page = 1;
        stateView.setState(ViewState.LOADING);
        requestPage();
    }

    final void requestPage() {
        loading = true;
        for (Integer tab : cellTabs) {
            // Each sub-tab gets its own request for the same page, and each answer is appended in
            // the order it arrives.
            ApiManager.getTabCells(TabType.TOP, tab, page, 0, new CellPageCallback(this));
        }
    }

    final void loadNextPage() {
        if (!loading) {
            page++;
            requestPage();
        }
    }
}
