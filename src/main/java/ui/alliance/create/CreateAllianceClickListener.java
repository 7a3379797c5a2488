/*
 * Click handler that plays the button sound and asks the fragment's controller to create an
 * alliance with the typed name.
 */
package ui.alliance.create;

import android.view.View;

public class CreateAllianceClickListener implements View.OnClickListener {
	public final CreateAllianceFragment fragment;
	public CreateAllianceClickListener(CreateAllianceFragment fragment) { this.fragment = fragment; }
	
	@Override
	public void onClick(View v) {
		fragment.playSoundFx();
		String name = fragment.nameField.getText().toString();
		fragment.controller.createAlliance(name);
	}
}
