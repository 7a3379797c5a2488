/*
 * Handles clicks on every avatar control of the profile. Each click first disables the fragment's
 * layout and root view. The change button and the avatar image start an asynchronous load of the
 * avatar list, and the remove button starts an avatar removal that carries the fragment's params.
 * Any other view re-enables both straight away.
 */
package app.profile.avatar2;

import android.view.View;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.profile.ProfileAsyncService;

import service.callback.misc.NonNullBundleCallback;
import service.callback.misc.SilentForwardCallback;

public class AvatarButtonListener implements View.OnClickListener {
    public final ProfileFragment fragment;

    public AvatarButtonListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.disableLayout();
        fragment.disableRootView();
        // The change button and the avatar image share one case, so tapping either one opens the
        // same avatar list.
        switch (v.getId()) {
            case R.id.change_avatar_btn:
            case R.id.player_profile_avatar:
                ProfileAsyncService service = AsyncServiceFactory.createAsyncService(
                        ProfileAsyncService.class, new SilentForwardCallback(fragment.controller, fragment.controller.callback));
                service.loadAvatars(1);
                break;
            case R.id.remove_avatar_btn:
                service = AsyncServiceFactory.createAsyncService(ProfileAsyncService.class, new NonNullBundleCallback(fragment.controller, fragment.controller.callback, fragment.params));
                service.removeAvatar(false);
                break;
            // No request is started here, so this branch undoes the disabling done above.
            default:
                fragment.enableLayout();
                fragment.enableRootView();
                break;
        }
    }
}
