/*
 * Grid of unit icons that hides the footer after each base-grid refresh and marks the selected
 * cell with an overlay icon.
 */
package app.ui.list;

import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

import app.ui.controller.ViewController;

public abstract class UnitGridFragment<T, E extends BaseEntity, C extends ViewController> 
		extends BaseGridFragment<T, E, C> {
 
	@Override
	public void refreshContent() {
		super.refreshContent();
		hideFooter();
	}

	@Override
	public void bindItem(View view, int position, T item) {
		ImageView imageView = (ImageView) view.findViewById(R.id.imageViewIcon);
		View imageViewSelected = view.findViewById(R.id.unitSelectedIcon);
		// The selected cell shows its marker and drops the ripple foreground, while every other
		// cell hides the marker and gets the ripple. ImageView foregrounds exist only from API 23,
		// which is why the version checks are needed.
		if (position == selectedPosition) {
			imageViewSelected.setVisibility(View.VISIBLE);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
				imageView.setForeground(null);
		} else {
			imageViewSelected.setVisibility(View.GONE);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
				imageView.setForeground(ContextCompat.getDrawable(view.getContext(), R.drawable.ripple_effect_rect));
		}
	}

	@Override
	public int getItemLayoutId() {
		return R.layout.unit_grid_view_item;
	}
}
