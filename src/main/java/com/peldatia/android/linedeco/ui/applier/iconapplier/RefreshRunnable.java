/*
 * Rebuilds the applier's shown list from the lists PostRefreshRunnable loaded, then calls
 * notifyDataSetChanged and refreshAppliedIcons for the current type.
 */
package com.peldatia.android.linedeco.ui.applier.iconapplier;

class RefreshRunnable implements Runnable
{
	final PostRefreshRunnable loader;

	RefreshRunnable( PostRefreshRunnable loader )
	{
		this.loader = loader;
	}

	@Override
	public void run()
	{
		loader.applier.clearItems();
		// Refill the shown list with the items of the current type
		switch ( loader.applier.iconType )
		{
			case IconApplier.TYPE_DECO:
				loader.applier.items.addAll( loader.applier.decoItems );
				break;
			case IconApplier.TYPE_ORIGINAL:
				loader.applier.items.addAll( loader.applier.originalItems );
				// Any other type leaves the list empty after clearItems.
				break;
		}
		
		loader.applier.notifyDataSetChanged();
		loader.applier.refreshAppliedIcons( loader.applier.iconType, true );
	}
}
