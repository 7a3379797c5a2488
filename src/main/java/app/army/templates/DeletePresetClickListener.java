/*
 * Opens a delete confirmation for one preset from the templates list. The message names the
 * preset, and the preset's stored position is handed to DeleteTemplateCallback.
 */
package app.army.templates;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.commandcenter.template.ArmyPresets;
import org.pelrirel.android.v6.mvc.view.commandcenter.template.TemplatesAdapter;

import app.animation.flash.AppUtils;
import app.ui.dialog.ButtonDialog;

public class DeletePresetClickListener implements View.OnClickListener {
	public final TemplatesAdapter adapter;
	public final ArmyPresets.Preset preset;
	public DeletePresetClickListener(TemplatesAdapter adapter, ArmyPresets.Preset preset) {
		this.adapter = adapter;
		this.preset = preset;
	}

	@Override
	public void onClick(View v) {
		TemplatesAdapter.TemplateListener listener = adapter.listener;
		if (listener != null) {
			String presetName = preset.getPresetName();
			int position = preset.getPosition();
			// The adapter's listener must be a TemplatesListFragment, since any other type throws
			// ClassCastException. A null listener makes the click do nothing.
			TemplatesListFragment fragment = (TemplatesListFragment) listener;
			fragment.disableRootView();
			fragment.disableLayout();
			String message = fragment.getString(R.string.delete_confirmation_message, presetName);
			ButtonDialog dialog = AppUtils.showIconDialog(fragment.getString(R.string.dialog_title_notice), R.drawable.img_system_messages_neutral,
					message, R.string.delete, R.string.cancel,
					new DeleteTemplateCallback(fragment, position));
			FragmentManager fm = fragment.getCallbackFragmentManager();
			dialog.show(fm, "DepotStatusConfirmationDialog");
			// The UI is re-enabled right after showing, so it is not locked while the dialog waits
			// for an answer.
			fragment.enableLayout();
			fragment.enableRootView();
		}
	}
}
