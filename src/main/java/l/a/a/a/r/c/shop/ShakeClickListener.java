/*
 * Turns a click into a short animation followed by the dialog's own click handling. onClick locks
 * the dialog, scales the item image up, starts an endless rotation shake and posts dialog.onClick
 * after 500 ms through the dialog's handler and pendingClick fields. The animation is cancelled
 * when the image detaches from its window or when another click replaces it.
 */
package l.a.a.a.r.c.shop;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

public class ShakeClickListener implements View.OnClickListener {
    public final ItemDetailDialog dialog;
    public final ImageButton closeButton;
    public final ImageView itemImageView;
    private AnimatorSet runningAnim;

    public ShakeClickListener(ItemDetailDialog dialog, ImageButton closeButton, ImageView itemImageView) {
        this.dialog = dialog;
        this.closeButton = closeButton;
        this.itemImageView = itemImageView;
        itemImageView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // The shake repeats forever, so detaching has to cancel it, or it would keep
                // running on a view that is gone.
                if (runningAnim != null) {
                    runningAnim.cancel();
                    runningAnim = null;
                }
            }
        });
    }

    @Override
    public void onClick(final View view) {
        // The dialog is made non-cancelable and the close button loses its listener, so neither
        // can dismiss the dialog before the delayed click runs.
        dialog.setCancelable(false);
        closeButton.setOnClickListener(null);
        ObjectAnimator shakeAnim = ObjectAnimator.ofFloat(itemImageView,
                View.ROTATION, 0f, 7f, 0f, -7f);
        shakeAnim.setRepeatCount(ValueAnimator.INFINITE);
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat(View.SCALE_X, 1.3f);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.3f);
        ObjectAnimator scaleAnim = ObjectAnimator.ofPropertyValuesHolder(itemImageView, scaleX, scaleY);
        // The 70 ms scale to 1.3x plays first, then the shake rocks the image between 7 and -7
        // degrees.
        scaleAnim.setDuration(70);
        if (runningAnim != null) {
            runningAnim.cancel();
        }
        AnimatorSet animatorSet = new AnimatorSet();
        runningAnim = animatorSet;
        animatorSet.playSequentially(scaleAnim, shakeAnim);
        animatorSet.start();
        // Dropping any earlier pending click means repeated taps lead to only one onClick.
        if (dialog.handler != null && dialog.pendingClick != null) {
            dialog.handler.removeCallbacks(dialog.pendingClick);
        }
        // Let the shake play for a moment before the dialog handles the click
        dialog.handler = new Handler();
        dialog.pendingClick = new Runnable() {
            @Override
            public void run() {
                dialog.onClick(view);
            }
        };
        dialog.handler.postDelayed(dialog.pendingClick, 500);
    }
}
