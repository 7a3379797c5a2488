/*
 * Swaps an ImageView's bitmap at the midpoint of a flip: a first animation is expected to turn the
 * view by a half-turn, and when it ends this listener sets the new bitmap and starts the turn
 * back.
 */
package app.dailyquests.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Swaps in the new image once the first half-turn ends, then turns the view back.
 */
public class ChestImageAnimationListener extends AnimatorListenerAdapter {

    public final ImageView imageView;
    public final Bitmap bitmap;

    public ChestImageAnimationListener(AchievementsPresenter.WheelSectorAdapter sectorAdapter, ImageView imageView, Bitmap bitmap) {
        this.imageView = imageView;
        this.bitmap = bitmap;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        imageView.setImageBitmap(bitmap);
        // Clearing the listener first keeps this callback from firing again when the return
        // animation ends; rotating by -180 undoes the half-turn, and the view settles at 65% scale
        // after a 90 ms delay.
        imageView.animate().setListener(null).rotationBy(-180).scaleX(0.65f).scaleY(0.65f).setDuration(250).setStartDelay(90);
    }
}
