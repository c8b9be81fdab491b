/*
 * Installs a shortcut for each prepared item on a worker thread and waits 500 ms after each one.
 * It reports nothing back, and the thread simply ends after the last item.
 */
package com.peldatia.android.linedeco.ui.applier.iconapplier;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

public class ShortcutCreationThread extends Thread
{
	Context context;
	ArrayList<ShortcutItem> items;
	boolean cancelled = false;
	Handler handler;

	public ShortcutCreationThread( Context context, ArrayList<ShortcutItem> items )
	{
		this.context = context;
		this.items = items;
		this.handler = new Handler( Looper.getMainLooper() );
	}

	@Override
	public void run()
	{
		int size = items.size();
		for ( int i = 0; i < size; i++ )
		{
			ShortcutItem item = items.get( i );

			// Null items, and items missing an icon, intent or name, are skipped without the
			// pause.
			if ( item != null && item.getIcon() !=null && item.getIntent() != null && item.getName() != null )
			{
				ShortcutInstaller.addShortcut( context, item.getIntent(), item.getIcon(), item.getName() );					
				pause(500);
			}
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
}
