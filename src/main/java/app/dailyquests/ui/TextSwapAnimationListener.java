/*
 * Swaps a TextView's text at the midpoint of a flip, then turns the view back by a half-turn.
 */
package app.dailyquests.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.TextView;

/**
 * Swaps in the new text once the first half-turn ends, then turns the view back.
 */
public class TextSwapAnimationListener extends AnimatorListenerAdapter {

    public final TextView textView;
    public final String text;

    public TextSwapAnimationListener(AchievementsPresenter.WheelSectorAdapter sectorAdapter, TextView textView, String text) {
        this.textView = textView;
        this.text = text;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        textView.setText(text);
        // Clearing the listener stops this swap from repeating when the return turn ends. Scale
        // goes back to full size, unlike the chest image variant, which settles at 65%.
        textView.animate().setListener(null).rotationBy(-180).scaleX(1f).scaleY(1f).setDuration(250).setStartDelay(90);
    }
}
