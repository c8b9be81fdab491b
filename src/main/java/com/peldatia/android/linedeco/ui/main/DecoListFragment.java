/*
 * Chooses click listeners by the clicked cell. A group with sub-items is a collection and gets the
 * collection group listener, and a card the router marks as inside a group gets the collection
 * item listener. Every other click falls back to the base listeners. Subclasses supply the two
 * collection listeners.
 */
package com.peldatia.android.linedeco.ui.main;

import android.content.Intent;

import com.peldatia.android.linedeco.bean.DecoType;
import com.peldatia.android.linedeco.bean.serverapi.BaseCell;
import com.peldatia.android.linedeco.ui.newcard.adapter.NewCardAdapter;
import com.peldatia.android.linedeco.ui.theme.ThemeCollectionsActivity;

/**
 * A store tab whose cells include collections: a collection's "see all" and its cards have their
 * own listeners, and openCollection shows the whole collection.
 */
public abstract class DecoListFragment extends DecoListBaseFragment {

    protected abstract NewCardAdapter.OnCardGroupClickListener<BaseCell> getCollectionGroupClickListener();

    protected abstract NewCardAdapter.OnCardItemClickListener<BaseCell> getCollectionItemClickListener();

    @Override
    NewCardAdapter.OnCardGroupClickListener<BaseCell> getGroupClickListener(BaseCell group) {
        // A null and an empty sub-item list are treated alike, so a group with no cards behaves
        // like a plain card.
        return group.getSubItems() == null || group.getSubItems().isEmpty() ? getCardGroupClickListener() : getCollectionGroupClickListener();
    }

    @Override
    NewCardAdapter.OnCardItemClickListener<BaseCell> getItemClickListener(boolean inSubItems) {
        return inSubItems ? getCollectionItemClickListener() : getCardItemClickListener();
    }

    /**
     * The category name the click events of this tab are tracked under.
     */
    public String getTrackingCategory() {
        return getDecoType().name();
    }

    /**
     * Opens the collection of a cell (its item seq); only theme collections have a screen here.
     */
    public void openCollection(BaseCell cell) {
        // Other deco types and a null cell do nothing; the collection is opened by the cell's item
        // seq, with false as the second argument.
        if (getDecoType() == DecoType.THEME && cell != null) {
            Intent intent = new Intent(getActivity(), ThemeCollectionsActivity.class);
            intent.putExtras(ThemeCollectionsActivity.newCollectionArgs(cell.getItemSeq(), false));
            startActivity(intent);
        }
    }
}
