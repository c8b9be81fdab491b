/*
 * Builds the app's server requests and queues them on the application-wide request queue. Most
 * public methods follow one path: an ApiRequest comes from ApiRequests, createRequest attaches
 * listeners that forward the response or error to a ResultCallback, and enqueueRequest adds the
 * result to LineDecoApplication.requestQueue. Static state is shared by every call: language,
 * country, uuid, push token, page sizes, and the last requested id per DecoType. uuid is read when
 * each detail, selection or item request is built, so a request made before setUuid carries the
 * empty default. Some paths avoid the network, such as cached wallpapers, local favorite and
 * download slices, and background tasks started through executeTask.
 */
package com.peldatia.android.linedeco.callback;

import android.app.AlertDialog;
import android.content.Context;

import com.android.volleyextend.imageloader.DownloadToFileRequest;
import com.android.volleyextend.imageloader.SaveToFileRequest;
import com.android.volleyextend.request.ApiRequest;
import com.android.volleyextend.request.ApiRequests;
import com.android.volleyextend.request.ApiVolleyRequest;
import com.android.volleyextend.request.RequestFactory;
import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.LineDecoPreferenceHelper;
import com.peldatia.android.linedeco.bean.DecoListType;
import com.peldatia.android.linedeco.bean.DecoType;
import com.peldatia.android.linedeco.bean.TabType;
import com.peldatia.android.linedeco.bean.serverapi.BaseCampaignList;
import com.peldatia.android.linedeco.bean.serverapi.BaseCategoryList;
import com.peldatia.android.linedeco.bean.serverapi.BaseCellList;
import com.peldatia.android.linedeco.bean.serverapi.BaseCollectionDetail;
import com.peldatia.android.linedeco.bean.serverapi.BaseDeco;
import com.peldatia.android.linedeco.bean.serverapi.BaseEvent;
import com.peldatia.android.linedeco.bean.serverapi.BaseGetItemType;
import com.peldatia.android.linedeco.bean.serverapi.BaseGuide;
import com.peldatia.android.linedeco.bean.serverapi.BaseIcon;
import com.peldatia.android.linedeco.bean.serverapi.BaseIconList;
import com.peldatia.android.linedeco.bean.serverapi.BaseInitialStartInfo;
import com.peldatia.android.linedeco.bean.serverapi.BaseItemState;
import com.peldatia.android.linedeco.bean.serverapi.BaseLineFriendStatus;
import com.peldatia.android.linedeco.bean.serverapi.BaseMessageContent;
import com.peldatia.android.linedeco.bean.serverapi.BaseMinimumVersion;
import com.peldatia.android.linedeco.bean.serverapi.BaseNonPagingList;
import com.peldatia.android.linedeco.bean.serverapi.BasePaymentHistory;
import com.peldatia.android.linedeco.bean.serverapi.BasePopupBannerList;
import com.peldatia.android.linedeco.bean.serverapi.BasePurchase;
import com.peldatia.android.linedeco.bean.serverapi.BasePurchaseCoinBalance;
import com.peldatia.android.linedeco.bean.serverapi.BasePurchaseHistory;
import com.peldatia.android.linedeco.bean.serverapi.BasePurchaseProductList;
import com.peldatia.android.linedeco.bean.serverapi.BasePurchaseReserve;
import com.peldatia.android.linedeco.bean.serverapi.BasePush;
import com.peldatia.android.linedeco.bean.serverapi.BasePushToken;
import com.peldatia.android.linedeco.bean.serverapi.BaseQueryList;
import com.peldatia.android.linedeco.bean.serverapi.BaseResponse;
import com.peldatia.android.linedeco.bean.serverapi.BaseSuggestion;
import com.peldatia.android.linedeco.bean.serverapi.BaseSupportLauncherIconItemList;
import com.peldatia.android.linedeco.bean.serverapi.BaseSupportLauncherIconTabList;
import com.peldatia.android.linedeco.bean.serverapi.BaseTabList;
import com.peldatia.android.linedeco.bean.serverapi.BaseTheme;
import com.peldatia.android.linedeco.bean.serverapi.BaseThemeList;
import com.peldatia.android.linedeco.bean.serverapi.BaseTotalPayment;
import com.peldatia.android.linedeco.bean.serverapi.BaseUser;
import com.peldatia.android.linedeco.bean.serverapi.BaseUserDataCount;
import com.peldatia.android.linedeco.bean.serverapi.BaseWallpaper;
import com.peldatia.android.linedeco.bean.serverapi.BaseWallpaperChangeList;
import com.peldatia.android.linedeco.bean.serverapi.BaseWallpaperList;
import com.peldatia.android.linedeco.bean.serverapi.BaseWechatUserInfo;
import com.peldatia.android.linedeco.bean.serverapi.BaseWidgetPack;
import com.peldatia.android.linedeco.bean.serverapi.BaseWidgetPackList;
import com.peldatia.android.linedeco.bean.serverapi.Dummy;
import com.peldatia.android.linedeco.login.AppState;
import com.peldatia.android.linedeco.login.AuthServiceProvider;
import com.peldatia.android.linedeco.login.AuthUser;
import com.peldatia.android.linedeco.util.log.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every member is static, so all callers share one set of settings and one selection map; an
 * instance adds nothing.
 */
public class ApiManager {
    /**
     * These defaults hold until setLanguage runs; getLanguage, getCountry, isIndia and isKorea
     * read them back.
     */
    private static String language = "en_US";
    private static String country = "US";
    /**
     * Starts empty; requestDecoDetail, saveDecoSelection and requestDecoItem copy whatever value
     * it holds when they build their request.
     */
    private static String uuid = "";
    private static String pushToken = "";
    /**
     * Used as the limit by the four deco list getters, getUsedIconList and getDecoPage, so it also
     * bounds how many local favorites or downloads one getDecoList call reads.
     */
    private static int pageSize = 30;
    /**
     * Page size for getPurchaseHistory and getPaymentHistory, so page 2 covers entries 26 to 50.
     */
    private static int historyPageSize = 25;
    private static int smallPageSize = 12;
    /**
     * Holds the last id that requestDecoDetail asked for, one per DecoType; the next detail or
     * selection request for that type sends it as previousId. A type with no entry gives
     * previousId 0.
     */
    private static HashMap<DecoType, Integer> selectedIds = new HashMap<>();
    /**
     * Passed as pageNumber by every list getter that goes through getDecoList.
     */
    private static int startPage = 1;
    /**
     * One shared instance of each serves every call that has no callback from its caller:
     * booleanCallback is used by startBatchTask, and dummyCallback by the fire-and-forget
     * requests.
     */
    private static ResultCallback<Boolean> booleanCallback = new BooleanCallback();
    private static ResultCallback<Dummy> dummyCallback = new DummyCallback();
    /**
     * getSuggestions calls cancelSuggestions before it adds its own request, so after each
     * getSuggestions call this list holds exactly one request, the newest.
     */
    private static List<ApiVolleyRequest<BaseSuggestion>> suggestionRequests = new ArrayList<>();

    public ApiManager() {
    }

    /**
     * locale must be non-null, because equalsIgnoreCase is called on it. The match ignores case,
     * so "in_id" is mapped too, and any other value is stored unchanged.
     */
    public static void setLanguage(String locale, String countryCode) {
        // the legacy Indonesian locale code is sent as id_ID
        if(locale.equalsIgnoreCase("in_ID")) {
            language = "id_ID";
        } else {
            language = locale;
        }

        // Stored as given; a null country makes isIndia and isKorea return false, since the
        // literal is the receiver of equalsIgnoreCase.
        country = countryCode;
    }

    public static void setUuid(String value) {
        uuid = value;
    }

    public static String getUuid() {
        return uuid;
    }

    public static String getLanguage() {
        return language;
    }

    public static String getCountry() {
        return country;
    }

    public static boolean isIndia() {
        return "IN".equalsIgnoreCase(country);
    }

    public static boolean isKorea() {
        return "KR".equalsIgnoreCase(country);
    }

    public static void setPushToken(String token) {
        pushToken = token;
        Logger.debug("ApiManager", token);
    }

    public static String getPushToken() {
        return pushToken;
    }

    // current time masked with a fixed key
    public static long getTimeStamp() {
        // XOR undoes itself, so for a time t the result is t ^ key, and (t ^ key) ^ key gives back
        // t in milliseconds.
        return System.currentTimeMillis() ^ 0x14442111L;
    }

    public static <T> void addDownload(T item) {
        // This adds to the same store that getDecoList reads for DOWNLOAD lists when user data
        // upload is off or nobody is logged in.
        LineDecoApplication.downloadStore.add(item);
    }

    /**
     * The return value is true as soon as the task starts; the real outcome reaches callback
     * later, from FetchBooleanTask.
     */
    public static boolean startBooleanTask(ResultCallback<Boolean> callback) {
        (new FetchBooleanTask(callback)).executeTask(new String[]{""});
        return true;
    }

    public static void getGuide(Context context, String key, ResultCallback<BaseGuide> callback) {
        // Adding straight to requestQueue has the same effect as enqueueRequest, which adds to
        // that same queue.
        LineDecoApplication.requestQueue.add(createRequest(ApiRequests.guide(key), callback));
    }

    public static <T> void fetchStatus(ResultCallback<Boolean> callback) {
        // The status request's response goes to StatusCallback, which takes the caller's Boolean
        // callback; the caller never sees the raw status response.
        enqueueRequest(createRequest(ApiRequests.status(), new StatusCallback(callback)));
    }

    public static <T> void fetchWithContext(Context context, ResultCallback<Boolean> callback) {
        // The same status request as fetchStatus, but the response goes through UuidAlertCallback,
        // which is given the context.
        enqueueRequest(createRequest(ApiRequests.status(), new UuidAlertCallback(context, callback)));
    }

    /**
     * ApplyIconTask runs in the background and reports through callback, not through a server
     * request made here.
     */
    public static void applyIcon(BaseIcon icon, ResultCallback<Boolean> callback) {
        (new ApplyIconTask(callback, icon)).executeTask(new String[]{""});
    }

    public static <T> boolean isFavorite(T item) {
        // Looks only in the local favoriteStore, so an item favorited on the server alone is not
        // seen here.
        return LineDecoApplication.favoriteStore.contains(item);
    }

    public static <T> void requestByFlag(T item, boolean flag) {
        enqueueRequest(createRequest(ApiRequests.favorite(item, flag), null));
    }

    /**
     * SubmitTask does the work off the calling path; callback receives its Boolean result.
     */
    public static <T> void toggleFavorite(T item, ResultCallback<Boolean> callback) {
        (new SubmitTask(callback, item)).executeTask(new String[]{""});
    }

    public static void getWidgetPack(int id, ResultCallback<BaseWidgetPack> callback) {
        // A widget pack detail always records the selection (save is true) and uses componentSeq
        // 0.
        requestDecoDetail(DecoType.WIDGETPACK, id, 0, true, callback);
    }

    public static void getIcon(boolean save, int id, int componentSeq, ResultCallback<BaseIcon> callback) {
        requestDecoDetail(DecoType.ICON, id, componentSeq, save, callback);
    }

    public static void getTheme(boolean save, int id, int componentSeq, ResultCallback<BaseTheme> callback) {
        requestDecoDetail(DecoType.THEME, id, componentSeq, save, callback);
    }

    /**
     * A wallpaper already held by CellDetailLoader is answered synchronously, so the callback runs
     * before this method returns and no detail request is queued. selectedIds is not updated
     * on this path.
     */
    public static void getWallpaper(boolean save, int id, int componentSeq, ResultCallback<BaseWallpaper> callback) {
        if(CellDetailLoader.hasWallpaper(id)) {
            BaseWallpaper wallpaper = CellDetailLoader.getWallpaper(id);
            callback.onResult(wallpaper);
            if(save) {
                // On the cached path the selection is still sent when save is true; previousId
                // comes from whatever selectedIds holds for WALLPAPER.
                saveDecoSelection(DecoType.WALLPAPER, id, componentSeq);
            }
        } else {
            // An uncached wallpaper goes through requestDecoDetail, which updates selectedIds and
            // sends the selection itself when save is true.
            requestDecoDetail(DecoType.WALLPAPER, id, componentSeq, save, callback);
        }

    }

    public static void getNonPagingList(int id, ResultCallback<BaseNonPagingList> callback) {
        enqueueRequest(createRequest(ApiRequests.nonPagingList(id), callback));
    }

    public static void getCellList(int wallpaperSeq, int page, ResultCallback<BaseCellList> callback) {
        enqueueRequest(createRequest(ApiRequests.cellList(wallpaperSeq, page), callback));
    }

    public static void getWidgetPackList(DecoListType listType, int offset, ResultCallback<BaseWidgetPackList> callback) {
        // Each list getter passes the shared pageSize and startPage; getWallpaperList alone passes
        // a real category, and the others pass 0.
        getDecoList(DecoType.WIDGETPACK, listType, offset, pageSize, startPage, 0, callback);
    }

    public static void getThemeList(DecoListType listType, int offset, ResultCallback<BaseThemeList> callback) {
        getDecoList(DecoType.THEME, listType, offset, pageSize, startPage, 0, callback);
    }

    public static void getIconList(DecoListType listType, int offset, ResultCallback<BaseIconList> callback) {
        getDecoList(DecoType.ICON, listType, offset, pageSize, startPage, 0, callback);
    }

    public static void getWallpaperList(DecoListType listType, int offset, int category, ResultCallback<BaseWallpaperList> callback) {
        getDecoList(DecoType.WALLPAPER, listType, offset, pageSize, startPage, category, callback);
    }

    public static void getUsedIconList(int offset, ResultCallback<BaseIconList> callback) {
        // ICONUSED is routed by getDecoList to DecoListTask with emptyResult false, so this list
        // never queues a server request.
        getDecoList(DecoType.ICON, DecoListType.ICONUSED, offset, pageSize, startPage, 0, callback);
    }

    public static void getWidgetPackPage(int page, int themeSeq, ResultCallback<BaseWidgetPackList> callback) {
        enqueueRequest(createRequest(ApiRequests.widgetPackPage(page, themeSeq), callback));
    }

    public static <T> void getDecoPage(DecoListType listType, int first, int second, ResultCallback<T> callback) {
        // The response is parsed into whatever type the callback declares, so callback's T must
        // match what this list type returns.
        enqueueRequest(createRequest(ApiRequests.decoPage(pageSize, first, second, listType), callback));
    }

    public static void getCategories(ResultCallback<BaseCategoryList> callback) {
        enqueueRequest(createRequest(ApiRequests.categories(), callback));
    }

    public static void getItemType(int id, ResultCallback<BaseGetItemType> callback) {
        enqueueRequest(createRequest(ApiRequests.itemType(id), callback));
    }

    public static void getCollectionDetail(int id, int offset, ResultCallback<BaseCollectionDetail> callback) {
        // Page 0 is fixed here; getCollectionDetailPaged lets the caller choose the page.
        getCollectionDetailPaged(id, offset, 0, callback);
    }

    public static void getCollectionDetailPaged(int id, int offset, int page, ResultCallback<BaseCollectionDetail> callback) {
        enqueueRequest(createRequest(ApiRequests.collectionDetail(id, offset, page), callback));
    }

    public static void getWallpaperCollection(String key, int offset, int page, ResultCallback<BaseCollectionDetail> callback) {
        enqueueRequest(createRequest(ApiRequests.wallpaperCollection(DecoType.WALLPAPER, key, offset, page), callback));
    }

    public static void getDecoCells(DecoType decoType, String key, int offset, boolean flag, ResultCallback<BaseCellList> callback) {
        enqueueRequest(createRequest(ApiRequests.decoCells(decoType, key, offset, flag), callback));
    }

    public static void getSuggestions(String query, ResultCallback<BaseSuggestion> callback) {
        ApiRequest apiRequest = ApiRequests.suggestions(query);
        // Cancelling comes before the new request is added; in the other order the new request
        // would be cancelled along with the old ones.
        cancelSuggestions();
        ApiVolleyRequest request = createRequest(apiRequest, callback);
        // The new request is tracked so that the next query or an explicit cancelSuggestions can
        // cancel it.
        suggestionRequests.add(request);
        enqueueRequest(request);
    }

    public static void cancelSuggestions() {
        for (ApiVolleyRequest<BaseSuggestion> request : suggestionRequests) {
            // Volley does not deliver a response for a cancelled request, so an older query's
            // result cannot reach its callback after a newer query has started.
            request.cancel();
        }

        suggestionRequests.clear();
    }

    public static void requestQueryList(ResultCallback<BaseQueryList> callback) {
        enqueueRequest(createRequest(ApiRequests.queryList(), callback));
    }

    public static <T> void requestByIds(T item, List<Integer> ids) {
        // dummyCallback still attaches response and error listeners, unlike the helpers further
        // down that pass null.
        enqueueRequest(createRequest(ApiRequests.byIds(item, ids), dummyCallback));
    }

    public static <T> void requestWithFlag(T item, boolean flag) {
        enqueueRequest(createRequest(ApiRequests.download(item, flag), dummyCallback));
    }

    /**
     * Reads selectedIds but never writes it; with no entry for the type, previousId is sent as 0.
     */
    private static void saveDecoSelection(DecoType decoType, int id, int componentSeq) {
        int previousId = 0;
        if(selectedIds.containsKey(decoType)) {
            previousId = selectedIds.get(decoType);
        }

        enqueueRequest(createRequest(ApiRequests.decoSelection(decoType, id, previousId, componentSeq, uuid), dummyCallback));
    }

    public static void startBatchTask(ViewAction action, List<Integer> ids) {
        // A null or empty id list starts no task, so booleanCallback gets nothing in that case.
        if(ids != null && ids.size() != 0) {
            (new BatchTask(booleanCallback, action, ids)).executeTask(new String[]{""});
        }
    }

    public static void applyBatch(ViewAction action, List<Integer> ids, boolean flag) {
        if(ids != null && ids.size() != 0) {
            // Runs on the calling thread, one apply per id in list order; a null element throws
            // when it is unboxed on the next line.
            for (Integer id : ids) {
                int value = id;
                LineDecoApplication.tagViewCounter.apply(action, value);
            }
        }

    }

    public static <T> void requestById(int id) {
        enqueueRequest(createRequest(ApiRequests.byId(id), dummyCallback));
    }

    public static <T> void requestDetail(int id) {
        enqueueRequest(createRequest(ApiRequests.detail(id), dummyCallback));
    }

    public static <T> void requestInfo(int id) {
        enqueueRequest(createRequest(ApiRequests.info(id), dummyCallback));
    }

    public static void requestByName(String name) {
        enqueueRequest(createRequest(ApiRequests.byName(name), dummyCallback));
    }

    /**
     * enabled and token are passed through unchanged; the stored pushToken field is not read here.
     */
    public static void registerPushToken(boolean enabled, String token, ResultCallback<BasePushToken> callback) {
        enqueueRequest(createRequest(ApiRequests.pushToken(enabled, token), callback));
    }

    public static void removeRecord(long id) {
        enqueueRequest(createRequest(ApiRequests.removeRecord(id), dummyCallback));
    }

    public static void getPush(int id, ResultCallback<BasePush> callback) {
        enqueueRequest(createRequest(ApiRequests.push(id), callback));
    }

    public static void removeRecordByTime(long time) {
        enqueueRequest(createRequest(ApiRequests.removeRecordByTime(time), dummyCallback));
    }

    public static void getTotalPayment(ResultCallback<BaseTotalPayment> callback) {
        enqueueRequest(createRequest(ApiRequests.totalPayment(), callback));
    }

    public static void getPurchase(int first, int second, ResultCallback<BasePurchase> callback) {
        enqueueRequest(createRequest(ApiRequests.purchase(first, second), callback));
    }

    public static void reservePurchase(String first, String second, String third, ResultCallback<BasePurchaseReserve> callback) {
        enqueueRequest(createRequest(ApiRequests.purchaseReserve(first, second, third), callback));
    }

    public static void getProductList(ResultCallback<BasePurchaseProductList> callback) {
        enqueueRequest(createRequest(ApiRequests.productList(), callback));
    }

    public static void getCoinBalance(ResultCallback<BasePurchaseCoinBalance> callback) {
        enqueueRequest(createRequest(ApiRequests.coinBalance(), callback));
    }

    public static void getPurchaseHistory(int page, ResultCallback<BasePurchaseHistory> callback) {
        // Uses historyPageSize (25), not pageSize (30).
        enqueueRequest(createRequest(ApiRequests.purchaseHistory(page, historyPageSize), callback));
    }

    public static void getPaymentHistory(int page, ResultCallback<BasePaymentHistory> callback) {
        enqueueRequest(createRequest(ApiRequests.paymentHistory(page, historyPageSize), callback));
    }

    /**
     * Routing rules. FAVORITE and DOWNLOAD ask the server only when user data upload is on and the
     * user is logged in. Otherwise they read local entries (favorites from favoriteStore,
     * downloads from downloadStore). ICONUSED never asks the server. Every other list type goes
     * straight to the server.
     */
    private static <T> void getDecoList(DecoType decoType, DecoListType listType, int offset, int limit, int pageNumber, int category, ResultCallback<T> callback) {
        // Both conditions must hold; a user who is logged in but has upload turned off still gets
        // local favorites and downloads.
        boolean isUploadData = LineDecoPreferenceHelper.isUserDataUpload() && AppState.isLoggedIn();
        Logger.debug("ApiManager", "getDecoList:isUploadData:" + isUploadData);
        Logger.debug("ApiManager", "getDecoList:decoListType:" + listType.getTag());
        boolean emptyResult;
        switch(listType) {
            case FAVORITE: {
                Logger.debug("ApiManager", "getDecoList:favorite:isUploadData" + isUploadData);
                if(isUploadData) {
                    enqueueRequest(createRequest(ApiRequests.userDecoList(decoType, listType, offset, limit), callback));
                    return;
                }
                // Reads at most limit local entries starting at offset; only a non-empty slice
                // leads to a server request, which gets that slice.
                List list = LineDecoApplication.favoriteStore.getList(decoType, offset, limit, true);
                if(list.size() > 0) {
                    enqueueRequest(createRequest(ApiRequests.localDecoList(decoType, listType, offset, limit, pageNumber, category, list), callback));
                    return;
                }
                // Nothing stored locally in this range, for example offset 30 with only 12
                // favorites. DecoListTask is then told the result is empty.
                emptyResult = true;
                break;
            }
            case DOWNLOAD: {
                Logger.debug("ApiManager", "getDecoList:download:isUploadData" + isUploadData);
                if(isUploadData) {
                    enqueueRequest(createRequest(ApiRequests.userDecoList(decoType, listType, offset, limit), callback));
                    return;
                }
                List list = LineDecoApplication.downloadStore.getList(decoType, offset, limit, true);
                if(list.size() > 0) {
                    enqueueRequest(createRequest(ApiRequests.localDecoList(decoType, listType, offset, limit, pageNumber, category, list), callback));
                    return;
                }
                emptyResult = true;
                break;
            }
            case ICONUSED:
                // ICONUSED never touches the server or the local stores here; DecoListTask gets
                // emptyResult false and builds the list itself.
                emptyResult = false;
                break;
            default:
                // Every other list type, such as the plain catalog lists, asks the server with no
                // local lookup.
                enqueueRequest(createRequest(ApiRequests.decoList(decoType, listType, offset, limit, pageNumber, category), callback));
                return;
        }

        (new DecoListTask(callback, emptyResult, decoType, listType, offset, limit)).executeTask(new String[]{""});
    }

    /**
     * If params is null or empty, nothing happens and callback is never called, so a caller
     * waiting on it will not hear back.
     */
    public static void loadDecoFromMap(HashMap<CacheKey, Object> params, CacheType cacheType, int count, ResultCallback<DecoResult> callback) {
        if(params != null && !params.isEmpty()) {
            int seq = -1;
            // Without a SEQ entry, seq stays -1 and the cache lookup below is made with -1. The
            // value must be an Integer, or the cast throws ClassCastException.
            if(params.containsKey(CacheKey.SEQ)) {
                seq = ((Integer)params.get(CacheKey.SEQ)).intValue();
            }

            DecoResult decoResult = new DecoResult();
            if(!CellDetailLoader.contains(seq, cacheType)) {
                // The callback runs synchronously with an empty DecoResult when CellDetailLoader
                // has no entry for seq under this cacheType.
                callback.onResult(decoResult);
            } else {
                // The cached position and the optional category type (default -1) go to
                // DecoLoadTask, which fills decoResult in the background and then calls callback.
                int position = CellDetailLoader.getPosition(seq, cacheType);
                int categoryType = -1;
                if(params.containsKey(CacheKey.CATEGORY_TYPE)) {
                    categoryType = ((Integer)params.get(CacheKey.CATEGORY_TYPE)).intValue();
                }

                (new DecoLoadTask(callback, cacheType, seq, position, count, params, categoryType, decoResult)).executeTask(new String[0]);
            }
        }

    }

    /**
     * Example: with ICON stored as 5, getIcon(false, 8, …) sends previousId 5 and stores 8. A
     * later call for id 3 then sends previousId 8.
     */
    private static <T> void requestDecoDetail(DecoType decoType, int id, int componentSeq, boolean save, ResultCallback<T> callback) {
        int previousId = 0;
        if(selectedIds.containsKey(decoType)) {
            previousId = selectedIds.get(decoType);
        }

        // The map is updated before the request is queued, so any detail or selection call made
        // after this one already sees the new id.
        selectedIds.put(decoType, Integer.valueOf(id));
        enqueueRequest(createRequest(ApiRequests.decoDetail(decoType, id, previousId, componentSeq, uuid), callback));
        // The selection request is queued after the detail request; it reads selectedIds again,
        // which now holds id.
        if(save) {
            saveDecoSelection(decoType, id, componentSeq);
        }

    }

    public static void requestByCode(String code) {
        enqueueRequest(createRequest(ApiRequests.byCode(code), dummyCallback));
    }

    public static void requestWithParams(Map<String, String> params) {
        enqueueRequest(createRequest(ApiRequests.withParams(params), dummyCallback));
    }

    public static void getLauncherIconTabs(String first, String second, ResultCallback<BaseSupportLauncherIconTabList> callback) {
        enqueueRequest(createRequest(ApiRequests.launcherIconTabs(first, second), callback));
    }

    public static void getLauncherIconItems(int first, int second, ResultCallback<BaseSupportLauncherIconItemList> callback) {
        enqueueRequest(createRequest(ApiRequests.launcherIconItems(first, second), callback));
    }

    private static void showUuidAlert(Context context, ApiRequest request) {
        // The uuid check runs only while ServerMode does not report UUID_ALERT as enabled.
        if(!ServerMode.getInstance().isEnabled(ServerMode.UUID_ALERT)) {
            boolean hasUuid = false;
            Map params = request.getParams();
            String value;
            if(params != null) {
                Map installStatus;
                // uuid counts as present only if params holds an installStatus map whose uuid
                // value is a non-empty String; any other value type throws ClassCastException at
                // the cast.
                if((installStatus = (Map)params.get("installStatus")) != null && (value = (String)installStatus.get("uuid")) != null && value.length() > 0) {
                    hasUuid = true;
                }
            }

            if(!hasUuid) {
                // builder.show() builds and displays the dialog at once, so context must be able
                // to host a dialog, and the call must come from the main thread.
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setPositiveButton("확인", new ConfirmClickListener());
                builder.setMessage("UUID가 전달되지 않고 있습니다.");
                builder.show();
            }
        }

    }

    public static void requestOwned(int id) {
        // Ids of zero or below are ignored and nothing is queued.
        if(id > 0) {
            enqueueRequest(createRequest(ApiRequests.owned(id), dummyCallback));
        }

    }

    public static void requestSummary(int id) {
        enqueueRequest(createRequest(ApiRequests.summary(id), dummyCallback));
    }

    public static void sendDeco(BaseDeco deco, String value) {
        enqueueRequest(createRequest(ApiRequests.sendDeco(deco, value), dummyCallback));
    }

    public static <T> void requestDecoItem(DecoType decoType, int id, ResultCallback<T> callback) {
        enqueueRequest(createRequest(ApiRequests.decoItem(decoType, id, uuid), callback));
    }

    public static void getItemState(DecoType decoType, int id, int index, boolean flag, ResultCallback<BaseItemState> callback) {
        enqueueRequest(createRequest(ApiRequests.itemState(decoType, id, index, flag), callback));
    }

    // without a callback the request is built with no listeners
    public static <T> ApiVolleyRequest<T> createRequest(ApiRequest request, ResultCallback<T> callback) {
        // Callers passing null rely on this branch. Their responses and errors
        // are dropped without notice.
        return callback == null ? RequestFactory.create(request, null, null)
                : RequestFactory.create(request, new RequestResponseListener(callback), new RequestErrorListener(request, callback));
    }

    public static <T> void getInitialStartInfo(Context context, ResultCallback<BaseInitialStartInfo> callback) {
        ApiRequest request = ApiRequests.initialStartInfo();
        // The uuid check runs against the same request object before it is queued; the request is
        // sent whether or not the alert appears.
        showUuidAlert(context, request);
        enqueueRequest(createRequest(request, callback));
    }

    public static <T> void getPopupBanners(ResultCallback<BasePopupBannerList> callback) {
        enqueueRequest(createRequest(ApiRequests.popupBanners(), callback));
    }

    public static <T> void getMinimumVersion(ResultCallback<BaseMinimumVersion> callback) {
        enqueueRequest(createRequest(ApiRequests.minimumVersion(), callback));
    }

    public static <T> void getUser(AuthServiceProvider provider, AuthUser user, String value, ResultCallback<BaseUser> callback) {
        enqueueRequest(createRequest(ApiRequests.user(provider, user, value), callback));
    }

    public static <T> void getUserByCredentials(AuthServiceProvider provider, String first, String second, ResultCallback<BaseUser> callback) {
        enqueueRequest(createRequest(ApiRequests.userByCredentials(provider, first, second), callback));
    }

    public static <T> void getCurrentUser(ResultCallback<BaseUser> callback) {
        enqueueRequest(createRequest(ApiRequests.currentUser(), callback));
    }

    public static <T> void getWechatUserInfo(AuthServiceProvider provider, String value, ResultCallback<BaseWechatUserInfo> callback) {
        enqueueRequest(createRequest(ApiRequests.wechatUserInfo(provider, value), callback));
    }

    public static ApiVolleyRequest<BaseUserDataCount> getUserDataCount(ResultCallback<BaseUserDataCount> callback) {
        // The caller's callback is reached only through UserDataCountCallback. The request is
        // returned so the caller can cancel it.
        UserDataCountCallback countCallback = new UserDataCountCallback(callback);
        ApiVolleyRequest request = createRequest(ApiRequests.userDataCount(), countCallback);
        enqueueRequest(request);
        return request;
    }

    public static <T> void getEvent(int id, ResultCallback<BaseEvent> callback) {
        enqueueRequest(createRequest(ApiRequests.event(id), callback));
    }

    public static <T> void getEventByIds(int id, List<String> ids, ResultCallback<BaseEvent> callback) {
        enqueueRequest(createRequest(ApiRequests.eventByIds(id, ids), callback));
    }

    public static <T> void getLineFriendStatus(int id, List<String> ids, ResultCallback<BaseLineFriendStatus> callback) {
        enqueueRequest(createRequest(ApiRequests.lineFriendStatus(id, ids), callback));
    }

    public static <T> void getRawResponse(int first, int second, int third, ResultCallback<String> callback) {
        enqueueRequest(createRequest(ApiRequests.rawResponse(first, second, third), callback));
    }

    public static <T> void requestStatus(int id, ResultCallback<Dummy> callback) {
        enqueueRequest(createRequest(ApiRequests.statusById(id), callback));
    }

    public static <T> void getTabs(ResultCallback<BaseTabList> callback) {
        enqueueRequest(createRequest(ApiRequests.tabs(), callback));
    }

    public static <T> void getTabCells(TabType tabType, int tabSeq, int page, int offset, ResultCallback<BaseCellList> callback) {
        enqueueRequest(createRequest(ApiRequests.tabCells(tabType, tabSeq, page, offset), callback));
    }

    public static <T> void getCampaigns(String first, String second, ResultCallback<BaseCampaignList> callback) {
        enqueueRequest(createRequest(ApiRequests.campaigns(first, second), callback));
    }

    public static <T> void submitData(Map<String, Object> params, ResultCallback<Dummy> callback) {
        enqueueRequest(createRequest(ApiRequests.submitData(params), callback));
    }

    public static <T> void submitOptions(Map<String, Object> params, ResultCallback<Dummy> callback) {
        enqueueRequest(createRequest(ApiRequests.submitOptions(params), callback));
    }

    public static <T> void getTopCells(int tabSeq, int page, int offset, ResultCallback<BaseCellList> callback) {
        getTabCells(TabType.TOP, tabSeq, page, offset, callback);
    }

    /**
     * Same as getTopCells with the offset fixed at 0.
     */
    public static <T> void getTopCellsPage(int tabSeq, int page, ResultCallback<BaseCellList> callback) {
        getTabCells(TabType.TOP, tabSeq, page, 0, callback);
    }

    public static <T> void getCellsPaged(int first, int second, int third, ResultCallback<BaseCellList> callback) {
        enqueueRequest(createRequest(ApiRequests.cellsPaged(first, second, third), callback));
    }

    public static <T> void getCellsByType(int first, int second, int third, ResultCallback<BaseCellList> callback) {
        enqueueRequest(createRequest(ApiRequests.cellsByType(first, second, third), callback));
    }

    public static <T> void getCellsByGroup(int id, ResultCallback<BaseCellList> callback) {
        enqueueRequest(createRequest(ApiRequests.cellsByGroup(id), callback));
    }

    public static <T> void getCellsByOwner(int id, ResultCallback<BaseCellList> callback) {
        enqueueRequest(createRequest(ApiRequests.cellsByOwner(id), callback));
    }

    public static <T> void sendMessage(List<String> receivers, int type, BaseMessageContent content, ResultCallback<Dummy> callback) {
        enqueueRequest(createRequest(ApiRequests.message(receivers, type, content), callback));
    }

    public static <T> ApiVolleyRequest getWallpaperChanges(ResultCallback<BaseWallpaperChangeList> callback) {
        // Returned after queueing, so the caller can cancel it; like the others it runs on the
        // shared queue.
        ApiVolleyRequest request = createRequest(ApiRequests.wallpaperChanges(), callback);
        enqueueRequest(request);
        return request;
    }

    public static <T> void requestByKey(String key) {
        // From here down to sendLabel, each helper passes a null callback, so no listener is
        // attached. The dummyCallback helpers above do attach listeners.
        enqueueRequest(createRequest(ApiRequests.byKey(key), null));
    }

    public static <T> void requestTextInt(String text, int value) {
        enqueueRequest(createRequest(ApiRequests.textInt(text, value), null));
    }

    public static <T> void requestFlagged(boolean flag, int value) {
        enqueueRequest(createRequest(ApiRequests.flagged(flag, value), null));
    }

    public static <T> void requestPair(int first, int second) {
        enqueueRequest(createRequest(ApiRequests.pair(first, second), null));
    }

    public static <T> void requestWithDefault(int decoTypeNo, int seq) {
        // Passes a null text to requestWithText; ApiRequests.withText decides how a missing text
        // is sent.
        requestWithText(decoTypeNo, seq, null);
    }

    public static <T> void requestWithText(int decoTypeNo, int seq, String text) {
        enqueueRequest(createRequest(ApiRequests.withText(decoTypeNo, seq, text), null));
    }

    public static <T> void requestDefaultCount(String name) {
        // Uses -1 as the count; requestCountByName lets the caller pass its own.
        enqueueRequest(createRequest(ApiRequests.countByName(name, -1), null));
    }

    public static <T> void requestCountByName(String name, int count) {
        enqueueRequest(createRequest(ApiRequests.countByName(name, count), null));
    }

    public static <T> void requestTriple(boolean flag, int first, int second, int third) {
        enqueueRequest(createRequest(ApiRequests.triple(flag, first, second, third), null));
    }

    public static <T> void requestTripleB(boolean flag, int first, int second, int third) {
        enqueueRequest(createRequest(ApiRequests.tripleB(flag, first, second, third), null));
    }

    public static <T> void requestTripleC(boolean flag, int first, int second, int third) {
        enqueueRequest(createRequest(ApiRequests.tripleC(flag, first, second, third), null));
    }

    public static <T> void submitForm(String first, int value, String second, String third, String fourth, String fifth, HashMap<String, String> extras) {
        enqueueRequest(createRequest(ApiRequests.form(first, value, second, third, fourth, fifth, extras), null));
    }

    public static <T> void requestByLabel(String label, boolean flag) {
        enqueueRequest(createRequest(ApiRequests.label(label, flag), null));
    }

    public static <T> void sendLabel(String label) {
        enqueueRequest(createRequest(ApiRequests.sendLabel(label), null));
    }

    public static <T> void enqueueRequest(ApiVolleyRequest<T> request) {
        // All four enqueue methods add to the same LineDecoApplication.requestQueue; they differ
        // only in the request type they accept.
        LineDecoApplication.requestQueue.add(request);
    }

    public static <T> void enqueueVolleyRequest(com.android.volley.Request<?> request) {
        LineDecoApplication.requestQueue.add(request);
    }

    public static <T> void enqueueImageRequest(DownloadToFileRequest request) {
        LineDecoApplication.requestQueue.add(request);
    }

    public static <T> void enqueueImageLoad(SaveToFileRequest request) {
        LineDecoApplication.requestQueue.add(request);
    }

    /**
     * Maps WIDGETPACK, THEME and ICON to their empty list responses; every other DecoType,
     * including WALLPAPER, gets a BaseWallpaperList. A null decoType throws NullPointerException
     * at the switch.
     */
    static <T> T createResponse(DecoType decoType) {
        BaseResponse response;
        switch(decoType) {
            case WIDGETPACK:
                response = new BaseWidgetPackList();
                break;
            case THEME:
                response = new BaseThemeList();
                break;
            case ICON:
                response = new BaseIconList();
                break;
            default:
                response = new BaseWallpaperList();
        }

        // The unchecked cast is not checked here; if the caller's T does not match the list type
        // chosen above, a ClassCastException occurs where the caller uses the value.
        return (T) response;
    }

}
