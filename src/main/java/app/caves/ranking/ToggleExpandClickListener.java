/*
 * Toggles the attack fragment's long description on click. A collapsed description is animated
 * open and the clicked arrow is rotated back; otherwise the fragment's rotateDescriptionArrow
 * handles the clicked view.
 */
package app.caves.ranking;

import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.TextView;

public final class ToggleExpandClickListener implements View.OnClickListener {
    public final DorviDexAttackFragment fragment;

    public ToggleExpandClickListener(DorviDexAttackFragment dorviDexAttackFragment) {
        this.fragment = dorviDexAttackFragment;
    }

    @Override
    public final void onClick(View view) {
        DorviDexAttackFragment dorviDexAttackFragment = this.fragment;
        TextView textView = dorviDexAttackFragment.longDescription;
        if (textView != null) {
            // A collapsed description has zero height: expand it and turn the arrow back
            if (textView.getHeight() == 0) {
                // -2 is the value of ViewGroup.LayoutParams.WRAP_CONTENT, so the target is the
                // text's natural height.
                dorviDexAttackFragment.animateViewHeight(textView, -2);
                // Rotates from 180 to 0 degrees about the view's own centre (pivot type 1 is
                // relative-to-self at 0.5) over 300 ms, and setFillAfter keeps the final angle.
                RotateAnimation rotateAnimation = new RotateAnimation(180.0f, 0.0f, 1, 0.5f, 1, 0.5f);
                rotateAnimation.setDuration(300);
                rotateAnimation.setFillAfter(true);
                view.startAnimation(rotateAnimation);
                return;
            }
            dorviDexAttackFragment.rotateDescriptionArrow(view);
        }
    }
}
