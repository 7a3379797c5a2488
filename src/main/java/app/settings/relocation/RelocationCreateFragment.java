/*
 * Settings view that offers to generate a relocation. initUi sets the explanatory texts and wires
 * the create button to LoadRelocationClickListener. refreshContent then shows either the button or
 * the cannot-create message, depending on the model's getCanGenerateLocation.
 */
package app.settings.relocation;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.settings2.RelocationModule;
import app.ui.list.AbstractView;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.settings.RelocationEntity;

public class RelocationCreateFragment extends AbstractView<RelocationEntity, RelocationModule> {
	/**
	 * Kept as fields because refreshContent toggles their visibility, so initUi must run first to
	 * set them.
	 */
	public TextView cannotCreateMessageView;
	public Button createButton;

	public RelocationCreateFragment() {
		baseFooterLayout = R.layout.view_settings_relocation_footer;
	}

	@Override
	public int getLayoutId() {
		return R.layout.view_settings_relocation;
	}

	@Override
	public String getTitle() {
		return getStringRes(R.string.relocation);
	}

	@Override
	public boolean canGoBack() {
		return false;
	}

	@Override
	public void initUi(View view) {
		TextView messageView = view.findViewById(R.id.relocation_message);
		String message = getStringRes(R.string.relocation_message);
		messageView.setText(message);
		cannotCreateMessageView = view.findViewById(R.id.relocation_cannot_create_location_message);
		message = getStringRes(R.string.relocation_cannot_create_location);
		cannotCreateMessageView.setText(message);
		createButton = view.findViewById(R.id.relocation_create_location_bt);
		createButton.setOnClickListener(new LoadRelocationClickListener(this));
	}

	@Override
	public void refreshContent() {
		// Exactly one of the two views is visible at a time; GONE also frees the hidden view's
		// space in the layout.
		if (!model.getCanGenerateLocation()) {
			createButton.setVisibility(View.GONE);
			cannotCreateMessageView.setVisibility(View.VISIBLE);
		} else {
			createButton.setVisibility(View.VISIBLE);
			cannotCreateMessageView.setVisibility(View.GONE);
		}
	}

}
