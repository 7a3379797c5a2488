/*
 * Handles the delete confirmation. On button id 111 it locks the templates list and asks
 * TemplatesService to delete the preset at the stored position. A TemplateListCallback bound to
 * the list controller receives the reply.
 */
package app.army.templates;

import android.os.Bundle;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.commandcenter.template.TemplatesService;

import app.ui.dialog.ButtonDialog;
import commandcenter.templates.TemplateListCallback;
import commandcenter.templates.TemplateListController;

public class DeleteTemplateCallback implements ButtonDialog.ButtonListener {
	public final TemplatesListFragment fragment;
	public final int position;

	public DeleteTemplateCallback(TemplatesListFragment fragment, int position) {
		this.fragment = fragment;
		this.position = position;
	}

	@Override
	public void onButtonClick(ButtonDialog dialog, Bundle result, int id) {
		// Any other button id does nothing and leaves the list as it was.
		if (id == 111) {
			fragment.disableRootView();
			fragment.disableLayout();
			TemplateListController controller = fragment.controller;
			int position = this.position;
			AsyncServiceFactory.createAsyncService(TemplatesService.class, new TemplateListCallback(controller, controller.callback)).deleteTemplate(position);
		}
	}
}
