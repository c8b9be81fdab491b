package com.peldatia.android.linedeco.ui.newcard.adapter;

import com.peldatia.android.linedeco.bean.DecoType;
import com.peldatia.android.linedeco.ui.newcard.manager.CollectionCardManager;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.ICardGroupViewType;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.ICardItemViewType;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.ICardViewType;

/**
 *
 * - 리스트를 카드 유형으로 표현하는 어댑터
 * - 동일 디코(페이지)에 카드 유형이 한가지로 정해져있으며,
 *    전달받은 {@link com.peldatia.android.linedeco.bean.serverapi.BaseCard}의 모든 셀타입은 모두 동일해야한다.
 *
 *
 */
public class NewCollectionCardAdapter<T>  extends NewCardAdapter<T, T> {

    /**
     * CollectionCard 전용 GroupAdapter
     *  - getCardGroup() : 전달받은 Group 데이타를 반환함
     *  - getCardGroupViewType() : CollectionCardManager에서 반환해주는 CollectionViewType을 반환함
     */
    private CardGroupAdapter<T> mCardGroupAdapter = new CardGroupAdapter<T>(){
        @Override
        public Object getCardGroup(int position) {
            // The group data for a row is the list item at that position itself.
            return getItem(position);
        }

        @Override
        public ICardGroupViewType getCardGroupViewType(int position) {
            // Every position gets the same view type from the manager, which is why all cells on
            // one page must share a single cell type.
            return getCollectionCardManager().getCollectionViewType();
        }
    };

    /**
     * CollectionCard 전용 ItemAdapter
     *
     * - getCardItem() : itemIndex 위치의 데이타를 반환함
     * - getCardItemViewType() : CollectionCardManager에서 반환해주는 CollectionViewType을 반환함
     */
    private CardItemAdapter<T> mCardItemAdapter = new CardItemAdapter<T>(){
        @Override
        public Object getCardItem(int position, int itemIndex, int subItemIndex) {
            // Only itemIndex is used; it indexes the flat item list, and position and subItemIndex
            // are ignored.
            return getItem(itemIndex, false);
        }

        @Override
        public ICardItemViewType getCardItemViewType(int position, int itemIndex, int subItemIndex) {
            // The cast requires the manager's collection view type to also implement
            // ICardItemViewType, otherwise it throws ClassCastException.
            return (ICardItemViewType)getCollectionCardManager().getCollectionViewType();
        }
    };


    /**
     * Constructor
     *
     * @param deco 디코 유형(End)
     */
    public NewCollectionCardAdapter(DecoType deco, int decoItemType) {
        // Delegates with isFullListAdapter set to false.
        this(deco, false, decoItemType);
    }


    /**
     * Constructor
     *
     * @param deco 디코 유형(End)
     * @param isFullListAdapter Full List Adapter로 생성되었는지 여부
     */
    public NewCollectionCardAdapter(DecoType deco, boolean isFullListAdapter, int decoItemType) {
        super(deco, isFullListAdapter);
        // The manager must be a CollectionCardManager, because getCollectionCardManager casts
        // getCardManager() to that type.
        setCardManager(new CollectionCardManager<T>(deco, decoItemType));
    }


    /**
     * CollectionCardManager 반환
     *
     * @return CollectionCardManager
     */
    final CollectionCardManager<T> getCollectionCardManager() {
        return (CollectionCardManager<T>)getCardManager();
    }


    @Override
    public int getViewTypeCount() {
        // The manager's count has to cover both the virtual type IDs and the collection view type
        // number returned below.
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
            // Virtual rows report their own type ID rather than the collection view type number.
            return getCardMetaData(position).getType().ID;
        } else {
            ICardGroupViewType groupViewtype = getCollectionCardManager().getCollectionViewType();
            // Falls back to 0 when the manager has no collection view type.
            return (groupViewtype != null) ? groupViewtype.getViewTypeNo() :0;
        }
    }

    @Override
    public CardGroupAdapter<T> getCardGroupAdapter() {
        return mCardGroupAdapter;
    }

    @Override
    public CardItemAdapter<T> getCardItemAdapter() {
        return mCardItemAdapter;
    }
}
