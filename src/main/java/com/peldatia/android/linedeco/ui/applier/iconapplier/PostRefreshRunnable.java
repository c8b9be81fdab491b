/*
 * Reloads the applier's item lists on whichever thread runs it, then posts a RefreshRunnable to
 * the given handler to update the shown list.
 */
package com.peldatia.android.linedeco.ui.applier.iconapplier;

import android.os.Handler;

class PostRefreshRunnable implements Runnable
{
	final IconApplier applier;
	final Handler handler;

	PostRefreshRunnable( IconApplier applier, Handler handler )
	{
		this.applier = applier;
		this.handler = handler;
	}

	@Override
	public void run()
	{
		applier.loadItems();
		handler.post( new RefreshRunnable( this ) );
	}
}
