/*
 * Receives the result of one icon image load for IconApplyThread and turns a loaded bitmap into a
 * home-screen shortcut for the item's app, recording the icon key as applied. Every result path
 * reports the item's outcome and then releases its pending count, so the thread's completion
 * notice is queued after the item's own notice.
 */
package com.peldatia.android.linedeco.ui.applier.iconapplier;

import android.graphics.Bitmap;

import com.peldatia.android.linedeco.bean.ItemAppInfo;
import com.peldatia.android.linedeco.ui.home.HomeShortcutHelper;
import com.peldatia.android.linedeco.callback.BitmapCallback;

class ApplyCallback implements BitmapCallback
{
	final IconApplyThread thread;
	final IconApplyItem item;
	final int index;

	ApplyCallback( IconApplyThread thread, IconApplyItem item, int index )
	{
		this.thread = thread;
		this.item = item;
		this.index = index;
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
		// Once the run has ended, late bitmaps are only recycled.
		if ( thread.finished )
		{
			thread.recycleBitmap( bitmap );
			return;
		}
		if ( bitmap == null )
		{
			thread.notifyItemFailed( item, index );
			thread.countPending( -1, item );
			return;
		}
		final ItemAppInfo appInfo = item.getAppInfo();
		ShortcutInstaller.addShortcut( thread.context, appInfo.getAppIntent(), bitmap, appInfo.getAppName() );
		HomeShortcutHelper.saveAppliedIcon( thread.context, item.getIconKey());
		// Recycled only after the shortcut call and the saving call have returned.
		thread.recycleBitmap( bitmap );
		thread.notifyItemApplied( item, index );
		thread.countPending( -1, item );
	}
}
