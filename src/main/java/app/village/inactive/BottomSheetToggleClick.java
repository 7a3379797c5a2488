/*
 * Handles a click on the bottom sheet control by calling QuestArrows.dismissArrow and then
 * flipping the sheet between expanded and collapsed.
 */
package app.village.inactive;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.tutorial.QuestArrows;

public class BottomSheetToggleClick implements View.OnClickListener
{
	public final VillageFragment fragment;
	
	public BottomSheetToggleClick(VillageFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v)
	{
		QuestArrows.dismissArrow(fragment.getActivity(), fragment.navHelper);
		final BottomSheetBehavior bottomSheetBehavior = fragment.bottomSheetBehavior;
		final int behaviorState = bottomSheetBehavior.getState();
		// Only the two settled states are flipped, so a click while the sheet is dragging or
		// settling changes nothing.
		if (behaviorState == BottomSheetBehavior.STATE_EXPANDED) {
			bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
		} else if (behaviorState == BottomSheetBehavior.STATE_COLLAPSED) {
			bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
		}
	}
}
