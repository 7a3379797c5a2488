/*
 * Contract for choosing a base layout, inflating content into it, and applying visibility to the
 * result.
 */
package app.ui.tabs;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public interface ViewStrategy {

	View inflate(LayoutInflater inflater, ViewGroup container,
				 int layoutId);

	int getLayoutRes(boolean hasTabLayout);

	void applyVisibility(View view, int visibility);
}
