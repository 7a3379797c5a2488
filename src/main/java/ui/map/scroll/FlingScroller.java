/*
 * Animates scrolling of the map along two independent axes, each a ScrollSpline with its own
 * start, final position, duration and phase. A motion begins with startAfterEdge or
 * startSpringback. Then update sets current from the animation clock until the phase's duration
 * has passed, and continueWhenFinished chains the next phase: a spline cut short at a bound
 * becomes a ballistic overshoot, and an overshoot springs back to the edge. The spline tables,
 * decelerationRate and PHYSICAL_COEFF are static and shared by all axes.
 */
package ui.map.scroll;

import android.content.Context;
import android.util.Log;
import android.view.ViewConfiguration;
import android.view.animation.AnimationUtils;

/**
 * Holds the horizontal and vertical fling state used to scroll the map.
 */
public class FlingScroller {
    /**
     * Starts at 1 so the static initializer's call viscousFluid(1) returns the raw curve value. It
     * is then set to that value's reciprocal, so viscousFluid(1) returns 1 afterwards.
     */
    public static float splineNormalization = 1;

    public int pendingState;

    /**
     * isFinished is true only after both axes have set finished.
     */
    public final ScrollSpline horizontal = new ScrollSpline();
    public final ScrollSpline vertical = new ScrollSpline();

    private static final float INFLEXION = 0.35f;

    /**
     * Eases an input in 0..1. x is scaled by 8; below 1 the curve is x - (1 - e^-x), and from 1
     * upward it rises exponentially toward its limit; the result is then normalized. Example: pX 0
     * gives 0 - (1 - 1) = 0.
     */
    public static float viscousFluid(final float pX) {
        float lX = pX * 8f;
        // viscous fluid function
        if (lX < 1.0f) {
            lX -= 1.0f - (float) Math.exp(-lX);
        } else {
            lX = (1.0f - (float) Math.exp(1.0f - lX)) * 0.63212055f + 0.36787945f;
        }
        lX *= splineNormalization;
        return lX;

    }

    static {
        splineNormalization = 1.0f / viscousFluid(1.0f);
    }

    /**
     * Writes the static ScrollSpline.PHYSICAL_COEFF, so every axis of every scroller uses the
     * density of the most recently built one; until the first build it is 0 by default. Example:
     * density 2 gives 2 * 160 * 386.0878 * 0.84, about 103780.
     */
    public FlingScroller(final Context pContext) {
        final float lDisplayDPIDensity = pContext.getResources().getDisplayMetrics().density;
        // pixels per inch * gravity (in/s^2) * 0.84
        ScrollSpline.PHYSICAL_COEFF = lDisplayDPIDensity * 160.0f * 386.0878f * 0.84f;
    }

    public final boolean isFinished() {
        return this.horizontal.finished && this.vertical.finished;
    }

    /**
     * Phases: CUBIC follows the spline from start over splineDuration, BALLISTIC moves under
     * constant deceleration, and SPRING eases from an overshoot back to an edge. Times are ms
     * since startTime; positions are int pixels.
     */
    public static class ScrollSpline {
        /**
         * Physical coefficient used by the spline fling, depends on the screen density.
         */
        public static float PHYSICAL_COEFF;

        /*
         * Spline position & time coefficients lookup table.
         */
        private static final int NB_SAMPLES = 100;
        /**
         * Indexed by i/100, with entry 100 pinned to 1. SPLINE_POSITION maps elapsed-time fraction
         * to distance fraction for update, and SPLINE_TIME maps distance fraction to time fraction
         * for adjustDuration.
         */
        public static final float[] SPLINE_POSITION = new float[NB_SAMPLES + 1];
        public static final float[] SPLINE_TIME = new float[NB_SAMPLES + 1];

        /**
         * About 2.358; startAfterEdge and getSplineFlingDistance divide by this value minus 1.
         */
        public static float decelerationRate = (float) (Math.log(0.78) / Math.log(0.9));

        public int start;
        /**
         * Current position of the scroll or fling.
         */
        public int current;
        /**
         * Defines the end value of the scroll or fling.
         */
        public int finalPosition;
        // Initial velocity of the fling.
        public int velocity;
        // Current velocity.
        public float currentVelocity;
        /**
         * Deceleration of the scroll.
         */
        public float deceleration;
        /**
         * Time at which the scroll or fling started.
         */
        public long startTime;
        /**
         * Phase length in ms. splineDuration keeps the uncut spline length, so duration <
         * splineDuration in CUBIC tells continueWhenFinished that the fling was clamped at a
         * bound.
         */
        public int duration;
        public int splineDuration;
        public int splineDistance;
        /**
         * Allowed overshoot before a ballistic phase. fling and startSpringback overwrite it with
         * the distance actually covered, which SPRING uses as its amplitude.
         */
        public int overScroll;
        /**
         * The amount of friction applied to scroll's deceleration.
         */
        public float friction = ViewConfiguration.getScrollFriction();
        /**
         * Current phase: CUBIC, SPRING or BALLISTIC.
         */
        public int state = 0;
        public boolean finished = true;

        private static final int CUBIC = 0;
        private static final int SPRING = 1;
        private static final int BALLISTIC = 2;

        static {
            // Fills both tables by bisection. For alpha = i/100 it searches the curve parameter
            // until one curve is within 1e-5 of alpha, then evaluates the other curve there. x_min
            // and y_min are not reset, since both curves rise with their parameter and each root
            // lies above the previous one.
            float x_min = 0.0f;
            float y_min = 0.0f;

            for (int i = 0; i < NB_SAMPLES; i++) {
                final float alpha = i / 100.0f;

                float x_max = 1.0f;
                float x, tx, coef;

                while (true) {
                    x = (x_max - x_min) / 2.0f + x_min;
                    coef = x * 3.0f * (1.0f - x);
                    // Cubic Bézier in Bernstein form with control values 0.175 and 0.35; the
                    // position curve uses 0.5 and 1.
                    tx = (x * 0.35000002f + (1.0f - x) * 0.175f) * coef + x * x * x;

                    if (Math.abs(tx - alpha) < 1E-5) {
                        break;
                    }

                    if (tx > alpha) {
                        x_max = x;
                    } else {
                        x_min = x;
                    }
                }

                SPLINE_POSITION[i] = ((1.0f - x) * 0.5f + x) * coef + x * x * x;

                float y_max = 1.0f;
                float y, dy;

                while (true) {
                    y = (y_max - y_min) / 2.0f + y_min;
                    coef = y * 3.0f * (1.0f - y);
                    dy = ((1.0f - y) * 0.5f + y) * coef + y * y * y;

                    if (Math.abs(dy - alpha) < 1E-5) {
                        break;
                    }

                    if (dy > alpha) {
                        y_max = y;
                    } else {
                        y_min = y;
                    }
                }

                SPLINE_TIME[i] = (y * 0.35000002f + (1.0f - y) * 0.175f) * coef + y * y * y;
            }

            // The loop fills indices 0 to 99 only, and interpolation at index 99 reads entry 100.
            SPLINE_TIME[NB_SAMPLES] = SPLINE_POSITION[NB_SAMPLES] = 1.0f;
        }

        /**
         * Fixed 2000 px/s² opposing the sign; zero counts as non-positive and gets +2000.
         */
        public static float getDeceleration(final int velocity) {
            return velocity > 0 ? -2000.0f : 2000.0f;
        }

        /*
         * Modifies the duration according to the arrival of the finalX value
         * from the spline fit.
         */
        public final void adjustDuration(final int start, final int oldFinal, final int newFinal) {
            final int oldDistance = oldFinal - start;
            final int newDistance = newFinal - start;
            final float x = Math.abs((float) newDistance / oldDistance);
            final int index = (int) (x * 100.0f);

            if (index < NB_SAMPLES) {
                final float x_inf = index / 100.0f;
                final float x_sup = (index + 1) / 100.0f;
                final float t_inf = SPLINE_TIME[index];
                final float t_sup = SPLINE_TIME[index + 1];
                final float timeCoef = (t_sup - t_inf) * ((x - x_inf) / (x_sup - x_inf)) + t_inf;

                this.duration = (int) (this.duration * timeCoef);
            }
        }

        /**
         * finish
         */
        public void finish() {
            this.current = this.finalPosition;
            this.finished = true;
        }

        /**
         * Starts the next phase once update has run past duration, and returns whether motion
         * continues. A CUBIC fling cut at a bound restarts ballistically from finalPosition with
         * the last measured velocity, with startTime advanced by the old duration. A BALLISTIC
         * overshoot springs from its peak back to start, which is the edge. A full spline or a
         * spring ends with false.
         */
        public boolean continueWhenFinished() {
            switch (this.state) {
                case CUBIC:
                    if (this.duration < this.splineDuration) {
                        // The spline was cut short at an edge, continue ballistically
                        this.start = this.finalPosition;
                        this.velocity = (int) this.currentVelocity;
                        this.deceleration = ScrollSpline.getDeceleration(this.velocity);
                        this.startTime += this.duration;
                        this.fling();
                        break;
                    }
                    return false;
                case SPRING:
                    return false;
                case BALLISTIC:
                    this.startTime += this.duration;
                    this.startSpringback(this.finalPosition, this.start);
                    break;
            }

            this.update();
            return true;
        }

        /**
         * Starts a fling from the given position. If the start lies outside
         * [pMin, pMax], the motion is continued past the edge or sprung back.
         *
         * @param pStart
         *            Starting position
         * @param pVelocity
         *            Initial velocity of the fling
         * @param pMin
         *            Minimum position to constrain the scroll by
         * @param pMax
         *            Maximum position to constrain the scroll by
         * @param pOverScroll
         *            Maximum overscroll distance
         */
        public void startAfterEdge(final int pStart, final int pVelocity, final int pMin, final int pMax, final int pOverScroll) {
            this.overScroll = pOverScroll;
            this.finished = false;
            this.velocity = pVelocity;
            this.currentVelocity = pVelocity;
            this.splineDuration = 0;
            this.duration = 0;
            this.startTime = AnimationUtils.currentAnimationTimeMillis();
            this.start = pStart;
            this.current = pStart;

            // 如果一开始start就在范围内，就直接fling, 否则判断一下是否应该弹回来
            if (pStart <= pMax && pStart >= pMin) {
                // In range: the duration in seconds is (|v| * INFLEXION / (friction *
                // PHYSICAL_COEFF))^(1 / (decelerationRate - 1)), stored in ms. With zero velocity,
                // duration and distance stay 0 and finalPosition equals start.
                this.state = CUBIC;
                double totalDistance = 0.0;

                if (pVelocity != 0) {
                    this.duration = this.splineDuration = (int) (Math.exp(this.getSplineFlingDuration(pVelocity)
                            / (ScrollSpline.decelerationRate - 1.0)) * 1000.0);
                    totalDistance = this.getSplineFlingDistance(pVelocity);
                }

                this.splineDistance = (int) (totalDistance * Math.signum(this.currentVelocity));
                this.finalPosition = this.start + this.splineDistance;

                // Clamping shortens duration but keeps splineDistance, so the spline is cut off at
                // the bound rather than compressed.
                if (this.finalPosition < pMin) {
                    this.adjustDuration(this.start, this.finalPosition, pMin);
                    this.finalPosition = pMin;
                }

                if (this.finalPosition > pMax) {
                    this.adjustDuration(this.start, this.finalPosition, pMax);
                    this.finalPosition = pMax;
                }
            } else if (pStart > pMin && pStart < pMax) {
                Log.e("OverScroller", "startAfterEdge called from a valid position");
                this.finished = true;
            } else {
                // Past a bound: lEdge is that bound and lOverDistance the signed overshoot.
                // lKeepIncreasing is true when velocity is zero or points further out.
                final boolean lPositive = pStart > pMax;
                final int lEdge = lPositive ? pMax : pMin;
                final int lOverDistance = pStart - lEdge;
                final boolean lKeepIncreasing = lOverDistance * pVelocity >= 0;

                if (lKeepIncreasing) {
                    // 继续向pVelocity方向移动: restart from the edge on a ballistic curve
                    final float lDeceleration = ScrollSpline.getDeceleration(pVelocity != 0 ? pVelocity : lOverDistance);
                    this.deceleration = lDeceleration;

                    // Treats the overshoot as part of one ballistic arc from the edge. lDistance
                    // is the peak's height above the edge, lTotalDuration the rise time to it and
                    // lTimeToApex the time still left. Example: velocity 0 and 50 past pMax give
                    // deceleration -2000, lDistance 50 and lTotalDuration about 0.224 s; startTime
                    // moves back 223 ms, and the launch velocity is 447.
                    final double lDistance = pVelocity * pVelocity / 2.0f / Math.abs(lDeceleration) + Math.abs(lEdge - pStart);
                    final float lTotalDuration = (float) Math.sqrt(lDistance * 2.0 / Math.abs(this.deceleration));
                    final float lTimeToApex = -pVelocity / lDeceleration;

                    this.startTime -= (int) ((lTotalDuration - lTimeToApex) * 1000.0f);
                    this.start = lEdge;
                    this.velocity = (int) (-this.deceleration * lTotalDuration);
                    this.fling();
                } else if (this.getSplineFlingDistance(pVelocity) > Math.abs(lOverDistance)) {
                    this.startAfterEdge(pStart, pVelocity, lPositive ? pMin : pStart, lPositive ? pStart : pMax, this.overScroll);
                } else {
                    this.startSpringback(pStart, lEdge);
                }
            }
        }

        /**
         * Logarithm used to derive the spline fling duration and distance from
         * the velocity, the friction and the physical coefficient.
         *
         * @param pVelocity
         *            Velocity at which the fling gesture was applied
         */
        public final double getSplineFlingDuration(final int pVelocity) {
            return Math.log(Math.abs(pVelocity) * INFLEXION / (this.friction * PHYSICAL_COEFF));
        }

        /**
         * Get the distance spent scrolling in pixels, assuming a physical
         * friction, deceleration and initial velocity.
         *
         * @param pVelocity
         *            Velocity at which the fling gesture was applied
         * @return Distance spent scrolling in pixels
         */
        public final double getSplineFlingDistance(final int pVelocity) {
            // Distance is friction * PHYSICAL_COEFF * exp(rate / (rate - 1) * l). Example: when
            // |v| * INFLEXION equals friction * PHYSICAL_COEFF, l is 0 and the distance is
            // friction * PHYSICAL_COEFF.
            final double l = this.getSplineFlingDuration(pVelocity);
            final double decelMinusOne = ScrollSpline.decelerationRate - 1.0;
            return Math.exp(ScrollSpline.decelerationRate / decelMinusOne * l) * (double) (this.friction * PHYSICAL_COEFF);
        }

        /**
         * The stopping distance v²/(2|a|) is capped at overScroll, and deceleration is raised so
         * that motion stops exactly there. Example: velocity 1000, deceleration -2000 and
         * overScroll 100 give 250, which exceeds 100, so deceleration becomes -5000, finalPosition
         * start + 100 and duration 200.
         */
        public final void fling() {
            // Distance until the velocity reaches zero, limited by the overscroll
            float distance = (this.velocity * this.velocity) / (Math.abs(this.deceleration) * 2f);
            final float sign = Math.signum(this.velocity);

            if (distance > this.overScroll) {
                this.deceleration = -sign * this.velocity * this.velocity / (this.overScroll * 2.0f);
                distance = this.overScroll;
            }
            this.overScroll = (int) distance;

            this.state = BALLISTIC;
            this.finalPosition = this.start + (int) (this.velocity > 0 ? distance : -distance);
            this.duration = -(int) (this.velocity * 1000.0f / this.deceleration);

        }

        /**
         * Returns false without moving once elapsed time exceeds duration. CUBIC interpolates
         * SPLINE_POSITION and takes velocity from the segment slope, BALLISTIC uses
         * constant-acceleration kinematics, and SPRING applies smoothstep 3t² - 2t³ over the
         * overshoot toward finalPosition.
         */
        public boolean update() {
            final long time = AnimationUtils.currentAnimationTimeMillis();
            final long currentTime = time - this.startTime;

            if (currentTime > this.duration) {
                return false;
            }

            double distance = 0.0f;

            switch (this.state) {
                case CUBIC: {
                    // Example: 355 ms into a 1000 ms spline gives t 0.355 and index 35, halfway
                    // from SPLINE_POSITION[35] to [36]. At t 1 the coefficients stay 1 and 0.
                    final float t = (float) currentTime / this.splineDuration;
                    final int index = (int) (t * 100.0f);
                    float distanceCoef = 1f;
                    float velocityCoef = 0f;

                    if (index < NB_SAMPLES) {
                        final float l_t = index / 100.0f;
                        final float l_t_next = (index + 1) / 100.0f;

                        final float d_t = l_t_next - l_t;
                        final float d_dist = SPLINE_POSITION[index + 1] - SPLINE_POSITION[index];

                        velocityCoef = d_dist / d_t;
                        distanceCoef = (t - l_t) * velocityCoef + SPLINE_POSITION[index];
                    }

                    distance = distanceCoef * this.splineDistance;
                    this.currentVelocity = velocityCoef * this.splineDistance / this.splineDuration * 1000.0f;
                    break;
                }
                case BALLISTIC: {
                    final float l_t = currentTime / 1000.0f;
                    this.currentVelocity = this.deceleration * l_t + this.velocity;
                    distance = this.deceleration * l_t * l_t / 2.0f + this.velocity * l_t;
                    break;
                }
                case SPRING: {
                    final float l_t = (float) currentTime / this.duration;
                    final float l_t_p2 = l_t * l_t;
                    final float sign = Math.signum(this.velocity);

                    this.currentVelocity = (-l_t + l_t_p2) * (sign * this.overScroll * 6f);
                    distance = (3f * l_t_p2 - 2f * l_t * l_t_p2) * (this.overScroll * sign);
                    break;
                }
            }

            this.current = this.start + (int) Math.round(distance);
            return true;
        }

        /**
         * Example: pStart 150 and pEnd 100 give deceleration -2000, velocity -50, overScroll 50
         * and duration sqrt(100/2000) s, stored as 223 ms.
         */
        public final void startSpringback(final int pStart, final int pEnd) {
            this.finished = false;
            this.state = SPRING;
            this.start = pStart;
            this.finalPosition = pEnd;

            final int velocity = pStart - pEnd;
            this.deceleration = ScrollSpline.getDeceleration(velocity);
            this.velocity = -velocity;
            this.overScroll = Math.abs(velocity);
            this.duration = (int) (Math.sqrt(velocity * -2.0 / this.deceleration) * 1000.0);
        }
    }
}
