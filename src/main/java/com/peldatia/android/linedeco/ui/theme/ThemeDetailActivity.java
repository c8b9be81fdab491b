/*
 * Shows the detail screen for one theme pack. onCreate builds a BrickListView of sections
 * registered under fixed integer ids, then fetches the theme either through a background task or
 * through ApiManager.getTheme, and bindTheme pushes a fetched theme into those sections. The theme
 * field is shared state read by the like, use, share, purchase and recommend paths, several of
 * which do nothing while it is null. Intent extras written by the static args builders select the
 * deco, component and tab, and whether an update check runs first. While the activity is paused, a
 * favorite receiver is held and refresh requests are deferred until onResume.
 */
package com.peldatia.android.linedeco.ui.theme;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import com.peldatia.android.linedeco.R;
import com.peldatia.android.linedeco.bean.DecoType;
import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.bean.serverapi.BaseCell;
import com.peldatia.android.linedeco.bean.serverapi.BaseDeco;
import com.peldatia.android.linedeco.bean.serverapi.BaseIcon;
import com.peldatia.android.linedeco.bean.serverapi.BaseTheme;
import com.peldatia.android.linedeco.callback.ApiManager;
import com.peldatia.android.linedeco.login.AppState;
import com.peldatia.android.linedeco.login.MainActivityHost;
import com.peldatia.android.linedeco.share.BroadcastRegistry;
import com.peldatia.android.linedeco.share.ShareHelper;
import com.peldatia.android.linedeco.share.ShareChooser;
import com.peldatia.android.linedeco.share.ShareTarget;
import com.peldatia.android.linedeco.share.recommend.RecommendAction;
import com.peldatia.android.linedeco.share.recommend.RecommendHelper;
import com.peldatia.android.linedeco.share.recommend.RecommendListener;
import com.peldatia.android.linedeco.event.EventName;
import com.peldatia.android.linedeco.event.EventTracker;
import com.peldatia.android.linedeco.ui.base.BaseDecoDetailActivity;
import com.peldatia.android.linedeco.ui.common.StateView;
import com.peldatia.android.linedeco.ui.common.ViewState;
import com.peldatia.android.linedeco.ui.common.bricklist.BrickAdapterView;
import com.peldatia.android.linedeco.ui.common.bricklist.BrickListView;
import com.peldatia.android.linedeco.ui.common.bricklist.BrickSpanFactory;
import com.peldatia.android.linedeco.ui.customview.ItemDetailDescription;
import com.peldatia.android.linedeco.ui.customview.ThemeInfoView;
import com.peldatia.android.linedeco.ui.customview.WallpaperListView;
import com.peldatia.android.linedeco.ui.dialog.LikeDialog;
import com.peldatia.android.linedeco.ui.dialog.LikeState;
import com.peldatia.android.linedeco.ui.newcard.adapter.DetailPreviewImageAdapter;
import com.peldatia.android.linedeco.ui.newcard.adapter.LinearBrickCardAdapter;
import com.peldatia.android.linedeco.ui.newcard.manager.LinearCardManager;
import com.peldatia.android.linedeco.ui.newcard.viewtype.EachItemViewType;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.CardGroupViewType;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.CardItemViewType;
import com.peldatia.android.linedeco.ui.share.line.LineMessageSendActivity;
import com.peldatia.android.linedeco.ui.update.ThemeUpdateBroadcast;
import com.peldatia.android.linedeco.ui.update.ThemeUpdateListener;
import com.peldatia.android.linedeco.util.AsyncRunner;
import com.peldatia.android.linedeco.util.BannerViewFactory;
import com.peldatia.android.linedeco.util.DecoUtil;
import com.peldatia.android.linedeco.util.DensityUtil;
import com.peldatia.android.linedeco.util.ListUtil;

import java.util.ArrayList;

public class ThemeDetailActivity extends BaseDecoDetailActivity implements RecommendListener, ThemeUpdateListener<BaseTheme> {

    /**
     * Created with no looper argument, so delayed recommend actions run on the thread that created
     * the activity.
     */
    private Handler handler = new Handler();
    /**
     * Set by onRefreshRequested while paused and cleared in onResume after the single deferred
     * reload.
     */
    private boolean pendingRefresh = false;

    //viewgroup
    ThemeInfoView themeInfoView;
    BrickListView brickList;
    WallpaperListView wallpaperList;

    // nested adapterview
    private DetailPreviewImageAdapter previewAdapter;
    /**
     * bindTheme uses this adapter without a null check, so initViews must create it before any
     * theme arrives.
     */
    private LinearBrickCardAdapter<BaseIcon> iconAdapter;
    private WidgetPackAdapter widgetPackAdapter;

    /**
     * Null until a theme is loaded; setFavoriteEnabled, refreshFavoriteState, shareToLine and
     * onPurchaseSucceeded skip their work while it is null.
     */
    BaseTheme theme;
    /**
     * Attached over the brick list in onCreate, and used for the loading and error states and for
     * retry clicks.
     */
    StateView statusView;
    private ItemDetailDescription itemDescription;
    private RecommendHelper recommendHelper;
    private ShareChooser shareChooser;
    ShareHelper shareMessage;
    /**
     * Non-null only between onPause and onResume, and compared by identity in onPackUpdated.
     */
    private BroadcastReceiver favoriteReceiver;
    private LikeDialog likeDialog;

    /**
     * Registered through BroadcastRegistry in onCreate and unregistered in onDestroy, so unlike
     * favoriteReceiver it lives for the whole activity.
     */
    BroadcastReceiver updateReceiver = new ThemeFavoriteReceiver(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The state view must be attached before any load starts, and initViews must create the
        // adapters before a result can reach bindTheme. With check_update true, the loading state
        // is set here and the work runs through AsyncRunner; otherwise loadTheme sets the same
        // state and calls the API directly.
        super.onCreate(savedInstanceState);

        setContentLayout(R.layout.activity_theme_detail);
        statusView = StateView.create(this);
        statusView.attachTo((ViewGroup) findViewById(R.id.atd_brick_list_view));
        statusView.setOnRetryClickListener(new StateRetryListener(this));

        initViews();
        BroadcastRegistry.register(this, updateReceiver);

        if (shouldCheckUpdate()) {
            statusView.setState(ViewState.LOADING);
            AsyncRunner.execute(new ThemeLoadTask(this));
        } else {
            loadTheme();
        }

        this.recommendHelper = new RecommendHelper(this);
        recommendHelper.addListener(this);
        // Both thresholds are fractions of the screen height; a 1600 px tall screen gives 200 and
        // 400.
        setupScrollBehavior(brickList, DensityUtil.getScreenHeight() / 8, DensityUtil.getScreenHeight() / 4);
        getBottomView().setVisibility(View.GONE);
    }

    /**
     * Registers every section under a fixed id. bindTheme later looks up the preview list by 103
     * and its title by 106, and inserts the event banner under 107, so these ids must stay in step
     * with that method.
     */
    private void initViews() {
        itemDescription = new ItemDetailDescription(this);

        themeInfoView = new ThemeInfoView(this);
        themeInfoView.setUseButtonListener(new UseButtonListener(this));

        brickList = (BrickListView) findViewById(R.id.atd_brick_list_view);
        brickList.addBrickView(themeInfoView, 100);
        brickList.addBrickView(itemDescription, 101);
        // The preview title is a bold 25 dp header with no top padding on a #FDFDFD background,
        // registered as 106 so bindTheme can hide it when there are no previews.
        addTitleView(getString(R.string.android_detail_preview), 106, DensityUtil.dpToPx(25.0), 0, Color.parseColor("#FDFDFD"), true);


        initPreviewList();


        BrickAdapterView bav;

        // Two spacers, 13 dp of #FDFDFD and then 12 dp of #f1f1f1, are added under 9990 and 9991
        // before the icon section title.
        View bannerView_fdfdfd_13 = BannerViewFactory.createSpacer(this, false, true, DensityUtil.dpToPx(13.0), Color.parseColor("#FDFDFD"));
        View bannerView_f1f1f1_12 = BannerViewFactory.createSpacer(this, false, true, DensityUtil.dpToPx(12.0), Color.parseColor("#f1f1f1"));

        // Banner 9990
        brickList.addBrickView(bannerView_fdfdfd_13, 9990);
        // Banner 9991
        brickList.addBrickView(bannerView_f1f1f1_12, 9991);

        View bannerView = BannerViewFactory.createSectionTitle(this, getString(R.string.android_deco_pack_icons_in_pack));
        brickList.addBrickView(bannerView, 9992);

        iconAdapter = createIconAdapter();
        // getBrickAdapterView can return null, so the bottom-line background is applied only when
        // section 102 has a view.
        brickList.addBrickAdapter(iconAdapter, BrickSpanFactory.create(102, 1));
        bav = brickList.getBrickAdapterView(102);
        if (bav != null) {
            bav.setBackgroundResource(R.drawable.background_bottomline);
        }

        // The layout is prepared here, while the wallpaper data and click listener are supplied
        // later by bindTheme.
        wallpaperList = new WallpaperListView(this);
        wallpaperList.initLayout();
        brickList.addBrickView(wallpaperList, 105);

        // Called last because it installs the widget pack adapter as the brick list's main
        // adapter.
        initWidgetPackList();

    }

    private void initPreviewList() {
        // 미리보기
        previewAdapter = createPreviewAdapter();
        // Preview cards go in adapter section 103 with 12 dp and 15 dp item spacing. bindTheme
        // fills this adapter and toggles the section's visibility.
        brickList.addBrickAdapter(previewAdapter, BrickSpanFactory.create(103, 1));
        BrickAdapterView bav = brickList.getBrickAdapterView(103);
        if (bav != null) {
            bav.setItemSpacing(DensityUtil.dpToPx(12.0), DensityUtil.dpToPx(15.0));
        }
    }

    private LinearBrickCardAdapter<BaseIcon> createIconAdapter() {
        LinearBrickCardAdapter<BaseIcon> adapter = new LinearBrickCardAdapter<BaseIcon>(EachItemViewType.THEME_REL_ICON_ITEM);
        // Icon card clicks go to IconClickListener, which receives this activity.
        adapter.setOnCardItemClickListener(new IconClickListener(this));
        return adapter;
    }

    @Override
    protected void onResume() {
        // Reverses onPause: the favorite receiver is dropped before the resume state is applied. A
        // refresh deferred while paused runs once here with self false, and then the flag is
        // cleared. When the main screen is active, its host is refreshed too.
        super.resumeWithScreenName(ThemeDetailActivity.class.getSimpleName());
        showProgress(false);
        updateActionState();

        unregisterFavoriteReceiver();
        applyState(resumeState);

        if (pendingRefresh) {
            reloadTheme(false);
            pendingRefresh = false;
        }
        if (AppState.isMainActive) {
            MainActivityHost host = (MainActivityHost) AppState.getMainHost();
            host.refresh();

        }
    }

    @Override
    protected void shareToLine(int type) {
        // Does nothing until a theme is loaded; otherwise it opens LineMessageSendActivity with
        // extras built from the theme and the share type.
        if (theme != null) {
            Intent intent = new Intent(this, LineMessageSendActivity.class);
            Bundle arguments = LineMessageSendActivity.createExtras(theme, type);
            intent.putExtras(arguments);
            startActivity(intent);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The favorite receiver is registered only while paused, and onResume removes it again.
        registerFavoriteReceiver();
        pauseTasks();
    }

    private void registerFavoriteReceiver() {
        // The null check stops a second onPause from registering another receiver while one is
        // already held.
        if (favoriteReceiver == null) {
            favoriteReceiver = ThemeUpdateBroadcast.register(this, this);
        }
    }

    public void unregisterFavoriteReceiver() {
        if (favoriteReceiver != null) {
            try {
                ThemeUpdateBroadcast.unregister(this, favoriteReceiver);
            } catch (IllegalArgumentException ignore) {
                // receiver was not registered
            }
            // Cleared even when unregistering threw, so the next onPause registers a fresh
            // receiver.
            favoriteReceiver = null;
        }
    }

    final void loadTheme() {
        statusView.setState(ViewState.LOADING);
        // Sends the deco seq and component seq from the intent, each -1 when absent, and
        // ThemeFetchCallback handles the response.
        ApiManager.getTheme(true, getDecoSeqExtra(), getComponentSeqExtra(), new ThemeFetchCallback(this));
    }

    void bindTheme(BaseTheme newTheme) {

        // A null theme leaves every section untouched. Icons, widget packs and wallpapers are
        // replaced only when the new list has items, so an empty list keeps whatever was shown
        // before.
        if (newTheme == null) {
            return;
        }

        // 테마 정보
        if (themeInfoView != null) {
            themeInfoView.bind(newTheme);
        }

        // 테마 설명
        if (itemDescription != null) {
            // Rebuilt on every bind while the description view exists, so sharing uses the newest
            // theme.
            shareMessage = new ShareHelper(this, newTheme, ShareTarget.PACK);
            itemDescription.bind(newTheme, shareMessage);
        }

        if (newTheme.getEventBanner() != null) {
            View bannerView = BannerViewFactory.createEventBanner(this, newTheme.getEventBanner(), false, true);
            // The banner is inserted under 107 at index 1 only when the factory returns a view.
            if (bannerView != null) {
                brickList.insertBrickView(bannerView, 107, 1);
            }
        }

        // 아이콘
        if (!ListUtil.isEmpty(newTheme.getIconList())) {
            iconAdapter.clear();
            iconAdapter.addItems(newTheme.getIconList(), false);
        }

        if (newTheme.getDisplayName() != null) {
            setTitle(newTheme.getDisplayName());
        }
        // 위젯팩 추천
        if (!ListUtil.isEmpty(newTheme.getRecommendedWidgetPackList())) {
            widgetPackAdapter.setWidgetPackList(newTheme.getRecommendedWidgetPackList());
        }
        // 미리보기
        ArrayList<BaseCell> previewList = new ArrayList<BaseCell>();

        // The first preview URL is skipped, and each remaining URL becomes a red cell with ratio
        // 1.5. For example, URLs [a, b, c] give cells for b and c, while a single URL gives an
        // empty list, which hides the section below.
        if (!ListUtil.isEmpty(newTheme.getPreview())) {
            int index = 0;
            for (String imageUrl : newTheme.getPreview()) {
                if (index == 0) {
                    index++;
                    continue;
                } else {
                    index++;
                }
                BaseCell item = new BaseCell();
                item.setColor(Color.RED);
                item.setThumbnailUrl(imageUrl);
                item.setRatio(1.5f);
                previewList.add(item);
            }

            // 값을 셋팅합니다.
            previewAdapter.clear();
            previewAdapter.addItems(previewList, false);
        }

        // 미리보기가 없으면 제목과 미리보기 목록을 GONE 시킨다.
        BrickAdapterView bav = brickList.getBrickAdapterView(103);
        if (bav != null) {
            bav.setVisibility(previewList.isEmpty() ? View.GONE : View.VISIBLE);
        }
        View bv = brickList.getBrickView(106);
        if (bv != null) {
            bv.setVisibility(!previewList.isEmpty() ? View.VISIBLE : View.GONE);
        }

        if (!ListUtil.isEmpty(newTheme.getWallpaperList())) {
            // The wallpaper click listener is attached only when wallpapers are present.
            wallpaperList.setData(newTheme.getWallpaperList());
            wallpaperList.setOnClickWallpaperListener(new WallpaperClickListener(this));
        }

    }

    @Override
    protected void onDestroy() {
        // Dismisses a like dialog that is still showing, so it is not left attached to a destroyed
        // window. It then detaches from the recommend helper and from both receivers.
        super.onDestroy();
        if (likeDialog != null && likeDialog.isShowing()) {
            likeDialog.dismiss();
        }
        this.recommendHelper.removeListener(this);
        unregisterFavoriteReceiver();
        BroadcastRegistry.unregister(this, updateReceiver);

    }

    final void onLikeClicked() {
        // The favorite button is disabled before the toggle request is sent, so it cannot be
        // tapped again while that request is pending.
        setFavoriteEnabled(false);
        ApiManager.toggleFavorite(theme, new LikeCallback(this));
        EventTracker.track(EventName.PACK_END_LIKE);
    }

    final void onUseButtonClick() {
        // A locked theme goes to handleLockedDeco, and none of the requests below run. Otherwise
        // the summary and detail requests are sent only when the intent carried a component or tab
        // seq. With args from newThemeArgs both are -1, so only the use request and tracking
        // happen.
        if (DecoUtil.isLocked(theme)) {
            handleLockedDeco();
        } else {
            if (getComponentSeqExtra() != -1) {
                ApiManager.requestSummary(getComponentSeqExtra());
            }

            if (getTabSeqExtra() != -1) {
                ApiManager.requestDetail(getTabSeqExtra());
            }
            requestUseDeco();
            EventTracker.track(EventName.PACK_END_USE);
        }
    }

    void handleLikeState(LikeState state) {
        // FAVOTIE_UNLIKED just re-enables the button. Every other state shows the like dialog,
        // which is created once and reused, and keeps the button disabled.
        if (state == LikeState.FAVOTIE_UNLIKED) {
            setFavoriteEnabled(true);
        } else {
            if (likeDialog == null) {
                likeDialog = new LikeDialog(this);
                likeDialog.setOnDismissListener(new LikeDialogDismissListener(this));
            }
            likeDialog.setLikeState(state);
            likeDialog.show();
            setFavoriteEnabled(false);
        }
    }

    void setFavoriteEnabled(boolean enabled) {
        // Does nothing until both the info view and the theme exist, so it can be called before
        // loading finishes.
        if (themeInfoView != null && theme != null) {
            themeInfoView.setEnableFavoriteButton(enabled);
        }
    }

    final void refreshFavoriteState() {
        // Redraws the favorite button from the theme's current favorite flag, under the same null
        // guard as setFavoriteEnabled.
        if (themeInfoView != null && theme != null) {
            themeInfoView.updateFavorite(theme);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 105 is handled. Its result codes map to recommend actions posted 150
        // ms later, and any other result code or request code does nothing.
        switch (requestCode) {
            case 105:
                if (resultCode == 11 || resultCode == 14) {
                    postRecommendAction(RecommendAction.AFTER_APPLY_WALLPAPER_AT_PACK, 150);
                } else if (resultCode == 12) {
                    postRecommendAction(RecommendAction.AFTER_KEEP_CURRENT_WALLPAPER_AT_PACK, 150);
                } else if (resultCode == 10) {
                    postRecommendAction(RecommendAction.AFTER_SAVE_TO_GALLERY_AT_PACK, 150);
                }
                break;
        }
    }

    /**
     * newThemeArgs omits component_seq and tabSeq, so their getters return -1; newComponentArgs
     * omits only tabSeq. The keys here must match the getters below.
     */
    public static final Bundle newThemeArgs(int decoSeq, boolean needRefresh) {
        Bundle args = new Bundle();
        args.putInt("deco_seq", decoSeq);
        args.putBoolean("check_update", needRefresh);
        return args;
    }

    public static final Bundle newComponentArgs(int decoSeq, int componentSeq, boolean needRefresh) {
        Bundle args = new Bundle();
        args.putInt("deco_seq", decoSeq);
        args.putInt("component_seq", componentSeq);
        args.putBoolean("check_update", needRefresh);
        return args;
    }

    public static final Bundle newTabArgs(int decoSeq, int componentSeq, int tabSeq, boolean needRefresh) {
        Bundle args = new Bundle();
        args.putInt("deco_seq", decoSeq);
        args.putInt("component_seq", componentSeq);
        args.putBoolean("check_update", needRefresh);
        args.putInt("tabSeq", tabSeq);
        return args;
    }

    final boolean shouldCheckUpdate() {
        // Defaults are false for check_update and -1 for each seq; onUseButtonClick treats -1 as
        // "not given".
        return getIntent().getBooleanExtra("check_update", false);
    }

    final int getDecoSeqExtra() {
        return getIntent().getIntExtra("deco_seq", -1);
    }

    final int getTabSeqExtra() {
        return getIntent().getIntExtra("tabSeq", -1);
    }

    private int getComponentSeqExtra() {
        return getIntent().getIntExtra("component_seq", -1);
    }

    final void showShareDialog() {
        // Built on first use and reused for every later share.
        if (shareChooser == null) {
            shareChooser = new ShareChooser(this, new ShareCallback(this));
        }
        shareChooser.show();
    }

    private void postRecommendAction(final RecommendAction action, long delay) {
        if (handler != null) {
            // Runs the action after the given delay on the handler's thread, through a
            // RecommendRunnable that holds this activity and the action.
            handler.postDelayed(new RecommendRunnable(this, action), delay);
        }
    }

    boolean runRecommendAction(RecommendAction action) {
        // Once the activity is finishing, this returns false without consulting the helper;
        // otherwise it returns whatever showRecommend reports.
        return !isFinishing() && recommendHelper.showRecommend(theme, action, ShareTarget.PACK, brickList);
    }

    // for the RecommendListener
    @Override
    public void onRecommendClosed() {
        // Schedules a refresh 500 ms after a recommend view closes.
        scheduleRefresh(500);
    }

    @Override
    public void onPurchaseSucceeded() {
        // Marks only the local theme as purchased and redraws the info view; nothing is fetched
        // again.
        if (!isFinishing() && theme != null) {
            theme.setPurchased(true);
            if (themeInfoView != null) {
                themeInfoView.updatePurchased(theme);
            }
        }
    }

    @Override
    public void onRefreshRequested(BroadcastReceiver receiver, boolean self) {
        if (!isFinishing() && theme != null) {
            // While paused, the reload waits for onResume, where it runs with self false whatever
            // value was passed here.
            if (isPaused()) {
                pendingRefresh = true;
            } else {
                reloadTheme(self);
            }
        }
    }

    private void reloadTheme(boolean self) {
        // An invalid theme seq puts the state view into UNKNOWN_ERROR instead of calling the API.
        // A valid seq requests the item state and passes self through to ItemStateCallback.
        if (!BaseDeco.isValidSeq(theme.getThemeSeq())) {
            if (!isFinishing()) {
                statusView.setStateWithError(ViewState.ERROR, ErrorType.UNKNOWN_ERROR);
            }
        } else {
            ApiManager.getItemState(theme.getDecoType(), theme.getDecoSeq(), theme.getThemeSeq(), theme.isSeparated(), new ItemStateCallback(this, self));
        }
    }

    @Override
    protected BaseDeco getDeco() {
        return this.theme;
    }

    @Override
    protected void onPurchaseButtonClick() {
        EventTracker.track(EventName.PACK_END_PURCHASE);
        requestPurchase();
    }

    @Override
    protected void onUseRequested() {
        EventTracker.track(EventName.PACK_END_USE);
        requestUseDeco();
    }

    @Override
    public void onPackUpdated(BroadcastReceiver receiver, BaseTheme item) {
        // Applies only updates delivered to the receiver held while paused, and only for the same
        // theme seq; just the favorite flag is copied over.
        if ((receiver == favoriteReceiver) && theme != null && theme.getThemeSeq() == item.getThemeSeq()) {
            theme.setFavorite(item.isFavorite());
            themeInfoView.updateFavorite(theme);
        }
    }

    private void requestUseDeco() {
        // Reads the deco seq from the loaded theme, so the theme must be set before this runs.
        requestUse(DecoType.THEME, theme.getDecoSeq(), new UseDecoCallback(this));
    }

    protected DetailPreviewImageAdapter createPreviewAdapter() {
        // Configures a linear card group of detail preview cards; bindTheme later clears it and
        // adds the preview cells.
        DetailPreviewImageAdapter adapter = new DetailPreviewImageAdapter();
        adapter.setCardGroupViewType(CardGroupViewType.LINEAR);
        adapter.setCardItemViewType(CardItemViewType.DETAIL_PREVIEW_CARD);
        adapter.setCardManager(new LinearCardManager<BaseCell>(1));
        adapter.setColumnWidth(-1);
        return adapter;
    }

    private void initWidgetPackList() {
        // The widget pack adapter becomes the brick list's main adapter, and its contents view
        // gets the #f1f1f1 background. bindTheme supplies data only when the theme recommends
        // widget packs.
        widgetPackAdapter = new WidgetPackAdapter(this);
        widgetPackAdapter.setOnCardItemClickListener(new WidgetPackClickListener(this));
        brickList.setAdapter(widgetPackAdapter);
        brickList.getContentsAdapterView().setBackgroundColor(Color.parseColor("#f1f1f1"));
    }

    final void addTitleView(String pTitle, int id, int size, int topPadding, int bg, boolean isBold) {
        // Skipped while finishing, in which case nothing is registered under the id; the null
        // check around bindTheme's lookup of 106 covers that case.
        if (!isFinishing()) {
            View bannerView = BannerViewFactory.createHeader(this, pTitle, size, topPadding, bg, isBold);
            brickList.addBrickView(bannerView, id);
        }
    }
}
