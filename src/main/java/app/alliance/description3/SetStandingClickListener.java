/*
 * On a tap, asks SetStandingAsyncService to load the standing for the alliance in the description
 * fragment's model. The result goes to a StandingCallback on the fragment's controller and that
 * controller's callback.
 */
package app.alliance.description3;

import android.view.View;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.alliance.diplomacy.SetStandingAsyncService;

import app.alliance.description2.StandingCallback;

public class SetStandingClickListener implements View.OnClickListener {
    
    public final AllianceDescriptionFragment fragment;

    public SetStandingClickListener(AllianceDescriptionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The id is read at tap time, so it matches the model as it is at that moment.
        int allianceId = fragment.model.getAllianceId();
        SetStandingAsyncService service = AsyncServiceFactory.createAsyncService(SetStandingAsyncService.class,
            new StandingCallback(fragment.controller, fragment.controller.callback));
        service.load(allianceId);
    }
}
