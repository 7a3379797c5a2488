package app.profile.badges;

import android.view.animation.AnticipateOvershootInterpolator;

import app.ui.helpers.ViewUtils;

/**
 * f() enables description editing on the own profile only and turns the arrow to 180 degrees. c()
 * disables editing and turns the arrow back to 0.
 */
public class DropdownToggleCallback extends e.d.a.a.b_2 {

    public final MilitaryProfileTab dropdown;

    public DropdownToggleCallback(MilitaryProfileTab tab) {
        this.dropdown = tab;
    }

    @Override
    public void f() {
        if (dropdown.isOwnProfile) {
            ViewUtils.setEditTextEnabled(dropdown.description, true);
        }
        dropdown.descriptionToggleArrow.animate().setDuration(350)
                               .setInterpolator(new AnticipateOvershootInterpolator())
                               .rotation(180);
    }

    @Override
    public void c() {
        if (dropdown.isOwnProfile) {
            ViewUtils.setEditTextEnabled(dropdown.description, false);
            // Puts the cursor back at the start of the description.
            dropdown.description.setSelection(0);
        }
        dropdown.descriptionToggleArrow.animate().setDuration(350)
                               .setInterpolator(new AnticipateOvershootInterpolator())
                               .rotation(0);
    }
}
