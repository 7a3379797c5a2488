/*
 * Second half of the invite animation, attached by InviteClickListener to the button's shrink.
 */
package app.social.invite;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.animation.OvershootInterpolator;

/**
 * Pops the "invited" view in once the invite button has shrunk away.
 */
public class ShowOvershootListener extends AnimatorListenerAdapter {

    public final InviteClickListener host;

    public ShowOvershootListener(InviteClickListener clickListener) {
        super();
        this.host = clickListener;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // The scale is zeroed before the view is shown, so the marker never appears at full size
        // before growing.
        host.invitedView.setScaleX(0f);
        host.invitedView.setScaleY(0f);
        host.invitedView.setVisibility(View.VISIBLE);
        // Grows over 300 ms, the same as the shrink, overshooting past full size before it
        // settles.
        host.invitedView.animate()
                .scaleX(1f).scaleY(1f)
                .setInterpolator(new OvershootInterpolator())
                .setDuration(300);
    }
}
