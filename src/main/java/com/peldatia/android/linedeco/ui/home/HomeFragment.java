/*
 * Shows the home tab as a list of banners and cells fetched per HOME sub-tab, and turns taps into
 * scheme launches, banner links or detail screens. loadCells clears the shared cells list, bumps
 * loadCount and sends one request per HOME sub-tab; each CellListCallback appends its answer only
 * while its load is still the latest. The package's listener and receiver classes each hold this
 * fragment and call its package-private members, so they share cells, loggedIn, decoChanged and
 * pendingReload. Reloads come from an empty list at activity creation, login changes, the
 * expired-time broadcast, retry taps, and returns from detail screens or deco changes while a
 * first-purchase cell is listed.
 */
package com.peldatia.android.linedeco.ui.home;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.R;
import com.peldatia.android.linedeco.bean.CellItemType;
import com.peldatia.android.linedeco.bean.DecoType;
import com.peldatia.android.linedeco.bean.DiscountType;
import com.peldatia.android.linedeco.bean.TabType;
import com.peldatia.android.linedeco.bean.serverapi.BaseBanner;
import com.peldatia.android.linedeco.bean.serverapi.BaseCell;
import com.peldatia.android.linedeco.bean.serverapi.BaseTabList;
import com.peldatia.android.linedeco.bean.serverapi.BaseTabList.TabInfo;
import com.peldatia.android.linedeco.bean.serverapi.BaseTabList.TabSubInfo;
import com.peldatia.android.linedeco.callback.ApiManager;
import com.peldatia.android.linedeco.callback.CacheType;
import com.peldatia.android.linedeco.callback.CancellableRequest;
import com.peldatia.android.linedeco.callback.CellDetailLoader;
import com.peldatia.android.linedeco.login.AppState;
import com.peldatia.android.linedeco.ui.deco.DecoListener;
import com.peldatia.android.linedeco.ui.deco.DecoListenerRegistry;
import com.peldatia.android.linedeco.ui.dialog.LoadingDialog;
import com.peldatia.android.linedeco.ui.common.BottomMarginProvider;
import com.peldatia.android.linedeco.ui.common.StateView;
import com.peldatia.android.linedeco.ui.common.TabRefreshable;
import com.peldatia.android.linedeco.ui.common.TabSubInfoProvider;
import com.peldatia.android.linedeco.ui.common.ViewState;
import com.peldatia.android.linedeco.ui.customview.FontFamily;
import com.peldatia.android.linedeco.ui.customview.FontWeight;
import com.peldatia.android.linedeco.ui.customview.TabDataProvider;
import com.peldatia.android.linedeco.ui.main.MainActivity;
import com.peldatia.android.linedeco.ui.main.scheme.parser.SchemeParser;
import com.peldatia.android.linedeco.ui.recycler.DecoRecyclerView;
import com.peldatia.android.linedeco.ui.recycler.adapter.ChainListener;
import com.peldatia.android.linedeco.ui.recycler.adapter.DecoAdapter;
import com.peldatia.android.linedeco.ui.recycler.viewtype.CellViewType;
import com.peldatia.android.linedeco.ui.theme.ThemeDetailActivity;
import com.peldatia.android.linedeco.ui.wallpaper.WallpaperDetailActivity;
import com.peldatia.android.linedeco.ui.widget.WidgetPackDetailActivity;
import com.peldatia.android.linedeco.util.CellValidator;
import com.peldatia.android.linedeco.util.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 홈 탭 화면 리스트를 표시하는 Fragment
 */
public class HomeFragment extends Fragment implements TabSubInfoProvider {

    private static final String TAG = HomeFragment.class.getSimpleName();
    private DecoRecyclerView recyclerView = null;
    /**
     * Given cells in initRecyclerView; CellListCallback appends to cells and then calls
     * notifyDataSetChanged on this adapter.
     */
    DecoAdapter<Serializable> adapter = null;

    /**
     * Created in initLoadingView during onViewCreated; loadCells and refreshIfEmpty set its state,
     * so they need the view to exist first.
     */
    StateView loadingView;

    /**
     * Mixed BaseBanner and BaseCell items in display order; emptied by loadCells and refilled by
     * each current CellListCallback answer.
     */
    List<Serializable> cells = new ArrayList<>();

    /**
     * Counts the loads. CellListCallback drops the answers of a load that a later one replaced.
     */
    int loadCount = 0;

    /**
     * Login state the list was last built for. Any difference from AppState.isLoggedIn triggers
     * onLoginChanged, and the value is kept across instance state under "loginState".
     */
    boolean loggedIn = false;

    /**
     * Set by DecoChangeListener and cleared only in onResume after it triggers a reload.
     */
    boolean decoChanged = false;
    /**
     * Tells whether cells held a first-purchase discount collection after the latest answer; it
     * gates reloads after a detail screen or a deco change.
     */
    boolean pendingReload = false;

    /**
     * Last tab bar visibility set by updateScrollVisibility, pushed to MainActivity again in
     * onActivityCreated; it starts as GONE to match a list sitting at its top.
     */
    private int tabBarVisibility = View.GONE;

    /**
     * Each listener below is built once per fragment and keeps a reference back to it.
     */
    private DecoListener decoListener = new DecoChangeListener(this);

    private BroadcastReceiver loginReceiver = new LoginStateReceiver(this);
    private BroadcastReceiver expiredReceiver = new ExpiredTimeReceiver(this);
    private ChainListener cellClickListener = new CellClickListener(this);
    private RecyclerView.OnScrollListener scrollListener = new CellScrollListener(this);
    private RecyclerView.ItemDecoration listDecoration = new HomeListDecoration(this);
    private View.OnClickListener retryListener = new RetryClickListener(this);

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        initRecyclerView(view);

        initLoadingView(view);

        // Receivers are registered after both views exist because their handlers reach loadCells,
        // which sets loadingView's state.
        registerLoginReceiver();
        registerExpiredReceiver();

        DecoListenerRegistry.register(decoListener);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        applyBottomMargin();
        setupActionBar();

        refreshIfEmpty();

        // Runs after refreshIfEmpty, so a restored login state that no longer matches starts a
        // second load. If refreshIfEmpty started load 1, onLoginChanged makes loadCount 2 and
        // answers to load 1 are dropped.
        if (savedInstanceState != null && savedInstanceState.containsKey("loginState")) {
            loggedIn = savedInstanceState.getBoolean("loginState");
            if (loggedIn != AppState.isLoggedIn()) {
                onLoginChanged();
            }
        } else {
            loggedIn = AppState.isLoggedIn();
        }

        if (getActivity() != null && getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).setTabBarVisibility(tabBarVisibility);
        }

        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("loginState", loggedIn);
    }

    @Override
    public void onDestroyView() {
        // Scrolling at the top may have hidden the tab bar, so it is shown again when this view
        // goes away.
        showTabBar();

        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Registrations last until onDestroy, so broadcasts and deco changes still reach the
        // fragment between onDestroyView and onDestroy.
        unregisterLoginReceiver();
        unregisterExpiredReceiver();

        DecoListenerRegistry.unregister(decoListener);

        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            // An OK result for request code 179 rebuilds the home list for the current login
            // state.
            case 179:
                if (resultCode == Activity.RESULT_OK) {
                    onLoginChanged();
                }
                break;
            // 121 is the request code openCellDetail starts detail screens with.
            case 121:
                if (resultCode == Activity.RESULT_OK) {
                    if (pendingReload) {
                        loadCells();
                        // The flag is cleared after loadCells returns, but every current
                        // CellListCallback answer sets it again from the new cells.
                        pendingReload = false;
                    }
                }
                break;
        }
    }

    @Override
    public void onResume() {
        // Catches a login change made while the fragment was not resumed.
        if (loggedIn != AppState.isLoggedIn()) {
            onLoginChanged();
        }

        // A deco change reloads only while a first-purchase cell is listed. Otherwise decoChanged
        // stays set, so a later resume reloads once pendingReload turns true.
        if (decoChanged && pendingReload) {
            loadCells();
            decoChanged = false;
        }

        super.onResume();
    }

    private void registerLoginReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.peldatia.android.linedeco.ui.main.LineDecoActivity.change_login_tab");
        // LocalBroadcastManager delivers only broadcasts sent through it inside this app process.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(loginReceiver, filter);
    }

    private void unregisterLoginReceiver() {
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(loginReceiver);
    }

    private void registerExpiredReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.peldatia.android.linedeco.ui.recycler.viewholder.expiredTimeItem");
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(expiredReceiver, filter);
    }

    private void unregisterExpiredReceiver() {
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(expiredReceiver);
    }

    /**
     * Updates loggedIn first so the receiver and onResume no longer see a mismatch. Then it runs
     * the dialog-backed request and reloads cells; the reload picks the banner for the new state
     * through getLoginBanner.
     */
    final void onLoginChanged() {
        loggedIn = AppState.isLoggedIn();
        fetchWithDialog();
        loadCells();
        if (getActivity() instanceof TabRefreshable) {
            ((TabRefreshable) getActivity()).refreshTabs();
        }
    }

    private void refreshIfEmpty() {
        // cells lives on the fragment instance, so a recreated view reuses filled cells and shows
        // content without a request.
        if (cells.isEmpty()) {
            loadCells();
        } else {
            loadingView.setState(ViewState.CONTENT);
        }
    }

    private void initRecyclerView(View view) {
        recyclerView = (DecoRecyclerView) view.findViewById(R.id.home_recyclerview);
        recyclerView.setItemViewCacheSize(5);

        // set recycled view pool size per view type
        RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
        for (CellViewType cellViewType : CellViewType.values()) {
            recycledViewPool.setMaxRecycledViews(cellViewType.ordinal(), 5);
        }
        recyclerView.setRecycledViewPool(recycledViewPool);

        adapter = new DecoAdapter<>(DecoType.HOME);
        adapter.setItems(cells);
        adapter.setListener(cellClickListener);

        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setOnScrollListener(scrollListener);
        recyclerView.addItemDecoration(listDecoration);
    }

    private void initLoadingView(View view) {
        // The state view is attached to the fragment's root, which is cast to ViewGroup; its retry
        // button starts a new load.
        loadingView = StateView.create(getActivity());
        loadingView.attachTo((ViewGroup) view);
        loadingView.setOnRetryClickListener(retryListener);
    }

    final void updateScrollVisibility() {
        if (getActivity() instanceof MainActivity) {
            // At offset 0 the tab bar is hidden, and at any positive offset, such as 120 after
            // scrolling down, it is shown. The choice is stored in tabBarVisibility, and outside
            // MainActivity nothing changes.
            if (recyclerView.getVerticalScrollOffset() > 0) {
                ((MainActivity) getActivity()).setTabBarVisibility(View.VISIBLE);
                tabBarVisibility = View.VISIBLE;
            } else {
                ((MainActivity) getActivity()).setTabBarVisibility(View.GONE);
                tabBarVisibility = View.GONE;
            }
        }
    }

    private void showTabBar() {
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).setTabBarVisibility(View.VISIBLE);
        }
    }

    private void applyBottomMargin() {
        // The bottom margin comes from the activity and is written to the root's layout params; a
        // root without layout params keeps its margin.
        if (getActivity() instanceof BottomMarginProvider) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) getView().getLayoutParams();
            if (marginLayoutParams != null) {
                marginLayoutParams.bottomMargin = ((BottomMarginProvider) getActivity()).getBottomMargin();
                getView().setLayoutParams(marginLayoutParams);
            }
        }
    }

    private void setupActionBar() {
        if (getActivity() instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity) getActivity();
            mainActivity.setTitleTextSize((int) LineDecoApplication.getAppContext().getResources().getDimension(R.dimen.action_bar_title_textSize_home));
            mainActivity.setActionBarTitle(LineDecoApplication.getResString(R.string.android_app_name), FontFamily.LINE, FontWeight.BOLD);
            mainActivity.setLeftButtonVisibility(View.VISIBLE);
            mainActivity.setRightButtonVisibility(View.VISIBLE);
        }
    }

    /**
     * Without TabInfo nothing happens and the current view state stays. Otherwise cells is cleared
     * and every HOME sub-tab sends its own request. With two HOME sub-tabs, both responses are
     * appended in arrival order, each after its own login banner. Answers to an earlier load are
     * dropped.
     */
    final void loadCells() {
        BaseTabList.TabInfo tabInfo = getTabInfo();
        if (tabInfo == null) {
            return;
        }

        loadingView.setState(ViewState.LOADING);

        cells.clear();
        // loadCount is bumped before the callbacks below are built, because each CellListCallback
        // takes its load number in its constructor.
        loadCount++;

        List<TabSubInfo> tabSubInfoList = tabInfo.getSubTabs();
        // Non-HOME sub-tabs send nothing. If none of them is HOME, cells stays empty and the view
        // stays in LOADING.
        for (TabSubInfo tabSubInfo : tabSubInfoList) {
            TabType tabType = TabType.find(tabSubInfo.getTabType());
            if (tabType == TabType.HOME) {
                ApiManager.getTabCells(TabType.HOME, tabSubInfo.getTabSeq(), 1, 0, new CellListCallback(this));
            }
        }
    }

    /**
     * Mutates the given list and the sub-item lists of its collections in place. Both loops run
     * backwards so that removing index i or j does not shift items not yet visited. Example: [A,
     * D1(x expired, y), D2(z expired)] becomes [A, D1(y)]. Collections with null sub-items are
     * kept, and other cell types are never touched.
     */
    void removeExpiredDiscounts(List<BaseCell> list) {
        if (list == null) {
            return;
        }
        // 기간 한정 할인 컬렉션에서 할인 기간이 지난 서브 아이템을 삭제하고, 비게 된 컬렉션은 목록에서 삭제
        for (int i = list.size() - 1; i >= 0; i--) {

            BaseCell baseCell = list.get(i);
            if (baseCell.getItemType() == CellItemType.LIMITED_PERIOD_DISCOUNT_COLLECTION.getItemTypeNo()) {
                List<BaseCell> subItems = baseCell.getSubItems();
                if (subItems == null) {
                    continue;
                }
                for (int j = subItems.size() - 1; j >= 0; j--) {
                    BaseCell subCell = subItems.get(j);

                    // A sub-item outside its discount start and end times is removed.
                    if (!DiscountType.isDiscountTime(subCell.getDiscountStartDateTime(), subCell.getDiscountEndDateTime())) {
                        subItems.remove(j);
                    }
                }
                // This also removes a collection whose sub-item list was already empty before the
                // loop.
                if (subItems.isEmpty()) {
                    list.remove(i);
                }
            }
        }
    }

    final BaseBanner getLoginBanner() {
        if (getActivity() instanceof MainActivity) {
            BaseTabList baseTabList = ((MainActivity) getActivity()).getTabList();
            if (baseTabList == null) {
                return null;
            }
            // The banner follows the live AppState, not loggedIn; the result is null outside
            // MainActivity or when its tab list is null.
            return (AppState.isLoggedIn()) ? baseTabList.getLoginAfterBanner() : baseTabList.getLoginBeforeBanner();
        }
        return null;
    }

    private TabInfo getTabInfo() {
        // Without a TabDataProvider activity this gives null, and loadCells then does nothing.
        if (getActivity() instanceof TabDataProvider) {
            return ((TabDataProvider) getActivity()).getTabInfo();
        }
        return null;
    }

    void openCellScheme(BaseCell cell) {
        if (cell != null) {
            SchemeParser.parse(getActivity(), cell.getScheme());
        }
    }

    final void openCellDetail(final BaseCell tab, final BaseCell cell, int position, boolean isFirstSell) {
        // Nothing opens for an invalid cell or a missing tab cell. tab is the entry after the
        // clicked one in its chain, and its item seq goes into the detail args next to the cell's.
        if (!CellValidator.isValid(cell) || tab == null) {
            return;
        }

        Intent intent = null;
        CellItemType itemType = CellItemType.find(cell.getItemType());
        // Item types other than THEME, WIDGET, WIDGETPACK and WALLPAPER leave intent null, so no
        // screen starts.
        switch (itemType) {
            case THEME:
                intent = new Intent(getActivity(), ThemeDetailActivity.class);
                intent.putExtras(ThemeDetailActivity.newComponentArgs(cell.getItemSeq(), tab.getItemSeq(), false));
                break;
            case WIDGET:
            case WIDGETPACK:
                intent = new Intent(getActivity(), WidgetPackDetailActivity.class);
                intent.putExtras(WidgetPackDetailActivity.createBundleWithTab(cell.getItemSeq(), tab.getItemSeq(), false));
                break;
            case WALLPAPER:
                // Before opening, the wallpaper case hands CellDetailLoader a one-item list with
                // this cell under CacheType.HOME, and the bundle carries the cell's item seq three
                // times.
                CellDetailLoader.load(cell.getItemSeq(), CacheType.HOME, itemType, 0, 0, true, Arrays.asList(cell));
                intent = new Intent(getActivity(), WallpaperDetailActivity.class);
                Bundle bundle = WallpaperDetailActivity.createBundle(cell.getItemSeq(), CacheType.HOME, cell.getItemSeq(), cell.getItemSeq(), false);
                intent.putExtras(bundle);
                break;
        }
        if (intent != null) {
            // Request code 121 lets onActivityResult reload when a first-purchase cell is listed.
            startActivityForResult(intent, 121);
        }

    }

    void openBanner(BaseBanner banner) {
        if (banner == null) {
            return;
        }

        // The end page link gets "from=home" appended, only when it is non-empty.
        Uri.Builder builder = Uri.parse(StringUtils.isNotEmpty(banner.getEndpage()) ? banner.getEndpage() : "").buildUpon();

        if (StringUtils.isNotEmpty(banner.getEndpage())) {
            builder.appendQueryParameter("from", "home");
        }
        SchemeParser.parse(getActivity(), builder.build().toString());

    }

    /**
     * Loading 다이얼로그를 띄우면서 네트워크 요청 처리.
     */
    private void fetchWithDialog() {
        final CancellableRequest cancellableRequest = new CancellableRequest();

        LoadingDialog loadingDialog = new LoadingDialog(getActivity());
        // The cancel button cancels this request. The callback set below shows the dialog when the
        // request starts and closes it when the request finishes or fails.
        loadingDialog.setOnCancelClickListener(new DialogCancelListener(this, cancellableRequest));

        cancellableRequest.setRequestListener(new LoadingCallback(this, loadingDialog));

        cancellableRequest.execute();
    }

    @Override
    public TabSubInfo getTabSubInfo() {
        return null;
    }

    /**
     * True once any BaseCell in cells is a first-purchase discount collection; banners alone or an
     * empty list give false. CellListCallback stores the result in pendingReload.
     */
    final boolean hasFirstPurchaseCell() {
        if (cells != null && !cells.isEmpty()) {
            for (Serializable s : cells) {
                if (s instanceof BaseCell) {
                    if (((BaseCell) s).getItemType() == CellItemType.FIRST_PURCHASE_DISCOUNT_COLLECTION.getItemTypeNo()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
