/*
 * Maps a home list entry to an ItemKind, and an ItemKind ordinal back to a view holder.
 * getItemKind decides the kind from the entry's class, the sort key passed in and the cell's item
 * type. That kind's ordinal serves as the view type, which createHolder turns back into a kind
 * before inflating the matching layout. Because only ordinals pass between the two methods, both
 * must stay in step with ItemKind's order.
 */
package com.peldatia.android.linedeco.ui.recycler.factory;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.peldatia.android.linedeco.R;
import com.peldatia.android.linedeco.bean.CellItemType;
import com.peldatia.android.linedeco.bean.DecoType;
import com.peldatia.android.linedeco.bean.serverapi.BaseBanner;
import com.peldatia.android.linedeco.bean.serverapi.BaseCell;
import com.peldatia.android.linedeco.ui.recycler.holder.DecoViewHolder;
import com.peldatia.android.linedeco.ui.recycler.viewholder.home.BannerImageViewHolder;
import com.peldatia.android.linedeco.ui.recycler.viewholder.home.BannerPagerViewHolder;
import com.peldatia.android.linedeco.ui.recycler.viewholder.home.CollectionViewHolder;
import com.peldatia.android.linedeco.ui.recycler.viewholder.home.LimitedSaleViewHolder;
import com.peldatia.android.linedeco.ui.recycler.viewholder.home.LoginBannerViewHolder;
import com.peldatia.android.linedeco.ui.recycler.viewholder.home.PreviewBadgeViewHolder;
import com.peldatia.android.linedeco.ui.recycler.viewholder.home.PurchaseCollectionViewHolder;

/**
 * Tells the kind of each home list entry and makes the holder that shows it.
 */
public class ItemFactory {
    /** Item type numbers of the home's own cells, beside CellItemType's deco and collection ones. */
    public static final int TOP_BANNER = 10;
    public static final int BAR_BANNER = 11;
    public static final int INTEGRATION_COLLECTION = 12;

    /**
     * A top-level entry (sortKey -1) is told by its class and item type; an entry of a nested list
     * by its parent collection's item type, which the parent passes as the sort key. Null when
     * nothing matches.
     */
    public static ItemKind getItemKind(DecoType type, Object obj, int sortKey) {
        // A BaseBanner is checked first and is always a login banner, whatever the sort key.
        if (obj instanceof BaseBanner) {
            return ItemKind.LOGIN_BANNER;
        }
        if (!(obj instanceof BaseCell)) {
            return null;
        }
        // The sort key wins over the cell's own item type: with sortKey 12, a cell becomes
        // INTEGRATION_COLLECTION_ITEM even if its item type is 10. A top-level key of -1 falls
        // through to the item type below, as long as no CellItemType number is -1.
        if (sortKey == INTEGRATION_COLLECTION) {
            return ItemKind.INTEGRATION_COLLECTION_ITEM;
        } else if (sortKey == CellItemType.FIRST_PURCHASE_DISCOUNT_COLLECTION.getItemTypeNo()) {
            return ItemKind.FIRST_SELL_COLLECTION_ITEM;
        } else if (sortKey == CellItemType.LIMITED_PERIOD_DISCOUNT_COLLECTION.getItemTypeNo()) {
            return ItemKind.DISCOUNT_COLLECTION_ITEM;
        }
        // Only a top-level cell gets here; an item type outside these five gives null.
        int itemType = ((BaseCell) obj).getItemType();
        if (itemType == TOP_BANNER) {
            return ItemKind.TOP_BANNER;
        } else if (itemType == BAR_BANNER) {
            return ItemKind.BAR_BANNER;
        } else if (itemType == INTEGRATION_COLLECTION) {
            return ItemKind.INTEGRATION_COLLECTION;
        } else if (itemType == CellItemType.FIRST_PURCHASE_DISCOUNT_COLLECTION.getItemTypeNo()) {
            return ItemKind.FIRST_SELL_COLLECTION;
        } else if (itemType == CellItemType.LIMITED_PERIOD_DISCOUNT_COLLECTION.getItemTypeNo()) {
            return ItemKind.DISCOUNT_COLLECTION;
        }
        return null;
    }

    /**
     * viewType is an ItemKind ordinal; -1 (no kind) gets an empty holder that shows nothing.
     */
    public static DecoViewHolder createHolder(ViewGroup parent, int viewType, DecoType type) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Any out-of-range number, not just -1, yields no kind, so an unknown view type never
        // indexes past values().
        ItemKind kind = viewType < 0 || viewType >= ItemKind.values().length ? null : ItemKind.values()[viewType];
        if (kind == null) {
            // A GONE view with no content lets the list keep a position for an unknown entry
            // without showing anything.
            View empty = new View(parent.getContext());
            empty.setVisibility(View.GONE);
            return new DecoViewHolder(empty) {
            };
        }
        switch (kind) {
            case TOP_BANNER:
                return new BannerPagerViewHolder(inflater.inflate(R.layout.home_top_banner, parent, false));
            case BAR_BANNER:
                return new BannerImageViewHolder(inflater.inflate(R.layout.home_bar_banner, parent, false));
            case LOGIN_BANNER:
                return new LoginBannerViewHolder(inflater.inflate(R.layout.home_login_banner, parent, false));
            case INTEGRATION_COLLECTION:
                return new CollectionViewHolder(inflater.inflate(R.layout.home_integration_collection, parent, false));
            case FIRST_SELL_COLLECTION:
            // Both discount collection kinds share one holder and one layout.
            case DISCOUNT_COLLECTION:
                return new PurchaseCollectionViewHolder(inflater.inflate(R.layout.home_purchase_collection, parent, false));
            case DISCOUNT_COLLECTION_ITEM:
                return new LimitedSaleViewHolder(inflater.inflate(R.layout.home_limited_sale_item, parent, false));
            // Reached by INTEGRATION_COLLECTION_ITEM and FIRST_SELL_COLLECTION_ITEM; both use the
            // badge holder and differ only in layout.
            default:
                return new PreviewBadgeViewHolder(inflater.inflate(
                        kind == ItemKind.INTEGRATION_COLLECTION_ITEM ? R.layout.home_collection_item : R.layout.home_purchase_item, parent, false));
        }
    }
}
