/*
 * Keeps the description text field and its arrow icon in step with an expandable layout's open
 * state, reading both views and the own-profile flag from the shared MilitaryProfileTab.
 */
package app.profile.badges;

import android.view.animation.AnticipateOvershootInterpolator;

import app.ui.helpers.ViewUtils;

/**
 * onPreOpen() enables description editing on the own profile only and turns the arrow to 180 degrees. onClosed()
 * disables editing and turns the arrow back to 0.
 */
public class DropdownToggleCallback extends com.github.aakira.expandablelayout.ExpandableLayoutListenerAdapter {

    public final MilitaryProfileTab dropdown;

    public DropdownToggleCallback(MilitaryProfileTab tab) {
        this.dropdown = tab;
    }

    @Override
    public void onPreOpen() {
        if (dropdown.isOwnProfile) {
            ViewUtils.setEditTextEnabled(dropdown.mDescription, true);
        }
        // Rotation is absolute, so repeated opens leave the arrow at 180 rather than adding turns;
        // the interpolator swings past the target and back.
        dropdown.mDescriptionArrow.animate().setDuration(350)
                               .setInterpolator(new AnticipateOvershootInterpolator())
                               .rotation(180);
    }

    @Override
    public void onClosed() {
        if (dropdown.isOwnProfile) {
            ViewUtils.setEditTextEnabled(dropdown.mDescription, false);
            // The cursor is put back at position 0 once the field is locked again.
            dropdown.mDescription.setSelection(0);
        }
        dropdown.mDescriptionArrow.animate().setDuration(350)
                               .setInterpolator(new AnticipateOvershootInterpolator())
                               .rotation(0);
    }
}
