/*
 * Applies the selected icons on a worker thread, 500 ms apart, where each item uses either its
 * app's own launcher icon or an image loaded by its icon key. Own icons are loaded from the
 * package manager and installed at once on this thread; other icons go through an
 * OriginalIconCallback, which calls applyOriginalIcon or the failure path when the load answers.
 * Both routes share one pending counter with the loop, and item, completion and cancel notices are
 * posted as runnables to the main thread's queue.
 */
package com.peldatia.android.linedeco.ui.applier.iconapplier;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.bean.IconInfo;
import com.peldatia.android.linedeco.bean.ItemAppInfo;
import com.peldatia.android.linedeco.ui.home.HomeShortcutHelper;
import com.peldatia.android.linedeco.callback.BitmapCallback;
import com.peldatia.android.linedeco.callback.ImageLoader;
import com.peldatia.android.linedeco.callback.ImageUrlResolver;

import java.util.ArrayList;

public class OriginalIconApplyThread extends Thread
{
	Context context;
	ArrayList<IconApplyItem> items;
	volatile boolean cancelled = false;
	volatile boolean finished = false;
	boolean allApplied = false;
	// The loop until it ends, and each item started until its result comes.
	int pending = 1;
	OriginalIconApplyListener callback;
	Handler handler;

	public OriginalIconApplyThread( Context context, ArrayList<IconApplyItem> items, OriginalIconApplyListener callback )
	{
		this.context = context;
		this.items = items;
		this.callback = callback;
		this.handler = new Handler( Looper.getMainLooper() );
	}

	@Override
	public void run()
	{
		int size = items.size();
		for ( int i = 0; i < size; i++ )
		{
			IconApplyItem item = items.get( i );
			if ( item != null && item.isSelected() )
			{
				item.setTag( i );
				applyIcon( item );
				// The pause comes before the cancel check, so a cancel takes effect only after the
				// current item's 500 ms wait.
				pause(500);

				if ( cancelled )
				{
					notifyCancelled();
					// Returning here skips the loop's release, so pending never reaches zero and
					// no all-applied notice follows the cancel notice.
					return;
				}
			}
		}
		countPending( -1, null );
	}

	private void applyIcon( final IconApplyItem item )
	{
		if ( item == null || !item.isSelected() )
		{
			return;
		}
		final int index = ( Integer ) item.getTag();
		final ItemAppInfo appInfo = item.getAppInfo();

		if ( item.getApplyType().equals( IconInfo.IconApplyType.ORGINAL_ICON ) )
		{
			// An own-icon item whose app has no activity info is neither counted nor reported.
			if ( item.getAppInfo().getActivityInfo() != null )
			{
				// Paired with the release in applyOriginalIcon, which runs before this method
				// returns, so the net change here is zero.
				countPending( 1, item );
				// Any drawable (adaptive icons too) is drawn into a bitmap.
				final Bitmap bitmap = ShortcutInstaller.toBitmap( item.getAppInfo().getActivityInfo().loadIcon( LineDecoApplication.getPackageManagerStatic() ) );
				applyOriginalIcon( item, index, appInfo, bitmap );
			}
		}
		else
		{
			countPending( 1, item );
			BitmapCallback bitmapCallback = new OriginalIconCallback( this, item, index, appInfo );
			ImageLoader.loadBitmap( ImageUrlResolver.getImageUrl( item.getIconKey() ), bitmapCallback );
		}
	}

	final void notifyItemApplied( final IconApplyItem item, final int index )
	{
		if ( callback != null )
		{
			handler.post( new OriginalItemAppliedRunnable( this, index ) );
		}
	}

	final void notifyItemFailed( final IconApplyItem item, final int index )
	{
		if ( callback != null )
		{
			handler.post( new OriginalItemFailedRunnable( this, index ) );
		}
	}

	private void notifyAllApplied( final IconApplyItem item )
	{
		if ( callback != null )
		{
			handler.post( new OriginalAllAppliedRunnable( this ) );
		}
	}

	private void notifyCancelled()
	{
		if ( callback != null )
		{
			handler.post( new OriginalCancelledRunnable( this ) );
		}
	}

	private void pause(long millis)
	{
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}		
	}

	final void applyOriginalIcon( final IconApplyItem item, final int index, final ItemAppInfo appInfo, final Bitmap bitmap )
	{
		// Names the shortcut with the item's icon name, not the app name that ApplyCallback uses.
		ShortcutInstaller.addShortcut( context, appInfo.getAppIntent(), bitmap, item.getIconName() );
		HomeShortcutHelper.saveAppliedIcon( context, item.getIconKey());
		// The item notice is posted before the release, so it reaches the main thread ahead of any
		// all-applied notice from the same handler.
		notifyItemApplied( item, index );
		countPending( -1, item );
	}

	/**
	 * The run ends when the loop and every item it started are done, whichever item is the last.
	 * allApplied is not set here; only the loaded-bitmap path sets it.
	 */
	final synchronized void countPending( final int change, final IconApplyItem item )
	{
		pending += change;
		if ( pending == 0 )
		{
			finished = true;
			notifyAllApplied( item );
		}
	}
}
