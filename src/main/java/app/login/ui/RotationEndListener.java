/*
 * When an animation ends, rotates the chat arrow toward the opposite of the stored rotation.
 */
package app.login.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class RotationEndListener extends AnimatorListenerAdapter {
    public final BaseVillageFragment host;
    public final int targetRotation;

    public RotationEndListener(BaseVillageFragment fragment, int targetRotation) {
        this.host = fragment;
        this.targetRotation = targetRotation;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // A stored rotation of 0 turns the arrow to 180 degrees, and any other value turns it back
        // to 0.
        int rotation = this.targetRotation == 0 ? 180 : 0;
        this.host.chatArrowToggle.animate().rotation(rotation).start();
    }
}
