/*
 * Click listener for a locked music item that shows the item's unavailability message through
 * ProfileAssetsFragment.showErrorDialog, which keeps the layout disabled until the dialog closes.
 */
package app.profile.badges;

import android.view.View;

public class LockedMusicClickListener implements View.OnClickListener {

    public final ProfileAssetsFragment fragment;
    public final String errorMessage;

    public LockedMusicClickListener(ProfileAssetsFragment fragment, String errorMessage) {
        this.fragment = fragment;
        this.errorMessage = errorMessage;
    }

    @Override
    public void onClick(View view) {
        ProfileAssetsFragment.showErrorDialog(fragment, errorMessage);
    }
}
