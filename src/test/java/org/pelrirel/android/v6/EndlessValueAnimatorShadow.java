package org.pelrirel.android.v6;

import android.animation.ValueAnimator;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowValueAnimator;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import static org.robolectric.util.reflector.Reflector.reflector;

/**
 * Lets an endless ValueAnimator repeat. Robolectric's own shadow turns
 * {@link ValueAnimator#INFINITE} into 1, so an animation meant to run until the app stops it ends
 * after two passes: the wheel of fortune's spin stops only on a later repeat, once its result came,
 * and never did. Here an endless animator repeats for about {@link #ENDLESS_MS} of the app's clock
 * (by the duration set so far), as on a device until the app stops it; bounded, so Robolectric's
 * own idling (an activity's start) still comes back, and the walker's bound keeps each step short.
 */
@Implements(ValueAnimator.class)
public class EndlessValueAnimatorShadow extends ShadowValueAnimator {

    private static final long ENDLESS_MS = 10000;

    @RealObject
    private ValueAnimator realObject;

    @Implementation
    @Override
    protected void setRepeatCount(int count) {
        if (count == ValueAnimator.INFINITE) {
            count = (int) Math.max(1, ENDLESS_MS / Math.max(1, realObject.getDuration()));
        }
        reflector(Real.class, realObject).setRepeatCount(count);
    }

    @ForType(ValueAnimator.class)
    interface Real {
        @Direct
        void setRepeatCount(int count);
    }
}
