/*
 * Loading-dialog base for global map popups: it inflates a fixed layout, adds the buttons a
 * subclass builds to a button container and hides the divider when there are none. It also
 * provides helpers that load density-scaled bitmaps, show a lock message dialog and show a special
 * resource icon.
 */
package app.ui.dialog;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.custom.view.GlobalMapButton;

import app.animation.flash.AppUtils;
import app.ui.controller.ViewController;
import app.ui.helpers.BitmapUtils;
import app.ui.helpers.ScreenUtils;

public class GlobalMapBaseDialog<E extends Serializable, C extends ViewController> extends BaseLoadingDialog<E, C> {
	public List<GlobalMapButton> mapButtons = new ArrayList<GlobalMapButton>();
	public LinearLayout buttonsContainer2;

	@Override
	public int getLayoutResId() {
		return R.layout.global_map_base_dialog_layout;
	}

	@Override
	public void setupButtons() {
		buttonsContainer2 = (LinearLayout) rootLayout.findViewById(R.id.global_map_buttons_container);
		List<GlobalMapButton> buttonList = createMapButtons();

		// The default createMapButtons returns null, which leaves the container empty; mapButtons
		// keeps each added button so hideDividerIfNoButtons can count them.
		if (buttonList != null) {
			for (GlobalMapButton button : buttonList) {
				buttonsContainer2.addView(button);
				mapButtons.add(button);
			}
		}
	}

	public List<GlobalMapButton> createMapButtons() {
		return null;
	}

	@Override
	public Bundle createArguments() {
		Bundle args = new Bundle();
		return args;
	}

	@Override
	public void onViewInflated(View root) {
		applyContentPadding();
	}

	/**
	 * Returns null when decoding fails with IOException, after logging the error.
	 */
	public Bitmap loadBitmap(String path) {
		Bitmap bitmap = null;
		try {
			bitmap = BitmapUtils.loadBitmap(path, ScreenUtils.getDensityDpi(), null, false);
		} catch (IOException e) {
			Log.e("dialog", "Could not decode drawable", e);
		}
		return bitmap;
	}

	public void showLockDialog(String title) {
		AppUtils.newMessageDialog(10, title, null).show(getFragmentManager(), "lock_dialog");
	}

	public void showSpecialResourceIcon (int resourceId) {
		ImageView widget = (ImageView) rootLayout.findViewById(R.id.resource_img);
		widget.setVisibility(View.VISIBLE);
		// For resourceId 3 the relative path is special_resource/special_resource_3.png, resolved
		// through the global map path helper; a null bitmap from a failed load is set on the image
		// as is.
		Bitmap bitmap = loadBitmap(BitmapUtils.getGlobalMapPath(String.format("special_resource/special_resource_%1$s.png", resourceId)));
		widget.setImageBitmap(bitmap);
	}

	@Override
	public void hideDividerIfNoButtons() {
		if (mapButtons.size() == 0) {
			setDividerVisibility(View.GONE);
		}
	}
}
