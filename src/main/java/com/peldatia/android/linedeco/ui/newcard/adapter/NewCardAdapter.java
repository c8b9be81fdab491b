/*
 * Builds every row of a card list in code. Each position's group object comes from the subclass's
 * group adapter. getView draws it as one card, or, when the group is a BaseCell with sub-items, as
 * a titled block of cards laid out three per row. Card objects and kinds come from the item
 * adapter, looked up by position and sub-item index. A tap on a card or on a block's see-all text
 * goes to a small listener object that calls back into the adapter, which forwards it to the
 * registered listener if one is set.
 */
package com.peldatia.android.linedeco.ui.newcard.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volleyextend.imageloader.VolleyImageView;
import com.peldatia.android.linedeco.R;
import com.peldatia.android.linedeco.bean.DecoType;
import com.peldatia.android.linedeco.bean.serverapi.BaseCell;
import com.peldatia.android.linedeco.bean.serverapi.BaseDeco;
import com.peldatia.android.linedeco.bean.serverapi.BaseIcon;
import com.peldatia.android.linedeco.bean.serverapi.BaseTheme;
import com.peldatia.android.linedeco.bean.serverapi.BaseWallpaper;
import com.peldatia.android.linedeco.callback.ImageUrlResolver;
import com.peldatia.android.linedeco.ui.common.ImageLoadOptions;
import com.peldatia.android.linedeco.ui.newcard.manager.CardManager;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.ICardGroupViewType;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.ICardItemViewType;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.ICardViewType;
import com.peldatia.android.linedeco.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of card groups (G), each showing one card item (I) or, for a group with sub-items, a
 * title with "see all" above its cards. The group and item adapters say which object and kind
 * each card has; clicks go to the group and item listeners.
 */
public abstract class NewCardAdapter<G, I> extends BaseAdapter {

    /**
     * Receives taps on a group's see-all text, with the group's kind and the list item at that
     * position.
     */
    public interface OnCardGroupClickListener<T> {
        void onCardGroupClick(ICardGroupViewType type, T group, View view, int position);
    }

    /**
     * Receives taps on a single card; index is the card's sub-item index in its group, and this
     * class always passes 0 for positionStartCardSeq.
     */
    public interface OnCardItemClickListener<T> {
        void onCardItemClick(ICardItemViewType type, T item, View view, int index, int position, int positionStartCardSeq);
    }

    /**
     * Supplies the group object and group kind for a list position; getView asks for the group
     * once per row.
     */
    public interface CardGroupAdapter<T> {
        T getCardGroup(int position);

        ICardGroupViewType getCardGroupViewType(int position);
    }

    /**
     * getView calls this with itemIndex 0 and subItemIndex running from 0 to the sub-item count
     * minus 1.
     */
    public interface CardItemAdapter<T> {
        T getCardItem(int position, int itemIndex, int subItemIndex);

        ICardItemViewType getCardItemViewType(int position, int itemIndex, int subItemIndex);
    }

    /**
     * Kinds of rows: CARD holds a data item; other kinds would be virtual rows.
     */
    public enum CardMetaType implements ICardViewType {
        /**
         * ID 0 is what getCardMetaData reports for every position in this class.
         */
        CARD(0);

        public final int ID;

        CardMetaType(int id) {
            ID = id;
        }

        @Override
        public int getViewTypeNo() {
            return ID;
        }
    }

    /**
     * The constructor is package-private, so only code in this package can describe a row.
     */
    public static class CardMetaData {
        private final CardMetaType type;

        CardMetaData(CardMetaType type) {
            this.type = type;
        }

        public CardMetaType getType() {
            return type;
        }
    }

    /**
     * Backs getCount and getItem; addItems and clear change it and then notify the list view.
     */
    private final List<G> items = new ArrayList<G>();
    private final DecoType decoType;
    private CardManager cardManager;
    private OnCardGroupClickListener<G> groupClickListener;
    private OnCardItemClickListener<I> itemClickListener;

    public NewCardAdapter(DecoType decoType, boolean fullList) {
        this.decoType = decoType;
    }

    public abstract CardGroupAdapter<G> getCardGroupAdapter();

    public abstract CardItemAdapter<I> getCardItemAdapter();

    public DecoType getDecoType() {
        return decoType;
    }

    public CardManager getCardManager() {
        return cardManager;
    }

    public void setCardManager(CardManager cardManager) {
        this.cardManager = cardManager;
    }

    public void setOnCardGroupItemClickListener(OnCardGroupClickListener<G> listener) {
        groupClickListener = listener;
    }

    public void setOnCardItemClickListener(OnCardItemClickListener<I> listener) {
        itemClickListener = listener;
    }

    /**
     * Loads the adapter's next data; adapters that page their data override it.
     */
    public void requestData() {
    }

    /**
     * Appends the items. hasMore tells whether more pages follow; the brick list's footer loads
     * them, so no row stands for them here.
     */
    public void addItems(List<? extends G> list, boolean hasMore) {
        // A null list adds nothing but still triggers notifyDataSetChanged below.
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    public void notifyDataSetAddedAtTail() {
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, not a copy; changes made through it reach the list view only after
     * notifyDataSetChanged.
     */
    public List<G> getItemList() {
        return items;
    }

    /**
     * A new CARD entry is returned on every call, so no position is virtual unless a subclass
     * overrides this.
     */
    public CardMetaData getCardMetaData(int position) {
        return new CardMetaData(CardMetaType.CARD);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public G getItem(int position) {
        // Out-of-range positions give null instead of an exception; for example, with 5 items both
        // position 5 and position -1 give null.
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes when rows before it are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Context context = parent.getContext();
        // Both adapters in this package return the list item at this position as the group.
        G group = getCardGroupAdapter().getCardGroup(position);
        // Only a BaseCell can carry sub-items. Any other group, and any cell whose sub-item list
        // is null or empty, takes the single-card path.
        List<BaseCell> subItems = group instanceof BaseCell ? ((BaseCell) group).getSubItems() : null;
        if (subItems == null || subItems.isEmpty()) {
            // TabItemBrickCardAdapter returns null here for a cell without sub-items, while
            // LinearBrickCardAdapter returns the item itself.
            I item = getCardItemAdapter().getCardItem(position, 0, 0);
            if (item == null) {
                // A plain cell is its own card.
                item = (I) group;
            }
            return createItemView(context, item, getCardItemAdapter().getCardItemViewType(position, 0, 0), 0, position);
        }
        // The block is a white vertical container holding the header first and then the rows of
        // cards.
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        LinearLayout header = new LinearLayout(context);
        header.setGravity(Gravity.CENTER_VERTICAL);
        TextView title = new TextView(context);
        title.setId(R.id.cc_textView_title);
        title.setText(((BaseCell) group).getTitle());
        title.setTextColor(Color.parseColor("#333333"));
        // A width of 0 with weight 1 lets the title take all the header width the see-all text
        // leaves.
        header.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        TextView seeAll = new TextView(context);
        seeAll.setId(R.id.cc_button_see_all);
        seeAll.setText(R.string.android_see_all);
        seeAll.setTextColor(Color.parseColor("#06A046"));
        // Only the see-all text reports a group click; the title and the block background have no
        // listener.
        seeAll.setOnClickListener(new GroupClick(this, position));
        header.addView(seeAll);
        // The 8dp value is converted to pixels for the screen's density before it is used as
        // padding.
        int padding = DensityUtil.dpToPx(8.0);
        header.setPadding(padding, padding, padding, padding);
        layout.addView(header);
        LinearLayout row = new LinearLayout(context);
        for (int i = 0; i < subItems.size(); i++) {
            // Unlike the single-card path, a null card is passed on as is; createItemView then
            // finds no image URL and no title for it.
            I item = getCardItemAdapter().getCardItem(position, 0, i);
            View view = createItemView(context, item, getCardItemAdapter().getCardItemViewType(position, 0, i), i, position);
            // Each card has width 0 and weight 1, so the cards in a row share its width equally,
            // and a shorter last row spreads its cards over the full width.
            row.addView(view, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            // A row is closed when it holds three cards or the last sub-item is placed. For
            // example, 7 sub-items close rows after i = 2, 5 and 6, giving rows of 3, 3 and 1.
            if (row.getChildCount() == 3 || i == subItems.size() - 1) {
                layout.addView(row);
                row = new LinearLayout(context);
            }
        }
        return layout;
    }

    /**
     * One card: the item's picture above its name.
     */
    protected View createItemView(Context context, I item, ICardItemViewType type, int index, int position) {
        LinearLayout card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        int padding = DensityUtil.dpToPx(4.0);
        card.setPadding(padding, padding, padding, padding);
        VolleyImageView image = new VolleyImageView(context);
        image.setId(R.id.card_image);
        image.setAdjustViewBounds(true);
        // The 60dp minimum is applied before the layout params below set the image's height.
        image.setMinimumHeight(DensityUtil.dpToPx(60.0));
        image.setScaleType(VolleyImageView.ScaleType.CENTER_CROP);
        // A null item, or an object of a type getImageUrl does not check for, gives null, and the
        // image is then left without a URL.
        String url = getImageUrl(item);
        if (url != null) {
            // The raw thumbnail URL goes through ImageUrlResolver first, and the call passes no
            // load options.
            image.setImageUrl(ImageUrlResolver.getImageUrl(url), (ImageLoadOptions) null, false);
        }
        // Full card width with a fixed 90dp height gives every card an image box of the same
        // height whatever the picture's shape; CENTER_CROP fills that box.
        card.addView(image, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dpToPx(90.0)));
        String name = getTitle(item);
        // If the object has no title text, no title view is added at all.
        if (name != null) {
            TextView title = new TextView(context);
            title.setId(R.id.card_title);
            title.setText(name);
            title.setTextColor(Color.parseColor("#333333"));
            card.addView(title);
        }
        // The whole card takes the tap, and the listener keeps the kind, object, index and
        // position the card was built with.
        card.setOnClickListener(new ItemClick(this, type, item, index, position));
        return card;
    }

    /**
     * BaseCell is tested first, so an object that is a BaseCell and also one of the other types
     * uses the cell's thumbnail; anything else, including null, gives null.
     */
    static String getImageUrl(Object item) {
        if (item instanceof BaseCell) {
            return ((BaseCell) item).getThumbnailUrl();
        } else if (item instanceof BaseIcon) {
            return ((BaseIcon) item).getThumbnailUrl();
        } else if (item instanceof BaseWallpaper) {
            return ((BaseWallpaper) item).getThumbnailUrl();
        } else if (item instanceof BaseTheme) {
            return ((BaseTheme) item).getThumbnailUrl();
        }
        return null;
    }

    /**
     * A BaseCell gives its title and a BaseDeco its display name; any other object, or null, gives
     * null.
     */
    static String getTitle(Object item) {
        if (item instanceof BaseCell) {
            return ((BaseCell) item).getTitle();
        } else if (item instanceof BaseDeco) {
            return ((BaseDeco) item).getDisplayName();
        }
        return null;
    }

    /**
     * Fixes the row position when the view is built; the group object itself is looked up again
     * only when the tap happens.
     */
    static class GroupClick implements View.OnClickListener {
        final NewCardAdapter<?, ?> adapter;
        final int position;

        GroupClick(NewCardAdapter<?, ?> adapter, int position) {
            this.adapter = adapter;
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            adapter.onGroupClick(view, position);
        }
    }

    /**
     * Stores the card object as Object so one listener class serves every I; onItemClick casts it
     * back.
     */
    static class ItemClick implements View.OnClickListener {
        final NewCardAdapter<?, ?> adapter;
        final ICardItemViewType type;
        final Object item;
        final int index;
        final int position;

        ItemClick(NewCardAdapter<?, ?> adapter, ICardItemViewType type, Object item, int index, int position) {
            this.adapter = adapter;
            this.type = type;
            this.item = item;
            this.index = index;
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            adapter.onItemClick(type, item, view, index, position);
        }
    }

    /**
     * With no listener set, the tap does nothing; otherwise the listener gets getItem(position) at
     * tap time, with the kind from the group adapter.
     */
    final void onGroupClick(View view, int position) {
        if (groupClickListener != null) {
            groupClickListener.onCardGroupClick(getCardGroupAdapter().getCardGroupViewType(position), getItem(position), view, position);
        }
    }

    /**
     * The unchecked cast holds because ItemClick only receives objects that createItemView got
     * typed as I.
     */
    @SuppressWarnings("unchecked")
    final void onItemClick(ICardItemViewType type, Object item, View view, int index, int position) {
        if (itemClickListener != null) {
            itemClickListener.onCardItemClick(type, (I) item, view, index, position, 0);
        }
    }
}
