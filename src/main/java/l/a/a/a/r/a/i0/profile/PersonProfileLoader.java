/*
 * Loads a person's profile through ProfileAsyncService. When the result arrives, it opens
 * ProfileTabsFragment with that result and with this loader's arguments bundle filled with the
 * person's id and flags. The anonymous callback captures the four parameters and must exist before
 * the service it is handed to.
 */
package l.a.a.a.r.a.i0.profile;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.meldenor.governor.GeneralGovernorController;
import app.meldenor.profile3.ProfileTabsFragment;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.meldenor.profile.ProfileAsyncService;

public class PersonProfileLoader extends GeneralGovernorController {
    @Override
    public void loadPersonProfile(final int userId, final boolean isPendingToCourt, final boolean isBaby, final boolean isAlive) {
        AbstractAsyncServiceCallback profileCallback = new AbstractAsyncServiceCallback(this.callback) {
            @Override
            public <E extends Serializable> void onServiceResult(E result) {
                if (callback != null) {
                    // These writes go straight into the loader's shared arguments bundle, so
                    // values from an earlier load are overwritten key by key. arguments must be
                    // non-null when the result arrives. The id is stored under "personId", not
                    // "userId".
                    PersonProfileLoader.this.arguments.putInt("personId", userId);
                    PersonProfileLoader.this.arguments.putBoolean("isPendingToCourt", isPendingToCourt);
                    PersonProfileLoader.this.arguments.putBoolean("isBaby", isBaby);
                    PersonProfileLoader.this.arguments.putBoolean("isAlive", isAlive);
                    PersonProfileLoader.this.arguments.putBoolean("dont_go_to_top_of_screen", true);
                    PersonProfileLoader.this.arguments.putBoolean("dismiss_back_buttton", true);
                    // The result is not cast, so any Serializable reaches ProfileTabsFragment.
                    Serializable param = result;
                    ScreenRequest screenRequest = new ScreenRequest(ProfileTabsFragment.class, param, PersonProfileLoader.this.arguments);
                    callback.onResult(screenRequest);
                }
            }
        };
        ProfileAsyncService service = AsyncServiceFactory.createAsyncService(ProfileAsyncService.class, profileCallback);
        service.loadProfile(userId);
    }
}
