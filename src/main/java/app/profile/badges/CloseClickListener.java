/*
 * Cancels the owning MilitaryProfileTab's descriptionPopup when clicked, so that popup must exist
 * before any click arrives.
 */
package app.profile.badges;

import android.view.View;

public class CloseClickListener implements View.OnClickListener {

    public final MilitaryProfileTab owner;

    public CloseClickListener(MilitaryProfileTab owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.descriptionPopup.cancel();
    }
}
