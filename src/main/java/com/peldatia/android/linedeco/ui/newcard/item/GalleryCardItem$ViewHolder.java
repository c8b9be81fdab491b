package com.peldatia.android.linedeco.ui.newcard.item;

import com.peldatia.android.linedeco.ui.customview.RatioImageView;
import com.peldatia.android.linedeco.ui.newcard.factory.CardFactory$ViewHolder;

/**
 * Caches the image view found once in createViewHolder so setView skips the lookup.
 */
class GalleryCardItem$ViewHolder extends CardFactory$ViewHolder {
	RatioImageView imageView;
}
