/*
 * Click handler that plays the sound and sends the edited description to the edit service, which
 * is built with an EditorRelay wrapping the fragment's controller and its callback.
 */
package ui.alliance.description;

import android.view.View;

import app.alliance.description2.EditorRelay;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.alliance.description.AllianceDescriptionEditAsyncService;

public class DescriptionEditClickListener implements View.OnClickListener {
	public final DescriptionEditFragment fragment;
	public DescriptionEditClickListener(DescriptionEditFragment fragment) { this.fragment = fragment; }
	
	@Override
	public void onClick(View v) {
		fragment.playSoundFx();
		// toString keeps only the plain characters, so any styling from the parsed HTML shown in
		// the field is not sent.
		String description = fragment.descriptionField.getText().toString();
		AllianceDescriptionEditAsyncService editService =
			AsyncServiceFactory.createAsyncService(
				AllianceDescriptionEditAsyncService.class, 
				new EditorRelay(fragment.controller, fragment.controller.callback));
		editService.doDescriptionEdit(description);
	}
}
