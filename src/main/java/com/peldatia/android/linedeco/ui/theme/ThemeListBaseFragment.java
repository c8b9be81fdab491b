/*
 * Base for lists of themes: a subclass gives the list type through getListType, and can replace
 * the content layout or state view through createContentView and createStateView. Every onResume
 * reloads the whole list from offset 0. ThemeListCallback hands the reply to onThemesLoaded, which
 * replaces the adapter's items, updates the count text and picks the empty or content state. A
 * retry tap reloads the same way, and a card tap opens ThemeDetailActivity with the theme's deco
 * seq.
 */
package com.peldatia.android.linedeco.ui.theme;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peldatia.android.linedeco.R;
import com.peldatia.android.linedeco.bean.DecoListType;
import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.bean.serverapi.BaseTheme;
import com.peldatia.android.linedeco.bean.serverapi.BaseThemeList;
import com.peldatia.android.linedeco.callback.ApiManager;
import com.peldatia.android.linedeco.callback.ResultCallback;
import com.peldatia.android.linedeco.ui.common.StateView;
import com.peldatia.android.linedeco.ui.common.ViewState;
import com.peldatia.android.linedeco.ui.common.bricklist.BrickListView;
import com.peldatia.android.linedeco.ui.newcard.adapter.LinearBrickCardAdapter;
import com.peldatia.android.linedeco.ui.newcard.adapter.NewCardAdapter;
import com.peldatia.android.linedeco.ui.newcard.viewtype.EachItemViewType;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.ICardItemViewType;

/**
 * A My deco list of themes (downloaded, liked): two a row, each opening its detail; the empty
 * text when there are none.
 */
public abstract class ThemeListBaseFragment extends Fragment {
    StateView stateView;
    LinearBrickCardAdapter<BaseTheme> adapter;
    /**
     * Null when the layout has no list_count view; onThemesLoaded then skips the count.
     */
    TextView countView;

    public abstract DecoListType getListType();

    /**
     * An override must still contain a BrickListView with the id deco_list_view, because
     * onCreateView casts it without a check.
     */
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_deco_list, container, false);
    }

    /**
     * The state view sits over the view it is attached to, and its retry calls loadThemes.
     */
    protected StateView createStateView(ViewGroup parent) {
        StateView sv = StateView.create(getActivity());
        sv.attachTo(parent);
        sv.setOnRetryClickListener(new ListRetryListener(this));
        return sv;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = createContentView(inflater, container, savedInstanceState);
        // The list is looked up inside the returned content view, so it must be part of that
        // layout.
        BrickListView listView = (BrickListView) view.findViewById(R.id.deco_list_view);
        countView = (TextView) view.findViewById(R.id.list_count);
        adapter = new LinearBrickCardAdapter<BaseTheme>(EachItemViewType.THEME_REL_ICON_ITEM);
        adapter.setOnCardItemClickListener(new ThemeOpenListener(this));
        listView.setAdapter(adapter);
        // Created in onCreateView, before onResume, so stateView exists before the first
        // loadThemes call.
        stateView = createStateView(listView);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so returning from another screen refreshes the list and first
        // shows the loading state.
        loadThemes();
    }

    final void loadThemes() {
        stateView.setState(ViewState.LOADING);
        // The offset is always 0 and the adapter is told there are no more pages, so each load
        // fetches the list as one request.
        ApiManager.getThemeList(getListType(), 0, new ThemeListCallback(this));
    }

    final void onThemesLoaded(BaseThemeList list) {
        // Clearing first makes each load a full replacement, so repeated resumes do not append
        // duplicates.
        adapter.getItemList().clear();
        adapter.addItems(list == null ? null : list.getList(), false);
        if (countView != null) {
            // The count is the number of items now in the adapter; for example, 5 themes fill the
            // count string with 5.
            countView.setText(getString(R.string.android_my_deco_count, adapter.getCount()));
        }
        // EMPTY is chosen when the adapter holds no themes after the reload.
        stateView.setState(adapter.getCount() == 0 ? ViewState.EMPTY : ViewState.CONTENT);
    }

    static class ThemeListCallback implements ResultCallback<BaseThemeList> {
        final ThemeListBaseFragment fragment;

        ThemeListCallback(ThemeListBaseFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onResult(BaseThemeList result) {
            // Replies after the fragment has detached are dropped, since onThemesLoaded calls
            // getString and needs an activity.
            if (fragment.getActivity() != null) {
                fragment.onThemesLoaded(result);
            }
        }

        @Override
        public void onError(ErrorType errorType) {
            if (fragment.getActivity() != null) {
                // An error replaces the list with the error state; its retry runs loadThemes
                // again.
                fragment.stateView.setStateWithError(ViewState.ERROR, errorType);
            }
        }
    }

    static class ListRetryListener implements View.OnClickListener {
        final ThemeListBaseFragment fragment;

        ListRetryListener(ThemeListBaseFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View v) {
            fragment.loadThemes();
        }
    }

    static class ThemeOpenListener implements NewCardAdapter.OnCardItemClickListener<BaseTheme> {
        final ThemeListBaseFragment fragment;

        ThemeOpenListener(ThemeListBaseFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onCardItemClick(ICardItemViewType type, BaseTheme item, View view, int index, int position, int positionStartCardSeq) {
            Intent intent = new Intent(fragment.getActivity(), ThemeDetailActivity.class);
            // Opens the detail by deco seq with false as the flag. The item is read without a null
            // check.
            intent.putExtras(ThemeDetailActivity.newThemeArgs(item.getDecoSeq(), false));
            fragment.startActivity(intent);
        }
    }
}
