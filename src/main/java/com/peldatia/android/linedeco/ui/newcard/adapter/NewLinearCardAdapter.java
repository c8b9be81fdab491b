package com.peldatia.android.linedeco.ui.newcard.adapter;

import com.peldatia.android.linedeco.ui.common.CardContext;
import com.peldatia.android.linedeco.ui.newcard.manager.LinearCardManager;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.ICardGroupViewType;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.ICardItemViewType;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.ICardViewType;

/**
 * - Card List를 1차원 선형 리스트로 표현하는 Card Adapter (Grouping 없음)
 * - 셀 유형은 단일이어야 한다.
 */
public class NewLinearCardAdapter<T> extends NewCardAdapter<T, T> {

    /**
     * Only read by getItemViewType, and only when mCardViewType is null.
     */
    private ICardGroupViewType mCardGroupViewType;
    /// setter로 설정되는 아이템 셀 타입(mCardViewType이 없을 때 적용)
    ICardItemViewType mCardItemViewType;
    /// 생성자 인자로 받은 기본 셀 타입
    ICardViewType mCardViewType;


    /**
     * LinearCard 전용 ItemAdapter
     *
     * - getCardItem() : itemIndex 위치의 데이타를 반환함
     * - getCardItemViewType() : mCardViewType이 있으면 그것을, 없으면 mCardItemViewType을 반환함
     */
    private CardItemAdapter<T> mCardItemAdapter = new CardItemAdapter<T>(){

        @Override
        public ICardItemViewType getCardItemViewType(int position, int itemIndex, int subItemIndex) {
            // The cast requires the default view type to also implement ICardItemViewType.
            return (mCardViewType != null) ? (ICardItemViewType)mCardViewType : mCardItemViewType;
        }

        @Override
        public Object getCardItem(int position, int itemIndex, int subItemIndex) {
            return getItem(itemIndex, false);
        }
    };


    /**
     * Constructor
     *
     * @param cardContext 카드 컨텍스트
     */
    public NewLinearCardAdapter(CardContext cardContext) {
        // This constructor sets neither mCardViewType nor a card manager, so setCardGroupViewType
        // must be called before view types are requested; otherwise getItemViewType dereferences
        // null.
        super(cardContext);
    }



    /**
     * Constructor
     *
     * @param cardContext 카드 컨텍스트
     * @param defaultCardViewType 기본 카드 뷰 유형
     */
    public NewLinearCardAdapter(CardContext cardContext, ICardViewType defaultCardViewType) {
        super(cardContext);
        this.mCardViewType = defaultCardViewType;
        setCardManager(new LinearCardManager<T>(cardContext, defaultCardViewType));
    }


    public void setCardGroupViewType(ICardGroupViewType groupViewType) {
        this.mCardGroupViewType = groupViewType;
    }

    public void setCardItemViewType(ICardItemViewType itemViewType) {
        this.mCardItemViewType = itemViewType;
    }


    @Override
    public int getViewTypeCount() {
        // One type is enough because getItemViewType returns the same number for every position.
        return 1;
    }


    @Override
    public int getItemViewType(int position) {
        // Position is ignored, and every row shares one type number.
        return (mCardViewType != null ) ? mCardViewType.getViewTypeNo() : mCardGroupViewType.getViewTypeNo();
    }


    @Override
    public CardItemAdapter<T> getCardItemAdapter() {
        return mCardItemAdapter;
    }


    // 선형 리스트이므로 GroupAdapter 없음
    @Override
    public CardGroupAdapter<T> getCardGroupAdapter() {
        // Callers of getCardGroupAdapter must accept null.
        return null;
    }
}
