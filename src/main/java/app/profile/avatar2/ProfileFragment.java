/*
 * Adds avatar controls to the military profile tab. initUi attaches one AvatarButtonListener to
 * the avatar image and to the change and remove buttons. refreshContent shows those controls only
 * on the player's own profile. The write-message and palace buttons are left out while
 * isAvatarLocked holds, and applyParams reloads the player's own profile when a non-empty
 * update_avatar_url parameter arrives.
 */
package app.profile.avatar2;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import java.util.List;

import app.animation.flash.AppUtils;
import app.profile.badges.MilitaryProfileTab;
import service.callback.misc.NonNullArgsCallback;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.authentication.UserSingleton;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.profile.ProfileAsyncService;

public class ProfileFragment extends MilitaryProfileTab {
    public ImageButton removeButton;
    public ImageButton changeButton;
    public View.OnClickListener avatarClickListener;

    @Override
    public void initUi(View view) {
        super.initUi(view);
        // A single listener serves all three views and tells them apart by view id.
        avatarClickListener = new AvatarButtonListener(this);

        mAvatar.setOnClickListener(avatarClickListener);
        removeButton = view.findViewById(R.id.remove_avatar_btn);
        removeButton.setOnClickListener(avatarClickListener);
        changeButton = view.findViewById(R.id.change_avatar_btn);
        changeButton.setOnClickListener(avatarClickListener);
    }

    @Override
    public void refreshContent() {
        super.refreshContent();
        // Avatar controls are only available on the player's own profile
        if (UserSingleton.getInstance().userId == model.getUserId()) {
            // The remove button depends on the server's removable flag, while the change button is
            // always shown on one's own profile.
            if (model.getAvatarInfo().isRemovable()) {
                removeButton.setVisibility(View.VISIBLE);
            } else {
                removeButton.setVisibility(View.GONE);
            }
            changeButton.setVisibility(View.VISIBLE);
        } else {
            removeButton.setVisibility(View.GONE);
            changeButton.setVisibility(View.GONE);
            // Clearing the listener makes the avatar image inert on other players' profiles.
            mAvatar.setOnClickListener(null);
        }
    }

    @Override
    public void addWriteMessageButton(List<Button> buttons) {
        if (!isAvatarLocked())
            super.addWriteMessageButton(buttons);
    }

    @Override
    public void addPalaceButton(List<Button> buttons) {
        if (!isAvatarLocked())
            super.addPalaceButton(buttons);
    }

    public final boolean isAvatarLocked() {
        // Locked when AppUtils.flagThree is set or the viewed profile is restricted.
        return AppUtils.flagThree || model.isRestricted();
    }

    @Override
    public void applyParams(Bundle params) {
        super.applyParams(params);
        if (params != null) {
            // With "" as default, a missing key and an empty value both skip the reload.
            String updateAvatarUrl = params.getString("update_avatar_url", "");
            if (updateAvatarUrl != null && !updateAvatarUrl.equals("")) {
                ProfileAsyncService service = AsyncServiceFactory.createAsyncService(
                        ProfileAsyncService.class, new NonNullArgsCallback(controller, controller.callback, this.params));
                service.loadMyProfile();
            }
        }
    }
}
