/*
 * Sets up a pager tab host, registers itself as AppState's main host, and asks for the tab list, a
 * login check and popup banners. When the tabs arrive, onTabsLoaded adds one page per tab, tagged
 * and argumented by its tab seq, then selects the tab named by the intent's decoType. The kept tab
 * list and tags answer the provider queries of the tab pages, and the action-bar setters let those
 * pages change the title, buttons and tab bar.
 */
package com.peldatia.android.linedeco.ui.main;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TabWidget;
import android.widget.TextView;

import com.peldatia.android.linedeco.R;
import com.peldatia.android.linedeco.bean.DecoType;
import com.peldatia.android.linedeco.bean.serverapi.BaseTabList;
import com.peldatia.android.linedeco.callback.ApiManager;
import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.login.AppState;
import com.peldatia.android.linedeco.login.AuthUser;
import com.peldatia.android.linedeco.login.LoginListener;
import com.peldatia.android.linedeco.login.MainActivityHost;
import com.peldatia.android.linedeco.ui.base.BaseActivity;
import com.peldatia.android.linedeco.ui.customview.FontFamily;
import com.peldatia.android.linedeco.ui.customview.FontWeight;
import com.peldatia.android.linedeco.ui.customview.FragmentViewPagerTabHost;
import com.peldatia.android.linedeco.ui.theme.ThemeStoreFragment;
import com.peldatia.android.linedeco.ui.customview.TabDataProvider;
import com.peldatia.android.linedeco.ui.customview.TabHostProvider;
import com.peldatia.android.linedeco.ui.home.HomeFragment;
import com.peldatia.android.linedeco.ui.main.scheme.parser.Scheme;
import com.peldatia.android.linedeco.wallpaper.changeIcon.WallpaperRotator;

import java.util.ArrayList;
import java.util.List;

/**
 * The main screen: the tabs the server lists, each shown by the fragment for its deco type, under
 * the app's action bar and above the tab bar.
 */
public class MainActivity extends BaseActivity implements TabDataProvider, TabHostProvider, MainActivityHost, LoginListener {
    private FragmentViewPagerTabHost tabHost;
    private BaseTabList tabList;
    private final List<String> tabTags = new ArrayList<>();

    /**
     * Extras that open the main screen on the tab of the given deco type.
     */
    public static Bundle createExtras(DecoType decoType, String category, boolean backToMain, boolean useDiy) {
        // Only decoType is read in this class, when the main screen picks its tab.
        Bundle extras = new Bundle();
        extras.putSerializable("decoType", decoType);
        extras.putString("category", category);
        extras.putBoolean("backToMain", backToMain);
        extras.putBoolean("useDiy", useDiy);
        return extras;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        tabHost = (FragmentViewPagerTabHost) findViewById(android.R.id.tabhost);
        tabHost.setup(this, getSupportFragmentManager(), (ViewPager) findViewById(R.id.main_viewpager));
        AppState.setMainHost(this);
        ApiManager.getTabs(new TabListCallback(this));
        WallpaperRotator.createShortcutIfNeeded(this, false);
        AppState.checkLogin(this, this);
        ApiManager.getPopupBanners(new PopupBannerListCallback(this));
    }

    @Override
    protected void onResume() {
        resumeWithScreenName(MainActivity.class.getSimpleName());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent replaces the old one first, because selectRequestedTab reads decoType
        // from getIntent().
        setIntent(intent);
        selectRequestedTab();
    }

    @Override
    protected void onDestroy() {
        // Clears the host only if it still points at this activity, so a newer MainActivity
        // registered in the meantime stays set.
        if (AppState.getMainHost() == this) {
            AppState.setMainHost(null);
        }
        super.onDestroy();
    }

    void onTabsLoaded(BaseTabList list) {
        // A missing list or tab array leaves the screen without tabs and tabList null, so tab
        // selection and the tab queries find nothing.
        if (isFinishing() || list == null || list.getTabs() == null) {
            return;
        }
        tabList = list;
        LayoutInflater inflater = LayoutInflater.from(this);
        for (BaseTabList.TabInfo tabInfo : list.getTabs()) {
            String tag = String.valueOf(tabInfo.getTabSeq());
            TextView indicator = (TextView) inflater.inflate(R.layout.main_tab_indicator, tabHost.getTabWidget(), false);
            indicator.setText(tabInfo.getTitle());
            Bundle args = new Bundle();
            args.putInt("tabSeq", tabInfo.getTabSeq());
            // Each tab is tagged with its seq as a string, for example seq 7 gives the tag "7",
            // and the same seq reaches the fragment as tabSeq.
            tabHost.addTab(tabHost.newTabSpec(tag), indicator, getFragmentClass(tabInfo.getDecoType()), args);
            tabTags.add(tag);
        }
        selectRequestedTab();
    }

    /**
     * The fragment that shows a tab of the given deco type.
     */
    static Class<? extends Fragment> getFragmentClass(DecoType decoType) {
        if (decoType == DecoType.HOME) return HomeFragment.class;
        if (decoType == DecoType.THEME) return ThemeStoreFragment.class;
        return Fragment.class;
    }

    private void selectRequestedTab() {
        // Picks the first tab whose deco type matches. With no requested type, no tabs yet, or no
        // match, the current page stays; a request made before the tabs arrive is applied by
        // onTabsLoaded.
        DecoType decoType = (DecoType) getIntent().getSerializableExtra("decoType");
        if (decoType == null || tabList == null) {
            return;
        }
        List<BaseTabList.TabInfo> tabs = tabList.getTabs();
        for (int i = 0; i < tabs.size(); i++) {
            if (tabs.get(i).getDecoType() == decoType) {
                tabHost.getViewPager().setCurrentItem(i);
                return;
            }
        }
    }

    public void setTabBarVisibility(int visibility) {
        tabHost.getTabWidget().setVisibility(visibility);
    }

    public void setTitleTextSize(int pixelSize) {
        getTitleView().setTextSize(TypedValue.COMPLEX_UNIT_PX, pixelSize);
    }

    public void setActionBarTitle(String title, FontFamily fontFamily, FontWeight fontWeight) {
        TextView titleView = getTitleView();
        titleView.setText(title);
        // ROBOTO maps to the sans-serif face and any other family to the default face; weights
        // declared at or after BOLD in the enum are drawn bold, and lighter ones normal.
        titleView.setTypeface(fontFamily == FontFamily.ROBOTO ? Typeface.SANS_SERIF : Typeface.DEFAULT,
                fontWeight.compareTo(FontWeight.BOLD) >= 0 ? Typeface.BOLD : Typeface.NORMAL);
    }

    public void setLeftButtonVisibility(int visibility) {
        findViewById(R.id.action_bar_left_button).setVisibility(visibility);
    }

    public void setRightButtonVisibility(int visibility) {
        getMenuView().setVisibility(visibility);
    }

    @Override
    public BaseTabList getTabList() {
        return tabList;
    }

    private BaseTabList.TabInfo getTabInfoAt(int index) {
        // Returns null past the last tab or before the tabs have loaded; that null also ends the
        // loop in getTabInfo.
        if (tabList == null || tabList.getTabs() == null || tabList.getTabs().size() <= index) {
            return null;
        }
        return tabList.getTabs().get(index);
    }

    @Override
    public BaseTabList.TabInfo getTabInfo() {
        // Walks the tabs until getTabInfoAt returns null and returns the first home tab, or null
        // if there is none.
        for (int i = 0; getTabInfoAt(i) != null; i++) {
            if (getTabInfoAt(i).getDecoType() == DecoType.HOME) {
                return getTabInfoAt(i);
            }
        }
        return null;
    }

    @Override
    public BaseTabList.TabInfo getFirstTabInfo() {
        return getTabInfoAt(0);
    }

    @Override
    public BaseTabList.TabInfo getSecondTabInfo() {
        return getTabInfoAt(1);
    }

    @Override
    public BaseTabList.TabInfo getThirdTabInfo() {
        return getTabInfoAt(2);
    }

    @Override
    public BaseTabList.TabInfo getFourthTabInfo() {
        return getTabInfoAt(3);
    }

    @Override
    public Scheme getScheme() {
        return (Scheme) getIntent().getSerializableExtra("scheme");
    }

    @Override
    public TabWidget getTabWidget() {
        return tabHost.getTabWidget();
    }

    @Override
    public String getCurrentTabTag() {
        // The pager's current page indexes tabTags, which works because pages and tags were added
        // in the same order; before any tab exists the answer is null.
        return tabTags.isEmpty() ? null : tabTags.get(tabHost.getViewPager().getCurrentItem());
    }

    @Override
    public List<String> getTabTags() {
        return tabTags;
    }

    /**
     * Reloads every tab page, e.g. after the login state changed.
     */
    @Override
    public void refresh() {
        tabHost.getAdapter().refreshAll();
    }

    /**
     * The stored login restored at start: the login broadcast already tells the tabs, and a
     * failed or cancelled relogin leaves the user signed out.
     */
    @Override
    public void onLoginSuccess(AuthUser authUser) {
    }

    @Override
    public void onLoginError(ErrorType error) {
    }

    @Override
    public void onCancel() {
    }
}
