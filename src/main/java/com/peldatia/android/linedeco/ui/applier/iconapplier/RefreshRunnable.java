package com.peldatia.android.linedeco.ui.applier.iconapplier;

class RefreshRunnable implements Runnable
{
	final PostRefreshRunnable outer;

	RefreshRunnable( PostRefreshRunnable outer )
	{
		this.outer = outer;
	}

	@Override
	public void run()
	{
		// Clearing first stops the refill from appending to old entries. An iconType other than 1
		// or 2 leaves the list empty.
		outer.applier.clearItems();
		// Refill the shown list with the items of the current type
		switch ( outer.applier.iconType )
		{
			case 1:
				outer.applier.items.addAll( outer.applier.allItems );
				break;
			case 2:
				outer.applier.items.addAll( outer.applier.originalItems );
				break;
		}
		
		outer.applier.notifyDataSetChanged();
		outer.applier.refreshAppliedIcons( outer.applier.iconType, true );
	}
}
