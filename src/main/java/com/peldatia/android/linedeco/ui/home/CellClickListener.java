/*
 * Sends a tap on a home list chain to HomeFragment according to the view type of the chain's first
 * entry. Top and bar banners open the cell's scheme. The three collection item types open a detail
 * screen, using the following chain entry as the tab cell and flagging only first-sell items.
 * Login banners open the banner's end page, and any other view type does nothing.
 */
package com.peldatia.android.linedeco.ui.home;

import com.peldatia.android.linedeco.bean.serverapi.BaseBanner;
import com.peldatia.android.linedeco.bean.serverapi.BaseCell;
import com.peldatia.android.linedeco.ui.recycler.adapter.ChainListener;
import com.peldatia.android.linedeco.ui.recycler.adapter.DecoEntry;
import com.peldatia.android.linedeco.ui.recycler.adapter.DecoList;
import com.peldatia.android.linedeco.ui.recycler.viewtype.CellViewType;

class CellClickListener implements ChainListener {

    final HomeFragment home;

    CellClickListener(HomeFragment home) {
        this.home = home;
    }

    @Override
    public void onChainClick(DecoList chain) {
        DecoEntry currentEntry = chain.first();
        // The entry kind's ordinal is read as a CellViewType ordinal, so both enums must keep
        // matching order.
        CellViewType cellViewType = CellViewType.find(currentEntry.getKind().ordinal());
        switch (cellViewType) {
            case TOP_BANNER:
            case BAR_BANNER:
                home.openCellScheme(currentEntry.valueAs(BaseCell.class));
                break;
            case INTEGRATION_COLLECTION_ITEM:
            case FIRST_SELL_COLLECTION_ITEM:
            case DISCOUNT_COLLECTION_ITEM:
                // openCellDetail returns early when that next entry is null or when the clicked
                // cell fails validation.
                home.openCellDetail(chain.getNextAs(currentEntry, BaseCell.class),
                        currentEntry.valueAs(BaseCell.class),
                        currentEntry.getPosition(),
                        cellViewType == CellViewType.FIRST_SELL_COLLECTION_ITEM);
                break;
            case LOGIN_BANNER:
                home.openBanner(currentEntry.valueAs(BaseBanner.class));
                break;
        }
    }
}
