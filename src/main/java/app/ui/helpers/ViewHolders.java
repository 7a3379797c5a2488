/*
 * Two view helpers: a per-parent cache of findViewById results, and a way to run a callback once a
 * view has a non-zero size. The cache lives in the parent's tag, so that tag must be free or
 * already hold this SparseArray. The size helper answers at once when the view is already sized.
 * Otherwise it waits on global layout passes while holding the view only weakly.
 */
package app.ui.helpers;

import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;

public class ViewHolders {

	@SuppressWarnings({ "rawtypes", "unchecked" })
	public static <T extends View> T getCachedChildView(View parent, int id){
		if(parent == null){
			Log.e(AppUtils.getSimpleClassName(ViewHolders.class), "Method: getChildWithHolderPattern -> Parameter view is null!");
			return null;
		}
		// A tag of any other type set elsewhere makes this cast throw ClassCastException.
		SparseArray viewHolder = (SparseArray) parent.getTag();
		if (viewHolder == null) {				
			viewHolder = new SparseArray<View>();				
			parent.setTag(viewHolder);
		}
		//view holder pattern
		View childView = (View) viewHolder.get(id);
		if(childView == null) {
			childView = parent.findViewById(id);
			if(childView == null) {
				Log.e(AppUtils.getSimpleClassName(ViewHolders.class), "Method: getChildWithHolderPattern -> Could not find a view with id: " + id);
			}
			// A missing id is stored as null, so the next call with that id repeats the search and
			// the error log.
			viewHolder.put(id, childView);
		}
		return (T) childView;
	}

    /**
     * Executes callback once the view has a non-zero width or height
     */
    public static void whenSizeKnown(@NonNull final View view, @NonNull final SizeCallback callback) {
		if(view == null) {
			return;
		}

		// Either dimension being non-zero counts as ready; only a 0x0 view waits for layout.
		if (view.getWidth() != 0 || view.getHeight() != 0) {
            callback.onSizeReady(view.getWidth(), view.getHeight());
		} else {
			ViewTreeObserver vto = view.getViewTreeObserver();
			if(vto != null){
				final WeakReference<View> viewRef = (WeakReference<View>) new WeakReference(view);
				vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

					@Override
					public void onGlobalLayout() {
						View referencedView = viewRef != null ? viewRef.get() : null;
						if(referencedView != null) {
							if (referencedView.getWidth() != 0 || referencedView.getHeight() != 0) {

                                if (callback != null) {
                                    callback.onSizeReady(referencedView.getWidth(), referencedView.getHeight());
                                }

								// The listener is removed only after a non-zero size is seen, so
								// layout passes that still give 0x0 keep it waiting. If the view
								// is collected first, the listener stays registered but does
								// nothing.
								referencedView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
							}
						}
					}
				});
			}
		}
	}


    public interface SizeCallback{
        void onSizeReady(int width, int height);
    }
}
