/*
 * Declares a swipeable card group typed over BaseComponentItem and BaseCollectionItem that adds no
 * behaviour of its own, so all swiping and binding comes from SwipeableCardGroup.
 */
package com.peldatia.android.linedeco.ui.newcard.group;

import com.peldatia.android.linedeco.bean.serverapi.BaseCollectionItem;
import com.peldatia.android.linedeco.bean.serverapi.BaseComponentItem;
import com.peldatia.android.linedeco.ui.newcard.group.base.SwipeableCardGroup;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.ICardGroupViewType;

public class SectionSwipeableCardGroup extends SwipeableCardGroup<BaseComponentItem, BaseCollectionItem> {
    protected static final String TAG = SectionSwipeableCardGroup.class.getSimpleName();

    public SectionSwipeableCardGroup(ICardGroupViewType cardGroupViewType) {
        super(cardGroupViewType);
    }

}
