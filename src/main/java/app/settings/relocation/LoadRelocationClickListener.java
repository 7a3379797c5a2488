/*
 * Starts the relocation load when RelocationCreateFragment's create-location button is clicked.
 * The result is sent to a RelocationCallback built from that fragment's controller and the
 * controller's callback.
 */
package app.settings.relocation;

import android.view.View;

import app.settings2.RelocationCallback;
import app.settings2.RelocationModule;
import app.ui.list.AbstractView;

import org.pelrirel.android.v6.mvc.entity.settings.RelocationEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.settings.RelocationAsyncService;

public class LoadRelocationClickListener extends AbstractView<RelocationEntity, RelocationModule>.ViewClickListener {
	public final RelocationCreateFragment fragment;

	public LoadRelocationClickListener(RelocationCreateFragment fragment) {
		// ViewClickListener is an inner class of AbstractView, so fragment.super() ties this
		// listener to the fragment it serves.
		fragment.super();
		this.fragment = fragment;
	}

	@Override
	public void handleClick(View view) {
		AsyncServiceFactory.createAsyncService(RelocationAsyncService.class,
				new RelocationCallback(fragment.controller, fragment.controller.callback)).loadRelocation();
	}
}
