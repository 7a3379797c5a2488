/*
 * Rotates the fragment's bottom bar ear to match the bottom sheet: 180 degrees when the sheet
 * finishes expanding and 0 when it finishes collapsing, each over 300 ms.
 */
package app.village.inactive;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class BottomSheetArrowCallback extends BottomSheetBehavior.BottomSheetCallback
{
	public final VillageFragment fragment;
	
	public BottomSheetArrowCallback(VillageFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onStateChanged(@NonNull View bottomSheet, int newState) {
		switch (newState) {
			case BottomSheetBehavior.STATE_EXPANDED: {
				fragment.bottomBarEar.animate().rotation(180f).setDuration(300);
				break;
			}
			// Dragging, settling, hidden and other states leave the ear's rotation unchanged.
			case BottomSheetBehavior.STATE_COLLAPSED:
				fragment.bottomBarEar.animate().rotation(0f).setDuration(300);
		}
	}
	
	/**
	 * Slide progress is ignored, so the ear turns only once the sheet settles.
	 */
	@Override
	public void onSlide(@NonNull View bottomSheet, float slideOffset) {}
}
