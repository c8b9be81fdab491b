/*
 * Builds every ApiRequest the app sends, each a name plus ordered params. request() ties a
 * specific response bean to the call, while dummy() types the answer as Dummy. Enum params pass
 * through name(), so a null enum becomes a null value, not an error. Deco objects pass through
 * item(), so the server sees only their type name and sequence number. Factories that pick their
 * bean from decoType via listType or decoTypeBean need a non-null type.
 */
package com.android.volleyextend.request;

import com.peldatia.android.linedeco.bean.DecoListType;
import com.peldatia.android.linedeco.bean.DecoType;
import com.peldatia.android.linedeco.bean.TabType;
import com.peldatia.android.linedeco.bean.serverapi.*;
import com.peldatia.android.linedeco.callback.ApiManager;
import com.peldatia.android.linedeco.login.AuthServiceProvider;
import com.peldatia.android.linedeco.login.AuthUser;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One factory per request ApiManager sends. Each is POST /api/{factory name}; the params are keyed
 * by the factory's parameter names, enums travel by name(), a deco item as {decoType, decoSeq}.
 * ApiVolleyRequest adds language, country, uuid, pushToken and ts to every body.
 */
public class ApiRequests {

    /**
     * Every factory starts here; the name becomes both the request name and the path segment after
     * /api/.
     */
    private static ApiRequest request(String name, Type responseType) {
        return new ApiRequest(name, responseType);
    }

    /**
     * Shared by every call whose result is typed as Dummy rather than a specific bean.
     */
    private static ApiRequest dummy(String name) {
        return new ApiRequest(name, Dummy.class);
    }

    /** The list bean answered for a deco type, as ApiManager's createResponse builds it. */
    static Type listType(DecoType decoType) {
        // Example: THEME gives BaseThemeList, while WALLPAPER and any other type fall through to
        // BaseWallpaperList. A null decoType throws NullPointerException from the switch, so
        // callers must pass a type.
        switch (decoType) {
            case WIDGETPACK: return BaseWidgetPackList.class;
            case THEME: return BaseThemeList.class;
            case ICON: return BaseIconList.class;
            default: return BaseWallpaperList.class;
        }
    }

    static Type decoTypeBean(DecoType decoType) {
        // Unlike listType, WALLPAPER is named explicitly here and the fallback is BaseDeco itself;
        // a null type fails in the switch the same way.
        switch (decoType) {
            case WIDGETPACK: return BaseWidgetPack.class;
            case THEME: return BaseTheme.class;
            case ICON: return BaseIcon.class;
            case WALLPAPER: return BaseWallpaper.class;
            default: return BaseDeco.class;
        }
    }

    /** A deco item as {decoType, decoSeq}; anything else is sent as it is. */
    static Object item(Object item) {
        // Non-deco values, including null, strings and lists, pass through untouched.
        if (!(item instanceof BaseDeco)) {
            return item;
        }
        BaseDeco deco = (BaseDeco) item;
        // LinkedHashMap keeps decoType ahead of decoSeq in the body.
        Map<String, Object> map = new LinkedHashMap<>();
        // A deco without a type sends decoType as null rather than failing.
        map.put("decoType", deco.getDecoType() == null ? null : deco.getDecoType().name());
        map.put("decoSeq", deco.getDecoSeq());
        return map;
    }

    /**
     * Sends the constant's declared name, for example WALLPAPER, rather than toString(); null
     * stays null.
     */
    private static String name(Enum<?> value) {
        return value == null ? null : value.name();
    }

    // config
    public static ApiRequest initialStartInfo() {
        // installStatus is a nested map, so it becomes a nested object in the body: installStatus
        // holding uuid.
        Map<String, Object> installStatus = new LinkedHashMap<>();
        installStatus.put("uuid", ApiManager.getUuid());
        return request("initialStartInfo", BaseInitialStartInfo.class).put("installStatus", installStatus);
    }

    /**
     * Sends no params of its own; popupBanners, tabs, categories and wallpaperChanges are the
     * same.
     */
    public static ApiRequest minimumVersion() {
        return request("minimumVersion", BaseMinimumVersion.class);
    }

    public static ApiRequest status() {
        return dummy("status");
    }

    /**
     * status and statusById share the Dummy answer type; here the id is sent as a number.
     */
    public static ApiRequest statusById(int id) {
        return dummy("statusById").put("id", id);
    }

    public static ApiRequest popupBanners() {
        return request("popupBanners", BasePopupBannerList.class);
    }

    public static ApiRequest tabs() {
        return request("tabs", BaseTabList.class);
    }

    public static ApiRequest guide(String key) {
        return request("guide", BaseGuide.class).put("key", key);
    }

    public static ApiRequest categories() {
        return request("categories", BaseCategoryList.class);
    }

    public static ApiRequest itemType(int id) {
        return request("itemType", BaseGetItemType.class).put("id", id);
    }

    /**
     * Uses the same first and second keys as launcherIconItems, but with string values instead of
     * ints.
     */
    public static ApiRequest launcherIconTabs(String first, String second) {
        return request("launcherIconTabs", BaseSupportLauncherIconTabList.class).put("first", first).put("second", second);
    }

    public static ApiRequest launcherIconItems(int first, int second) {
        return request("launcherIconItems", BaseSupportLauncherIconItemList.class).put("first", first).put("second", second);
    }

    public static ApiRequest wallpaperChanges() {
        return request("wallpaperChanges", BaseWallpaperChangeList.class);
    }

    // cells
    public static ApiRequest tabCells(TabType tabType, int tabSeq, int page, int offset) {
        // All four keys are always present; a null tabType still sends the tabType key, with a
        // null value.
        return request("tabCells", BaseCellList.class).put("tabType", name(tabType)).put("tabSeq", tabSeq).put("page", page).put("offset", offset);
    }

    public static ApiRequest cellList(int wallpaperSeq, int page) {
        return request("cellList", BaseCellList.class).put("wallpaperSeq", wallpaperSeq).put("page", page);
    }

    public static ApiRequest nonPagingList(int wallpaperSeq) {
        return request("nonPagingList", BaseNonPagingList.class).put("wallpaperSeq", wallpaperSeq);
    }

    /**
     * cellsPaged and cellsByType send the same three int params and share an answer type; only the
     * path differs.
     */
    public static ApiRequest cellsPaged(int first, int second, int third) {
        return request("cellsPaged", BaseCellList.class).put("first", first).put("second", second).put("third", third);
    }

    public static ApiRequest cellsByType(int first, int second, int third) {
        return request("cellsByType", BaseCellList.class).put("first", first).put("second", second).put("third", third);
    }

    public static ApiRequest cellsByGroup(int id) {
        return request("cellsByGroup", BaseCellList.class).put("id", id);
    }

    public static ApiRequest cellsByOwner(int id) {
        return request("cellsByOwner", BaseCellList.class).put("id", id);
    }

    public static ApiRequest decoCells(DecoType decoType, String key, int offset, boolean flag) {
        return request("decoCells", BaseCellList.class).put("decoType", name(decoType)).put("key", key).put("offset", offset).put("flag", flag);
    }

    public static ApiRequest rawResponse(int first, int second, int third) {
        // The answer is typed as String rather than as a bean.
        return request("rawResponse", String.class).put("first", first).put("second", second).put("third", third);
    }

    // lists
    public static ApiRequest decoList(DecoType decoType, DecoListType listType, int offset, int limit, int page, int category) {
        // The answer bean follows decoType via listType, so ICON answers as BaseIconList. A null
        // decoType fails inside listType before any request is built.
        return request("decoList", listType(decoType)).put("decoType", name(decoType)).put("listType", name(listType))
                .put("offset", offset).put("limit", limit).put("page", page).put("category", category);
    }

    public static ApiRequest userDecoList(DecoType decoType, DecoListType listType, int offset, int limit) {
        // The same as decoList, without page and category.
        return request("userDecoList", listType(decoType)).put("decoType", name(decoType)).put("listType", name(listType))
                .put("offset", offset).put("limit", limit);
    }

    /** localItems: the deco seqs held by the local store (favourites or downloads), in its order. */
    public static ApiRequest localDecoList(DecoType decoType, DecoListType listType, int offset, int limit, int page, int category, List localItems) {
        // The raw List type lets any element type through at compile time; the list goes in as a
        // single param value.
        return request("localDecoList", listType(decoType)).put("decoType", name(decoType)).put("listType", name(listType))
                .put("offset", offset).put("limit", limit).put("page", page).put("category", category).put("localItems", localItems);
    }

    public static ApiRequest decoPage(int limit, int first, int second, DecoListType listType) {
        // Always answers as BaseWallpaperList, whatever listType is passed.
        return request("decoPage", BaseWallpaperList.class).put("limit", limit).put("first", first).put("second", second).put("listType", name(listType));
    }

    public static ApiRequest widgetPackPage(int page, int themeSeq) {
        return request("widgetPackPage", BaseWidgetPackList.class).put("page", page).put("themeSeq", themeSeq);
    }

    public static ApiRequest collectionDetail(int id, int offset, int page) {
        // collectionDetail looks items up by numeric id and wallpaperCollection by decoType and
        // string key; both answer as BaseCollectionDetail.
        return request("collectionDetail", BaseCollectionDetail.class).put("id", id).put("offset", offset).put("page", page);
    }

    public static ApiRequest wallpaperCollection(DecoType decoType, String key, int offset, int page) {
        return request("wallpaperCollection", BaseCollectionDetail.class).put("decoType", name(decoType)).put("key", key).put("offset", offset).put("page", page);
    }

    public static ApiRequest suggestions(String query) {
        return request("suggestions", BaseSuggestion.class).put("query", query);
    }

    public static ApiRequest queryList() {
        return request("queryList", BaseQueryList.class);
    }

    // deco
    public static ApiRequest decoDetail(DecoType decoType, int decoSeq, int previousSeq, int componentSeq, String uuid) {
        // The answer bean follows decoType via decoTypeBean: THEME gives BaseTheme and a type with
        // no case of its own gives BaseDeco.
        return request("decoDetail", decoTypeBean(decoType)).put("decoType", name(decoType)).put("decoSeq", decoSeq)
                .put("previousSeq", previousSeq).put("componentSeq", componentSeq).put("uuid", uuid);
    }

    public static ApiRequest decoSelection(DecoType decoType, int decoSeq, int previousSeq, int componentSeq, String uuid) {
        // Same params as decoDetail but typed Dummy, so it accepts a null decoType, since only
        // name() touches it.
        return dummy("decoSelection").put("decoType", name(decoType)).put("decoSeq", decoSeq)
                .put("previousSeq", previousSeq).put("componentSeq", componentSeq).put("uuid", uuid);
    }

    public static ApiRequest decoItem(DecoType decoType, int decoSeq, String uuid) {
        // Like decoDetail, with only the type, sequence and uuid.
        return request("decoItem", decoTypeBean(decoType)).put("decoType", name(decoType)).put("decoSeq", decoSeq).put("uuid", uuid);
    }

    public static ApiRequest itemState(DecoType decoType, int decoSeq, int themeSeq, boolean separated) {
        return request("itemState", BaseItemState.class).put("decoType", name(decoType)).put("decoSeq", decoSeq)
                .put("themeSeq", themeSeq).put("separated", separated);
    }

    public static ApiRequest sendDeco(BaseDeco deco, String value) {
        // item() reduces the deco to its type name and sequence, so none of its other fields are
        // sent.
        return dummy("sendDeco").put("deco", item(deco)).put("value", value);
    }

    /** The item's favourite state on the server: flag true = liked. */
    public static ApiRequest favorite(Object item, boolean flag) {
        // item may be a deco or any other value; non-deco values are sent unchanged.
        return dummy("favorite").put("item", item(item)).put("flag", flag);
    }

    public static ApiRequest byIds(Object item, List<Integer> ids) {
        // ids is a list, sent beside the reduced item under its own key.
        return dummy("byIds").put("item", item(item)).put("ids", ids);
    }

    public static ApiRequest download(Object item, boolean flag) {
        return dummy("download").put("item", item(item)).put("flag", flag);
    }

    // counters and logs
    public static ApiRequest owned(int collectionSeq) {
        // From here to removeRecordByTime, every call answers as Dummy and differs only in its
        // path and keys.
        return dummy("owned").put("collectionSeq", collectionSeq);
    }

    public static ApiRequest byId(int tabSeq) {
        return dummy("byId").put("tabSeq", tabSeq);
    }

    public static ApiRequest summary(int componentSeq) {
        return dummy("summary").put("componentSeq", componentSeq);
    }

    public static ApiRequest detail(int tabSeq) {
        return dummy("detail").put("tabSeq", tabSeq);
    }

    public static ApiRequest info(int id) {
        return dummy("info").put("id", id);
    }

    public static ApiRequest byName(String name) {
        return dummy("byName").put("name", name);
    }

    public static ApiRequest byCode(String code) {
        return dummy("byCode").put("code", code);
    }

    /**
     * params is a string map nested under a single key, so it becomes a nested object.
     */
    public static ApiRequest withParams(Map<String, String> params) {
        return dummy("withParams").put("params", params);
    }

    public static ApiRequest byKey(String key) {
        return dummy("byKey").put("key", key);
    }

    public static ApiRequest textInt(String text, int value) {
        return dummy("textInt").put("text", text).put("value", value);
    }

    public static ApiRequest flagged(boolean flag, int value) {
        return dummy("flagged").put("flag", flag).put("value", value);
    }

    public static ApiRequest pair(int first, int second) {
        return dummy("pair").put("first", first).put("second", second);
    }

    public static ApiRequest withText(int decoTypeNo, int seq, String text) {
        return dummy("withText").put("decoTypeNo", decoTypeNo).put("seq", seq).put("text", text);
    }

    public static ApiRequest countByName(String name, int count) {
        return dummy("countByName").put("name", name).put("count", count);
    }

    public static ApiRequest triple(boolean flag, int first, int second, int third) {
        // triple, tripleB and tripleC send identical bodies; only the path tells them apart.
        return dummy("triple").put("flag", flag).put("first", first).put("second", second).put("third", third);
    }

    public static ApiRequest tripleB(boolean flag, int first, int second, int third) {
        return dummy("tripleB").put("flag", flag).put("first", first).put("second", second).put("third", third);
    }

    public static ApiRequest tripleC(boolean flag, int first, int second, int third) {
        return dummy("tripleC").put("flag", flag).put("first", first).put("second", second).put("third", third);
    }

    public static ApiRequest form(String first, int value, String second, String third, String fourth, String fifth, HashMap<String, String> extras) {
        // extras travels as one nested object under its own key, beside the five fixed fields.
        return dummy("form").put("first", first).put("value", value).put("second", second).put("third", third)
                .put("fourth", fourth).put("fifth", fifth).put("extras", extras);
    }

    public static ApiRequest label(String label, boolean flag) {
        return dummy("label").put("label", label).put("flag", flag);
    }

    public static ApiRequest sendLabel(String label) {
        return dummy("sendLabel").put("label", label);
    }

    public static ApiRequest removeRecord(long id) {
        // A long keeps ids and times beyond the int range intact; removeRecordByTime does the same
        // for time.
        return dummy("removeRecord").put("id", id);
    }

    public static ApiRequest removeRecordByTime(long time) {
        return dummy("removeRecordByTime").put("time", time);
    }

    // user
    public static ApiRequest user(AuthServiceProvider provider, AuthUser user, String token) {
        // The whole AuthUser object goes into the body as given, nested under user, while the
        // provider goes by name.
        return request("user", BaseUser.class).put("provider", name(provider)).put("user", user).put("token", token);
    }

    public static ApiRequest userByCredentials(AuthServiceProvider provider, String first, String second) {
        // The same provider handling as user(), with two string credentials in place of the user
        // object and token.
        return request("userByCredentials", BaseUser.class).put("provider", name(provider)).put("first", first).put("second", second);
    }

    public static ApiRequest currentUser() {
        return request("currentUser", BaseUser.class);
    }

    public static ApiRequest wechatUserInfo(AuthServiceProvider provider, String code) {
        return request("wechatUserInfo", BaseWechatUserInfo.class).put("provider", name(provider)).put("code", code);
    }

    public static ApiRequest userDataCount() {
        return request("userDataCount", BaseUserDataCount.class);
    }

    public static ApiRequest pushToken(boolean enabled, String regId) {
        // enabled and regId are always sent together, so a disabled state still carries a
        // registration id.
        return request("pushToken", BasePushToken.class).put("enabled", enabled).put("regId", regId);
    }

    public static ApiRequest push(int id) {
        return request("push", BasePush.class).put("id", id);
    }

    // purchase
    public static ApiRequest productList() {
        return request("productList", BasePurchaseProductList.class);
    }

    public static ApiRequest purchaseReserve(String userId, String accessToken, String nickname) {
        return request("purchaseReserve", BasePurchaseReserve.class).put("userId", userId).put("accessToken", accessToken).put("nickname", nickname);
    }

    public static ApiRequest purchase(int first, int second) {
        return request("purchase", BasePurchase.class).put("first", first).put("second", second);
    }

    public static ApiRequest coinBalance() {
        return request("coinBalance", BasePurchaseCoinBalance.class);
    }

    public static ApiRequest purchaseHistory(int page, int limit) {
        // page and limit are sent in that order; paymentHistory uses the same pair.
        return request("purchaseHistory", BasePurchaseHistory.class).put("page", page).put("limit", limit);
    }

    public static ApiRequest paymentHistory(int page, int limit) {
        return request("paymentHistory", BasePaymentHistory.class).put("page", page).put("limit", limit);
    }

    public static ApiRequest totalPayment() {
        return request("totalPayment", BaseTotalPayment.class);
    }

    // offerwall and social
    public static ApiRequest campaigns(String first, String second) {
        // The two strings are sent under first and second and answered as BaseCampaignList.
        return request("campaigns", BaseCampaignList.class).put("first", first).put("second", second);
    }

    /** Creates the user's campaign ticket. */
    public static ApiRequest submitData(Map<String, Object> ticket) {
        // The ticket map goes out as one nested object; submitOptions sends the same shape to its
        // own path.
        return dummy("submitData").put("ticket", ticket);
    }

    /** The campaign's event completed. */
    public static ApiRequest submitOptions(Map<String, Object> ticket) {
        return dummy("submitOptions").put("ticket", ticket);
    }

    public static ApiRequest event(int id) {
        return request("event", BaseEvent.class).put("id", id);
    }

    public static ApiRequest eventByIds(int id, List<String> ids) {
        // event and eventByIds answer as the same BaseEvent; eventByIds adds a list of string ids.
        return request("eventByIds", BaseEvent.class).put("id", id).put("ids", ids);
    }

    public static ApiRequest lineFriendStatus(int id, List<String> ids) {
        // Same id and ids shape as eventByIds, answered as BaseLineFriendStatus.
        return request("lineFriendStatus", BaseLineFriendStatus.class).put("id", id).put("ids", ids);
    }

    public static ApiRequest message(List<String> receivers, int type, BaseMessageContent content) {
        // content is a BaseMessageContent bean nested as it is, receivers goes as a list and type
        // as a number.
        return dummy("message").put("receivers", receivers).put("type", type).put("content", content);
    }
}
