/*
 * Card adapter for a tab's cells. Each list item is a BaseCell that acts as the group, and its
 * sub-items are the cards. Every view type comes from TabItemCardManager, which maps the cell's
 * item type to ITEM or COLLECTION. The group adapter, the item adapter and getItemViewType all
 * make the same lookup, so a cell's row type and the kind of each of its cards match. The manager
 * is set in the constructor, and every lookup casts getCardManager() back to that class.
 */
package com.peldatia.android.linedeco.ui.newcard.adapter;

import com.peldatia.android.linedeco.bean.CellItemType;
import com.peldatia.android.linedeco.bean.DecoType;
import com.peldatia.android.linedeco.bean.serverapi.BaseCell;
import com.peldatia.android.linedeco.ui.newcard.NewCard.CardAttribute;
import com.peldatia.android.linedeco.ui.newcard.NewCard.CardAttribute.CardAttributeKey;
import com.peldatia.android.linedeco.ui.newcard.manager.TabItemCardManager;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.ICardGroupViewType;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.ICardItemViewType;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.ICardViewType;

/**
 * - 리스트를 카드 유형으로 표현하는 어댑터, 셀 아이템 유형에 따라 카드 유형이 다르다.
 * - 동일 디코(페이지)에 카드 유형이 여러가지로 정해져있으며,
 *    전달받은 {@link com.peldatia.android.linedeco.bean.serverapi.BaseCard}의 모든 셀타입은 모두 다를수 있다.
 *
 *
 */
public class TabItemBrickCardAdapter extends BrickCardAdapter<BaseCell, BaseCell> {

    /**
     * TabItemCard 전용 GroupAdapter
     *
     * - getCardGroup() : 전달받은 Group 데이타를 반환함
     * - getCardGroupViewType() : TabItemCardManager에서 반환해주는 TabItemViewType을 반환함
     */
    private CardGroupAdapter<BaseCell> mCardGroupAdapter = new CardGroupAdapter<BaseCell>(){

        @Override
        public BaseCell getCardGroup(int position) {
            // The group is the cell itself, so NewCardAdapter.getView checks this cell for
            // sub-items.
            return getItem(position);
        }

        @Override
        public ICardGroupViewType getCardGroupViewType(int position) {
            // The view type is chosen per cell from its item type, so cells in one list may use
            // different card types. getItem(position) must be non-null here.
            CellItemType itemType = CellItemType.find(getItem(position).getItemType());
            // For example, a FIRST_PURCHASE_DISCOUNT_COLLECTION cell maps to COLLECTION, and every
            // other item type maps to ITEM.
            return getTabItemCardManager().getTabItemViewType(itemType);
        }
    };


    /**
     * TabItem 전용 ItemAdapter
     *
     * - getCardItem() : position 위치 셀의 subItemIndex번째 하위 아이템을 반환함
     * - getCardItemViewType() : TabItemCardManager에서 반환해주는 TabItemViewType을 반환함
     */
    private CardItemAdapter<BaseCell> mCardAdapter = new CardItemAdapter<BaseCell>(){

        @Override
        public BaseCell getCardItem(int position, int itemIndex, int subItemIndex) {
            // Returns null if the cell is missing or has no sub-items, or if subItemIndex is past
            // the end. For example, with 3 sub-items, index 3 gives null.
            BaseCell baseCell = getItem(position);
            if (baseCell == null) {
                return null;
            }
            // subItemIndex must be non-negative, since only the upper bound is checked.
            return (baseCell.getSubItems() != null && baseCell.getSubItems().size() > subItemIndex) ? baseCell.getSubItems().get(subItemIndex) : null;
        }

        @Override
        public ICardItemViewType getCardItemViewType(int position, int itemIndex, int subItemIndex) {
            // Unlike getCardItem, there is no null check on the cell here.
            CellItemType itemType = CellItemType.find(getItem(position).getItemType());
            // itemIndex and subItemIndex are ignored, so every card in a cell takes the cell's
            // kind.
            return getTabItemCardManager().getTabItemViewType(itemType);
        }
    };


    /**
     * Constructor
     *
     * @param deco 디코 유형(End)
     */
    public TabItemBrickCardAdapter(DecoType deco) {
        // isFullListAdapter defaults to false.
        this(deco, false);
    }


    /**
     * Constructor
     *
     * @param deco 디코 유형(End)
     * @param isFullListAdapter Full List Adapter로 생성되었는지 여부
     */
    public TabItemBrickCardAdapter(DecoType deco, boolean isFullListAdapter) {
        super(deco, isFullListAdapter);
        // The manager must be a TabItemCardManager, because getTabItemCardManager casts
        // getCardManager() to that type.
        setCardManager(new TabItemCardManager(deco));
    }


    /**
     * TabItemCardManager 반환
     *
     * @return TabItemCardManager
     */
    final TabItemCardManager getTabItemCardManager() {
        return (TabItemCardManager)getCardManager();
    }


    @Override
    public int getViewTypeCount() {
        // With TabItemCardManager this is 2, one for each TabItemViewType constant; ListView needs
        // every getItemViewType result to fall between 0 and this count minus 1.
        return getCardManager().getCardViewTypeCount();
    }


    /**
     * 셀 유형 반환
     *
     * @return Cell Type
     */
    @Override
    public int getItemViewType(int position) {
        // 가상 유형일 경우
        if(ICardViewType.Helper.isVirtualCardViewType(getCardMetaData(position).getType())) {
            // Virtual rows report their own type ID instead of a tab item view type number.
            return getCardMetaData(position).getType().ID;
        } else {
            // getItem(position) must return a cell here, since its item type is read without a
            // null check.
            CellItemType itemType = CellItemType.find(getItem(position).getItemType());
            // TabItemCardManager never returns null, so with it the result is the ordinal: 0 for
            // ITEM, 1 for COLLECTION.
            ICardGroupViewType groupViewtype = getTabItemCardManager().getTabItemViewType(itemType);
            // Returns 0 when the manager maps no view type to this item type.
            return (groupViewtype != null) ? groupViewtype.getViewTypeNo() :0;
        }
    }

    public void setTabType(int tabType) {
        // tab type 설정
        final CardAttribute attri = getCardAttribute();
        // If there is no attribute object, the tab type is silently dropped.
        if (attri != null) {
            attri.add(CardAttributeKey.TAB_TYPE, tabType);
        }
    }

    @Override
    public CardGroupAdapter<BaseCell> getCardGroupAdapter() {
        // The same helper instance is returned on every call; it reads this adapter's items at
        // call time.
        return mCardGroupAdapter;
    }

    @Override
    public CardItemAdapter<BaseCell> getCardItemAdapter() {
        return mCardAdapter;
    }
}
