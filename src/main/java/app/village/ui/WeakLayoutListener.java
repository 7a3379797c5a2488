/*
 * Global-layout listener that forwards one layout pass to a weakly held listener and then
 * unregisters itself. Because the target is held only weakly, it can be garbage-collected while
 * this wrapper stays registered; if it is gone, the pass is dropped.
 */
package app.village.ui;

import android.view.View;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;

import app.ui.observer.ViewTreeObserverHelper;

public class WeakLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener
{
	public final ViewTreeObserverHelper observerHolder;
	public final WeakReference<ViewTreeObserver.OnGlobalLayoutListener> listenerRef;
	public final View view;
	
	public WeakLayoutListener( MissionsFragment fragment, WeakReference<ViewTreeObserver.OnGlobalLayoutListener> viewTreeObserverOnGlobalLayoutListenerWeakReference, ViewTreeObserverHelper observerHelper, View view )
	{
		listenerRef = viewTreeObserverOnGlobalLayoutListenerWeakReference;
		this.observerHolder = observerHelper;
		this.view = view;
	}

	@Override
	public void onGlobalLayout()
	{
		if( listenerRef.get() != null )
		{
			listenerRef.get().onGlobalLayout();
		}

		// When the helper reports its observer as invalid, a new helper wraps the view's current
		// observer. Android throws IllegalStateException on removal from an observer that is no
		// longer alive.
		ViewTreeObserverHelper helper = observerHolder.isValid() 
		                                ? observerHolder 
		                                : new ViewTreeObserverHelper( view.getViewTreeObserver() );
		helper.observer.removeOnGlobalLayoutListener( this );
	}
}
