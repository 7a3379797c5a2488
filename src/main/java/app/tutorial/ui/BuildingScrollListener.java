/*
 * Re-places the garrison tutorial arrows in the command-center list each time a scroll settles.
 * Every scroll-state change first clears the arrows. On reaching idle, the list-item arrows are
 * shown when the list is at its top and the stored index lies within the first item's offset plus
 * 15dp. Otherwise a single arrow points at the title bar.
 */
package app.tutorial.ui;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.tutorial.steps.BuildTutorialStep;

import app.game.mobile.client.ui.view.commandcenter.CommandCenterFragment;
import app.tutorial2.TutorialHighlight;
import app.ui.helpers.ScreenUtils;

public class BuildingScrollListener implements AbsListView.OnScrollListener {

	public final BuildTutorialStep step;
	public final View titleView;
	public final GarrisonTutorialHandler handler;
	public final ListView listView;
	public final CommandCenterFragment fragment;
	public final int index;

	public BuildingScrollListener(GarrisonTutorialHandler garrisonTutorialHandler, ListView listView,
			CommandCenterFragment fragment, int index, BuildTutorialStep step,
			View titleView) {
		this.handler = garrisonTutorialHandler;
		this.listView = listView;
		this.fragment = fragment;
		this.index = index;
		this.step = step;
		this.titleView = titleView;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Clearing on every state change, including the start of a fling, keeps arrows from
		// hanging over rows that are moving.
		handler.dismissArrows();
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			boolean show = false;
			if (listView.getFirstVisiblePosition() == 0) {
				TutorialHighlight[] listItemArrows = handler.getListItemArrows(fragment, 0);
				float offset = listItemArrows[0].offsetY;
				// Example: offsetY 40.0 with 15dp converting to 30px gives top 70, so index 50
				// shows the list-item arrows while index 80, or any scroll away from the first
				// row, falls back to the title-bar arrow.
				int top = (int) offset + ScreenUtils.dpToPx(15.0f, fragment.getActivity());
				if (index <= top) {
					show = true;
					handler.showArrows(listItemArrows, step, fragment);
				}
			}
			if (!show) {
				View root = titleView.findViewById(R.id.view_title_bar);
				TutorialHighlight tutorialHighlight = handler.createArrow(root, 2);
				handler.showArrowDialog(tutorialHighlight, 1, fragment, step);
			}
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

	}
}
