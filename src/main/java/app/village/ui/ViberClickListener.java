/*
 * Handles the two Viber buttons while the host flag is clear. The connect button opens the Viber
 * handler activity for a result, and the guest button continues as a guest through the Viber async
 * service.
 */
package app.village.ui;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import java.util.Objects;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.activity.ViberIntentHandlerActivity;
import org.pelrirel.android.v6.authentication.data.UserData;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.viber.ViberAsyncService;

import app.callbacks.ForwardCallback;
import app.callbacks.GameMenuController;

public class ViberClickListener implements View.OnClickListener {
    public final VillageFragment host;

    public ViberClickListener(VillageFragment controller) {
        this.host = controller;
    }

    @Override
    public void onClick(View v) {
        if (!this.host.isInTutorial) {
            int id = v.getId();
            // Ids other than the two Viber buttons are ignored.
            if (id != R.id.viber_connect) {
                if (id == R.id.viber_guest) {
                    if (!this.host.isInTutorial) {
                        // The flag is set before the request is sent, so later clicks on either
                        // button do nothing.
                        this.host.isInTutorial = true;

                        GameMenuController controller = (GameMenuController) host.controller;
                        Objects.requireNonNull(controller);
                        UserData data = new UserData();
                        // An empty UserData is sent, and the ForwardCallback receives both the
                        // controller and its callback for the response.
                        AsyncServiceFactory.createAsyncService(ViberAsyncService.class, new ForwardCallback(controller, controller.callback)).continueAsGuest(data);
                    }
                }
            } else {
                Fragment fragment = host;
                Objects.requireNonNull(fragment);
                Intent intent = new Intent(fragment.getActivity(), ViberIntentHandlerActivity.class);

                // The extra is set to true, and the result comes back to this fragment under
                // request code 2103.
                intent.putExtra("called_from_inside_extra", true);
                fragment.startActivityForResult(intent, 2103);
            }
        }
    }
}
