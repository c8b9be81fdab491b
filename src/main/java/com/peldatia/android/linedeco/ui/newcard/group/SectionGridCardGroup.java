/*
 * Adds a title to the inherited grid card binding: after GridCardGroup's setView has run, the
 * bound item's display name is written into the row's title text view.
 */
package com.peldatia.android.linedeco.ui.newcard.group;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peldatia.android.linedeco.R;
import com.peldatia.android.linedeco.bean.BaseCardItemData;
import com.peldatia.android.linedeco.ui.newcard.factory.CardFactory;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.ICardGroupViewType;

public class SectionGridCardGroup extends GridCardGroup {
	protected static final String TAG = SectionGridCardGroup.class.getSimpleName();

    public SectionGridCardGroup(ICardGroupViewType cardGroupViewType) {
        super(cardGroupViewType);
    }
	
	@Override
	public void setView(CardFactory.ViewHolder viewHolder, View view, ViewGroup parent,int position, BaseCardItemData baseCardItemData) {
		super.setView(viewHolder, view, parent, position, baseCardItemData);
		
		// The title view is looked up from the row view on every bind, not cached in the holder,
		// so any layout used for this group must contain cc_textView_title.
		TextView textView = (TextView) view.findViewById(R.id.cc_textView_title);
		textView.setText(baseCardItemData.getDisplayName());
	}

}
