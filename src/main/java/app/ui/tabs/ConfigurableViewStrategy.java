/*
 * Picks one of five base layouts from the premium and scrollable flags and inflates content
 * straight into the container.
 */
package app.ui.tabs;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.drasato.pocketkingdom.R;

public class ConfigurableViewStrategy implements ViewStrategy {
	public boolean scrollable;
	public boolean premium;

	public ConfigurableViewStrategy (boolean isPremium, boolean isScrollable) {
		scrollable = isScrollable;
		premium = isPremium;
	}

	@Override
	public View inflate(LayoutInflater inflater, ViewGroup container, int layoutId) {
		// With attachToRoot true, the layout is added to the container, and the container itself
		// is returned.
		return inflater.inflate(layoutId, container, true);
	}

	@Override
	public int getLayoutRes(boolean hasTabLayout) {
		if (premium) {
			return R.layout.view_base_premium;
		}

		if (scrollable) {
			return hasTabLayout ? R.layout.view_base_default_tabview : R.layout.view_base_default;
		} else {
			return hasTabLayout ? R.layout.view_base_default_non_scrollable_tabview : R.layout.view_base_default_non_scrollable;
		}
	}

	@Override
	public void applyVisibility(View view, int visibility) {
		view.setVisibility(visibility);
	}
}
