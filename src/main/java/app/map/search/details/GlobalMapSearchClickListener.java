package app.map.search.details;

import android.view.View;

/**
 * Opens the search from the global map search widget.
 */
public class GlobalMapSearchClickListener implements View.OnClickListener {

	public final GlobalMapFragment fragment;

	public GlobalMapSearchClickListener(GlobalMapFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// Holds no state; every click calls openSearch on the fragment.
		fragment.loadMapSearchDetails();
	}
}
