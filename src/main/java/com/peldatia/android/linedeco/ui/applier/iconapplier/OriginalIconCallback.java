/*
 * Receives one image load result for OriginalIconApplyThread and passes a loaded bitmap to
 * applyOriginalIcon, which installs the shortcut and releases the item's pending count. A failure
 * or a null bitmap is reported as failed and released here instead.
 */
package com.peldatia.android.linedeco.ui.applier.iconapplier;

import android.graphics.Bitmap;

import com.peldatia.android.linedeco.bean.ItemAppInfo;
import com.peldatia.android.linedeco.callback.BitmapCallback;

class OriginalIconCallback implements BitmapCallback
{
	final OriginalIconApplyThread thread;
	final IconApplyItem item;
	final int index;
	final ItemAppInfo info;

	OriginalIconCallback( OriginalIconApplyThread thread, IconApplyItem item, int index, ItemAppInfo info )
	{
		this.thread = thread;
		this.item = item;
		this.index = index;
		this.info = info;
	}

	@Override
	public void onBitmapFailed()
	{
		thread.notifyItemFailed( item, index );
		thread.countPending( -1, item );
	}

	@Override
	public void onBitmapLoaded( Bitmap bitmap )
	{
		// After the run ends, later results are dropped. Unlike ApplyCallback, the
		// bitmap is not recycled here.
		if ( !thread.finished )
		{
			if ( bitmap == null )
			{
				thread.notifyItemFailed( item, index );
				thread.countPending( -1, item );
			}
			else
			{
				// Set before applying, so it marks that at least one loaded bitmap arrived before
				// the run finished.
				thread.allApplied = true;
				thread.applyOriginalIcon( item, index, info, bitmap );
			}
		}
	}
}
