/*
 * Shows one app's icon cells in a brick list, with a state view for loading, empty and error.
 * onCreateView builds the list and the state view, then onActivityCreated sets the title and calls
 * load. load asks ApiManager for the cells, and the callback replaces the adapter's items and
 * picks the state. The retry button runs load again. The arguments app_name, package_name and
 * check_update must be set before the fragment is attached.
 */
package com.peldatia.android.linedeco.ui.icon;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.peldatia.android.linedeco.R;
import com.peldatia.android.linedeco.bean.DecoType;
import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.bean.serverapi.BaseCellList;
import com.peldatia.android.linedeco.callback.ApiManager;
import com.peldatia.android.linedeco.callback.ResultCallback;
import com.peldatia.android.linedeco.ui.common.StateView;
import com.peldatia.android.linedeco.ui.common.ViewState;
import com.peldatia.android.linedeco.ui.common.bricklist.BrickListView;
import com.peldatia.android.linedeco.ui.newcard.adapter.TabItemBrickCardAdapter;

/**
 * The icons made for one app ("package_name"), under the app's name ("app_name").
 */
public class IconCollectionFragment extends Fragment {
    StateView stateView;
    TabItemBrickCardAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        BrickListView listView = (BrickListView) inflater.inflate(R.layout.fragment_deco_list, container, false);
        adapter = new TabItemBrickCardAdapter(DecoType.ICON, true);
        listView.setAdapter(adapter);
        stateView = StateView.create(getActivity());
        stateView.attachTo(listView);
        stateView.setOnRetryClickListener(new RetryListener(this));
        return listView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getActivity().setTitle(getArguments().getString("app_name"));
        load();
    }

    /**
     * Shows loading before the request so that a retry hides the error view; every call sends the
     * same arguments, so the same first result is fetched again.
     */
    final void load() {
        stateView.setState(ViewState.LOADING);
        ApiManager.getDecoCells(DecoType.ICON, getArguments().getString("package_name"), 0, getArguments().getBoolean("check_update"), new IconCellsCallback(this));
    }

    static class IconCellsCallback implements ResultCallback<BaseCellList> {
        final IconCollectionFragment fragment;

        IconCellsCallback(IconCollectionFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onResult(BaseCellList result) {
            // A result that arrives after the fragment has left its activity is dropped, as is a
            // null result; a null result leaves the state view showing loading.
            if (fragment.getActivity() == null || result == null) {
                return;
            }
            // Clearing first makes a retry replace the cards instead of appending a second copy of
            // them.
            fragment.adapter.getItemList().clear();
            fragment.adapter.addItems(result.getPagingList(), result.isHasMore());
            fragment.stateView.setState(fragment.adapter.getCount() == 0 ? ViewState.EMPTY : ViewState.CONTENT);
        }

        @Override
        public void onError(ErrorType errorType) {
            if (fragment.getActivity() != null) {
                fragment.stateView.setStateWithError(ViewState.ERROR, errorType);
            }
        }
    }

    /**
     * Holds the fragment so that the state view's retry button can restart load.
     */
    static class RetryListener implements View.OnClickListener {
        final IconCollectionFragment fragment;

        RetryListener(IconCollectionFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View v) {
            fragment.load();
        }
    }
}
