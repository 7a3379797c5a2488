/*
 * Sends a create-alliance request when the create button is tapped. On each tap it plays the
 * fragment's sound effect and reads the typed name from the fragment's name field. It then passes
 * the name to a new CreateAllianceAsyncService, whose result goes to a CreateAllianceCallback
 * built from the fragment's controller and that controller's callback.
 */
package app.alliance.create2;

import android.view.View;

import app.alliance.create.CreateAllianceCallback;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.alliance.createalliance.CreateAllianceAsyncService;

/**
 * {@link View.OnClickListener} that creates an alliance with the entered name
 * 
 */
public class CreateAllianceClickListener implements View.OnClickListener {

    public final CreateAllianceFragment fragment;

    public CreateAllianceClickListener(CreateAllianceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.playSoundFx();
        // create alliance
        String name = fragment.nameEdit.getText().toString();

        // A new service and callback are built on every tap, so each tap sends its own create
        // request.
        CreateAllianceAsyncService service = AsyncServiceFactory
                .createAsyncService(CreateAllianceAsyncService.class, new CreateAllianceCallback(fragment.controller,
                        fragment.controller.callback));
        service.createAlliance(name);
    }
}
