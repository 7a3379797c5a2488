/*
 * Shrinks a pressed image button back to full size when its press animation ends. It keeps the
 * button only through a weak reference, so the listener does not keep the view alive.
 */
package app.caldenor.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.ImageButton;

import java.lang.ref.WeakReference;

/**
 * {@link Animator.AnimatorListener} for the depot station transport {@link ImageButton}s.
 */

public class ButtonScaleAnimatorListener extends AnimatorListenerAdapter {

  public final WeakReference<ImageButton> reference;

  public ButtonScaleAnimatorListener(CaldeNorTransportFragment fragment, WeakReference<ImageButton> reference) {
    super();
    this.reference = reference;
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    super.onAnimationEnd(animation);
    // Nothing runs when no reference was given or the button has already been collected.
    if (reference != null && reference.get() != null) {
      float targetSide = 1f;
      ImageButton v = reference.get();
      // The 70 ms grow-back to scale 1 clears the animator's listener. Without that, this listener
      // would stay attached and fire again when the grow-back ends.
      v.animate()
          .scaleX(targetSide)
          .scaleY(targetSide)
          .setDuration(70L)
          .setListener(null)
          .start();
    }
  }
}
