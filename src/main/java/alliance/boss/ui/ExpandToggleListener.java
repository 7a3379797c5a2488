/*
 * Toggles the attack tab's long description on click. A description with zero height is grown to
 * its content height while the clicked arrow rotates back. Otherwise the tab's animateArrow takes
 * over.
 */
package alliance.boss.ui;

import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.TextView;

public final class ExpandToggleListener implements View.OnClickListener {
    public final AllianceBossAttackTab section;

    @Override
    public final void onClick(View v) {
        AllianceBossAttackTab allianceBossAttackTab = this.section;
        final TextView textView = allianceBossAttackTab.longDescription;
        if (textView != null) {
            // Height 0 counts as collapsed; -2 is the WRAP_CONTENT value, so the target height is
            // the text's natural size.
            if (textView.getHeight() == 0) {
                allianceBossAttackTab.animateHeight(textView, -2);
                // Rotates from 180 to 0 degrees around the view's own centre over 300 ms, and
                // fillAfter keeps the final angle once it ends.
                RotateAnimation rotateAnimation = new RotateAnimation(180.0f, 0.0f, 1, 0.5f, 1, 0.5f);
                rotateAnimation.setDuration(300);
                rotateAnimation.setFillAfter(true);
                v.startAnimation(rotateAnimation);
            } else {
                allianceBossAttackTab.animateArrow(v);
            }
        }
    }

    public ExpandToggleListener(AllianceBossAttackTab section) {
        this.section = section;
    }
}
