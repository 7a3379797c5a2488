/*
 * Starts a new template from the templates list: it locks the list fragment, then calls
 * updateView(0) on the parent tabs fragment's controller.
 */
package app.army.templates;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.ui.controller.ScreenController;

import org.pelrirel.android.v6.mvc.view.commandcenter.template.TemplatesAdapter;

public class NewTemplateClickListener implements View.OnClickListener {
	public final TemplatesAdapter adapter;

	public NewTemplateClickListener(TemplatesAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		TemplatesAdapter.TemplateListener listener = adapter.listener;
		if (listener != null) {
			TemplatesListFragment fragment = (TemplatesListFragment) listener;
			fragment.disableRootView();
			fragment.disableLayout();
			Fragment parentFragment = fragment.getParentFragment();
			// Only a TemplatesTabsFragment parent is handled; its controller is cast to
			// ScreenController for the call.
			if (parentFragment instanceof TemplatesTabsFragment) {
				((ScreenController) ((TemplatesTabsFragment) parentFragment).controller).updateView(0);
			}
		}
	}
}
