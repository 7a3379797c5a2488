/*
 * Lays out adapter-supplied sector views around the point (sectorLength, sectorLength) and turns
 * the whole layout as a wheel: by finger drag, by a fling that calls spin, or by animating to a
 * chosen sector with setSector. The final spin animator's RevealOnEnd clears spinning and runs
 * animateRewardReveal. When that method's icon animation ends, SpinCallback reports the reward to
 * the SpinListener. While spinning is true, touch handling and setSector do nothing, and
 * setRotation keeps the centre label counter-rotated.
 */
package org.pelrirel.android.v6.custom.view.wheeloffortune;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.Adapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;
import java.util.Objects;

import app.ui.helpers.AppUtils;
import app.ui.helpers.BitmapUtils;
import app.ui.helpers.geometry.FloatPoint;
import app.ui.helpers.geometry.Segment;
import app.ui.observer.ViewTreeObserverHelper;

import net.drasato.pocketkingdom.R;

public class RotaryWheelSelector extends FrameLayout {

	/**
	 * Static, so every instance shares it and each constructor overwrites it with its own sector
	 * size; animateRewardReveal uses its y as the icon's target height.
	 */
	public static PointF pivotPoint;

	public interface SpinListener {
		void onSpinStarted();

		void onSpinFinished(int index);
	}

	public WeakReference<SpinListener> listenerRef;
	public WeakReference<ImageView> pointerRef;
	public WeakReference<TextView> centerTextRef;
	public Adapter adapter;
	public GestureDetector gestureDetector;
	/**
	 * Pixel size of the sector bitmap; the height doubles as the wheel radius, which puts the
	 * wheel centre at (sectorLength, sectorLength).
	 */
	public int sectorLength;
	public int sectorWidth;
	public int sectorCount = 16;
	/**
	 * When true, spin keeps turning until setReward supplies a valid sector; when false, it makes
	 * minSpinsOnFling turns and stops.
	 */
	public boolean waitForResultOnSpin = true;
	public int minSpinsOnFling = 3;
	public int centerCircleSize;
	public boolean spinning = false;
	/**
	 * Sector index to land on; -1 means none yet, and any value outside 0..sectorCount-1 is
	 * ignored by spin and by the reveal.
	 */
	public int rewardSector = -1;
	public DataSetObserver dataSetObserver;
	public final Paint paint;
	public final int pointerPivotY;

	public RotaryWheelSelector(Context ctx, AttributeSet attrs) {
		this(ctx, attrs, 0);
	}

	public RotaryWheelSelector(Context ctx, AttributeSet attrs, int sty) {
		super(ctx, attrs, sty);
		Bitmap image = null;

		image = BitmapUtils.loadCachedRawBitmap(ctx.getResources(),
				R.drawable.wheel_of_fortune_sector_vertical, true, 480, 0);

		sectorLength = image.getHeight();
		sectorWidth = image.getWidth();

		centerCircleSize = (getResources().getDimensionPixelSize(R.dimen.wheel_circle_in_center_size));

		pivotPoint = new PointF(sectorLength, sectorLength / 3f);
		// flingListener and touchListener are field initializers, which run before this
		// constructor body, so both are already set here.
		gestureDetector = new GestureDetector(ctx, flingListener);
		setOnTouchListener(touchListener);

		paint = new Paint();
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(sectorLength * 0.029999971f);
		paint.setColor(getResources().getColor(R.color.ViewWindowBackground));

		pointerPivotY = getResources().getDimensionPixelOffset(
				R.dimen.wheel_pointer_pivot_y);

		dataSetObserver = new DataSetObserver() {

			@Override
			public void onChanged() {
				super.onChanged();
				layoutSectors(RotaryWheelSelector.this);
			}

			@Override
			public void onInvalidated() {
				super.onInvalidated();
				layoutSectors(RotaryWheelSelector.this);
			}
		};
	}

	public Adapter getAdapter() {
		return adapter;

	}

	public int getSectorLength() {
		return sectorLength;
	}

	/**
	 * Moves the observer from the old adapter to the new one, so only the current adapter triggers
	 * layoutSectors; null just detaches. Nothing is laid out here, so sectors appear on the
	 * adapter's next change notification.
	 */
	public void setAdapter(@Nullable final Adapter adapter) {
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(dataSetObserver);
		}
		this.adapter = adapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(dataSetObserver);
		}
	}

	/**
	 * Requires a non-null adapter with exactly sectorCount items, or it throws. Child index i is
	 * kept equal to sector index i, which animateRewardReveal relies on through getChildAt.
	 */
	public static void layoutSectors(RotaryWheelSelector selector) {
		if (selector.adapter.getCount() != selector.sectorCount) {
			throw new RuntimeException(
					"Adapter count is not equal to the number of sectors on the wheel");
		}
		for (int i = 0; i < selector.sectorCount; i++) {
			View oldView = selector.getChildAt(i);
			View newView = selector.adapter.getView(i, oldView, selector);
			if (!newView.equals(oldView)) {
				if (oldView != null) {
					selector.removeViewAt(i);
				}
				selector.addView(newView, i, new LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				// Puts the view's bottom-centre on the wheel centre and pivots it there, so
				// rotating by i * 360 / sectorCount swings it into its slot.
				newView.setX(selector.sectorLength - selector.sectorWidth / 2);
				newView.setY(0);
				newView.setPivotX(selector.sectorWidth / 2);
				newView.setPivotY(selector.sectorLength);
				newView.setRotation(sectorRotation(i, selector.sectorCount));
			}
		}

		// The centre label is created once and added at index sectorCount, after every sector, so
		// it draws on top and leaves the sector indices unchanged.
		if (selector.centerTextRef == null || selector.centerTextRef.get() == null) {
			TextView view = new TextView(selector.getContext());
			view.setTextSize(TypedValue.COMPLEX_UNIT_SP, selector.centerTextSize);
			view.setBackgroundResource(R.drawable.wheel_of_fortune_center_overlay);
			selector.centerTextColor = selector.getResources().getColor(R.color.TextColorLightTheme);
			view.setTextColor(selector.centerTextColor);
			view.setTypeface(view.getTypeface(), Typeface.BOLD);
			view.setGravity(Gravity.CENTER);

			selector.centerTextRef = new WeakReference<TextView>(view);
			LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			params.gravity = Gravity.CENTER;
			selector.addView(view, selector.sectorCount, params);
		}
	}

	public void setReward(int reward) {
		rewardSector = reward;
	}

	/**
	 * With 16 sectors, position 4 gives 360 / 16 * 4 = 90 degrees.
	 */
	public static float sectorRotation(int position, int totalSectors) {
		return 360f / totalSectors * position;
	}

	public final FloatPoint pointFromEvent(@Nullable MotionEvent event, int ifNullX, int ifNullY) {
		if (event == null) {
			return new FloatPoint(ifNullX, ifNullY);
		} else {
			return new FloatPoint(event.getX(), event.getY());
		}
	}

	/**
	 * Signed angle in degrees that a drag from p1 to p2 sweeps around the wheel centre, built from
	 * each point's angle as given by AppUtils.angleDegrees.
	 */
	public final double angleBetween(FloatPoint p1, FloatPoint p2) {
        double angle1 = AppUtils.angleDegrees(p1.x, p1.y, sectorLength, sectorLength);
        double angle2 = AppUtils.angleDegrees(p2.x, p2.y, sectorLength, sectorLength);
		Segment line1 = new Segment(new FloatPoint(p1.x, p1.y), new FloatPoint(p2.x, p2.y)),
                line2 = new Segment(new FloatPoint(sectorLength, sectorLength), new FloatPoint(2 * sectorLength, sectorLength));
		FloatPoint[] box1 = line1.getBoundingBox();
		FloatPoint[] box2 = line2.getBoundingBox();
		// line2 runs from the centre to the right edge at x = 2 * sectorLength. When the drag
		// segment crosses it, found by a bounding-box test and then segmentsIntersect both ways,
		// the plain difference is corrected by a full turn.
		boolean lines_intesect = box1[0].x <= box2[1].x && box1[1].x >= box2[0].x
				&& box1[0].y <= box2[1].y && box1[1].y >= box2[0].y
				&& AppUtils.segmentsIntersect(line1, line2)
				&& AppUtils.segmentsIntersect(line2, line1);
		// With angles 350 then 10 and a crossing, the result is 10 - (350 - 360) = 20 rather than
		// -340; with 10 then 350 it is 350 - 360 - 10 = -20.
		return lines_intesect ? (angle1 > angle2 ? angle2 - (angle1 - 360)
				: angle2 - 360 - angle1) : angle2 - angle1;
	}

	/**
	 * Turns the shortest way to the rotation that brings the sector to where sector 0 sits at
	 * rotation 0, at 2000 ms per full circle. Ignored while spinning.
	 */
	public void setSector(int sector) {
		if (spinning) {
			return;
		}
		final int totalDuration = 2000;
		// Sector 4 of 16 gives (360 - 90) % 360 = 270. current can be negative, because Java's %
		// keeps the sign.
		float destination = (360f - sectorRotation(sector, sectorCount)) % 360;
		float current = getRotation() % 360;
		if (current != destination) {
			float delta = destination - current;
			// From current 10 to destination 270, delta 260 becomes -100: a 100 degree turn back
			// instead of 260 forward, taking 2000 * 100 / 360 = 555 ms.
			if(delta > 180){
				delta = delta - 360;
			}else if(delta < -180){
				delta = 360 + delta;
			}
			final int duration = (int) (totalDuration * Math.abs(delta) / 360);
			animate().setListener(null).rotationBy(delta).setDuration(duration)
					.setInterpolator(new DecelerateInterpolator(1.1f));
			if(centerTextRef != null && centerTextRef.get() != null) {
				centerTextRef.get().animate().setListener(null).rotationBy(-delta).setDuration(duration)
						.setInterpolator(new DecelerateInterpolator(1.1f));
			}
		}
	}

	/**
	 * direction is +1 or -1 and signs every turn. The earlier reward is cleared, so the reward
	 * must be set after this call.
	 */
	public void spin(final int direction) {
		spinning = true;
		rewardSector = -1;
		if (listenerRef != null && listenerRef.get() != null) {
			listenerRef.get().onSpinStarted();
		}
		if (waitForResultOnSpin) {
			// Each repeat restarts from the same start angle, which is the same position modulo
			// 360.
			ObjectAnimator rotateIndefinitelyAnimator = ObjectAnimator
					.ofFloat(this, "rotation", getRotation(), getRotation() + 360 * direction);
			rotateIndefinitelyAnimator.setInterpolator(new LinearInterpolator());
			rotateIndefinitelyAnimator.setRepeatCount(ValueAnimator.INFINITE);
			rotateIndefinitelyAnimator.addListener(new AnimatorListenerAdapter() {

				private boolean rewardHandled;
				private int repeatCount = 1;

				@Override
				public void onAnimationRepeat(Animator animation) {
					super.onAnimationRepeat(animation);
					repeatCount++;
					// repeatCount starts at 1, so at least three full turns (about 2400 ms) pass
					// before a valid reward can stop the wheel. Without a reward it keeps turning,
					// and spinning stays true.
					if (repeatCount >= 4 && !rewardHandled && rewardSector >= 0 && rewardSector < sectorCount) {
						rewardHandled = true;
						animation.cancel();
						float currentAngle = getRotation();
						// Adds three turns, then whatever reaches the next multiple of 360 in the
						// spin direction, then the reward offset. For direction 1, current 100 and
						// reward 4: 100 + 1080 + 260 + 270 = 1710, which is 270 modulo 360, the
						// angle setSector uses for sector 4.
						final float finalRotation = currentAngle + 1080 * direction
								+ ((currentAngle % 360 >= 0)
										? (direction == 1 ? 360 - (currentAngle % 360) : -(currentAngle % 360))
										: (direction == 1 ? -(currentAngle % 360) : -(360 + (currentAngle % 360))))
								+ (direction == 1 ? 360 - sectorRotation(rewardSector, sectorCount)
										: -sectorRotation(rewardSector, sectorCount));
						ObjectAnimator rotator = ObjectAnimator
								.ofFloat(RotaryWheelSelector.this, "rotation", currentAngle, finalRotation);
						rotator.setInterpolator(new DecelerateInterpolator(1.4f));
						rotator.addListener(new RevealOnEnd());
						int animationDuration;
                        // The cast truncates before the multiply: a 1610 degree travel counts as 4
                        // whole turns, giving 4 * 1600 = 6400 ms.
                        animationDuration = (int) (Math.abs(finalRotation - currentAngle) / 360) * 800 * 2;
						rotator.setDuration(animationDuration)
								.start();

						if (pointerRef != null)
						{
							// The pointer wobble ends 1200 ms before the wheel (800 here, 400
							// below), after which its end listener eases the pointer back to 0
							// over 400 ms.
							animationDuration -=800;

							ValueAnimator pointerInertia = ValueAnimator.ofInt(1, 50);
							pointerInertia.setInterpolator(new DecelerateInterpolator(1.2f));
							pointerInertia.setDuration(animationDuration - 400)
										  .start();
							// The animated values act only as frame ticks. Each frame advances a
							// private time by 0.016 and swings the pointer against the spin
							// direction.
							pointerInertia.addUpdateListener(
								new ValueAnimator.AnimatorUpdateListener() {

																  private float angle = 0;

																  @Override
																  public void onAnimationUpdate(ValueAnimator animation) {
																	  if (pointerRef.get() != null) {
																		  angle += .016f;
																		  pointerRef.get().setRotation(direction
																										   * -computeBounceAngle(
																					  RotaryWheelSelector.this, angle));
																	  }
																  }
															  });
							pointerInertia.addListener(
								new AnimatorListenerAdapter() {
									@Override
									public void onAnimationEnd(Animator animation) {
										super.onAnimationEnd(animation);
										if (pointerRef.get() != null) {
											pointerRef.get().animate().rotation(0).setDuration(400);
										}
									}
								});
						}
					}
				}
			});
			// While the wheel turns freely the pointer wobbles: the step flips every 50 frames, so
			// the time fed to computeBounceAngle rises and falls.
			rotateIndefinitelyAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

				private float angle = .02f;
				private int frame = 0;
				private float step = .016f;

				@Override
				public void onAnimationUpdate(ValueAnimator animation) {
					frame++;
					if (frame % 50 == 0) {
						step = -step;
					}
					if (pointerRef != null && pointerRef.get() != null) {
						angle += step;
						pointerRef.get().setRotation(computeBounceAngle(RotaryWheelSelector.this, angle) * -direction);
					}
				}
			});
			rotateIndefinitelyAnimator.setDuration(800).start();
		} else {
			// The wheel decelerates through minSpinsOnFling turns in 6000 ms. The reveal then
			// happens only if setReward was called during the spin.
			ObjectAnimator endlessSpinContinuationAnimator = ObjectAnimator
					.ofFloat(this, "rotation", getRotation(),
							getRotation() + 360 * minSpinsOnFling * direction);
			endlessSpinContinuationAnimator.setInterpolator(new DecelerateInterpolator(1.1f));
			endlessSpinContinuationAnimator.addListener(new RevealOnEnd());
			endlessSpinContinuationAnimator.setDuration(6000).start();
		}
	}

	/**
	 * Fades the reward's two neighbouring sectors and its amount text, then lifts its icon so its
	 * top sits 0.75 of its height above pivotPoint.y. Each sector view must contain
	 * tv_wheel_prize_amount and iv_wheel_prize_icon.
	 */
	public void animateRewardReveal() {
		if (rewardSector >= 0 && rewardSector < sectorCount) {
			View rewardSectorView = getChildAt(rewardSector);
			if (rewardSectorView != null) {
				// Neighbours wrap around: with 16 sectors, reward 0 has previous 15, and reward 15
				// has next 0.
				int previousSector = rewardSector == 0 ? sectorCount - 1 : rewardSector - 1;
				int nextSector = rewardSector == sectorCount - 1 ? 0 : rewardSector + 1;
				View rewardAmount = rewardSectorView.findViewById(R.id.tv_wheel_prize_amount);
				getChildAt(previousSector).animate().setStartDelay(0)
										 .alpha(0)
										 .setInterpolator(new DecelerateInterpolator())
										 .setDuration(400)
					.start();
				getChildAt(nextSector).animate().setStartDelay(0).alpha(0)
					.setInterpolator(new DecelerateInterpolator())
					.setDuration(400)
					.start();
				rewardAmount.animate().setStartDelay(0).alpha(0).setInterpolator(new DecelerateInterpolator())
						.setListener(null).setDuration(400)
						.start();

				SpinCallback spinCallback = new SpinCallback();
				View rewardSectorIcon = rewardSectorView.findViewById(R.id.iv_wheel_prize_icon);
				savedPointerY = rewardSectorIcon.getY();
				final float newPointerY = pivotPoint.y - rewardSectorIcon.getHeight() * .75f;
				rewardSectorIcon.animate().setDuration(350).setStartDelay(100).setListener(spinCallback).y(newPointerY)
						.scaleX(1f).scaleY(1f).start();

			}
		}
	}

	public float savedPointerY;

	/** Ends the spin and reveals the reward when the last rotation stops. */
	private class RevealOnEnd extends AnimatorListenerAdapter {

		@Override
		public void onAnimationEnd(Animator animation) {
			super.onAnimationEnd(animation);
			spinning = false;

			animateRewardReveal();
		}
	}

	private class SpinCallback extends AnimatorListenerAdapter {

		@Override
		public void onAnimationEnd(Animator animation) {
			super.onAnimationEnd(animation);
			if (listenerRef != null && listenerRef.get() != null) {
				listenerRef.get()
						   .onSpinFinished(rewardSector);
			}
		}
	}

	/* Pointer swing angle, in degrees, at time t of the wobble animation */
	public static float computeBounceAngle(RotaryWheelSelector selector, float t) {

		// At t = 0 this yields 43; at t = 0.25 it is 1 * 4 + 43 - 0.0484, about 46.95.
		final double b = 8 * t + 2;
		final double c = 43 - Math.pow(0.88 * t, 2);
		final float s = 30;
		// Math.pow with exponent 0 returns 1, so factor is 1.
		double factor = 1 / Math.pow((t / s), 0f);

		double angle = Math.abs(Math.sin(factor * Math.PI * 2 * t)) * b + c;

		// Converting to radians and back leaves the value as it was.
		return (float)Math.toDegrees(angle * (Math.PI / 180f));
	}

	public GestureDetector.SimpleOnGestureListener flingListener = new GestureDetector.SimpleOnGestureListener() {

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float vX, float vY) {
			final double speed = Math.sqrt(Math.pow(vX, 2) + Math.pow(vY, 2));
			final double MIN_SPEED = 2000;
			if (speed > MIN_SPEED) {
				PointF pivot = RotaryWheelSelector.pivotPoint;
				double angle = angleBetween(pointFromEvent(e1, 0, 0),
						pointFromEvent(e2, Integer.MAX_VALUE, Integer.MAX_VALUE));

				// The sign of the sweep sets the spin direction. A sweep over 180 degrees is taken
				// as the shorter way round and flips it.
				int direction = angle > 0 ? -1 : 1;
				if(Math.abs(angle) > 180) {
					direction *= -1;
				}
				spin(direction);
			}

			return true;
		}

		;
	};

	public int centerTextSize = 44;
	public int centerTextColor;

	public void setCenterText(String text) {
		if (centerTextRef != null && centerTextRef.get() != null) {
			centerTextRef.get().setText(text);
		}
	}

	/**
	 * The listener is held weakly, so the caller must keep its own reference for callbacks to
	 * arrive. Null drops an existing reference.
	 */
	public void setListener(SpinListener listener) {
		if (listener == null && listenerRef != null) {
			listenerRef.clear();
			listenerRef = null;
			return;
		}
		listenerRef = new WeakReference<RotaryWheelSelector.SpinListener>(listener);
	}

	public void setMinimumSpinsOnFling(int minimumSpinsOnFling) {
		minSpinsOnFling = minimumSpinsOnFling;
	}

	/**
	 * The pivot is set on the pointer's first global layout, once its width is known; the listener
	 * then removes itself.
	 */
	public void setPointer(final ImageView pointer) {
		this.pointerRef = new WeakReference<ImageView>(pointer);
		final ViewTreeObserverHelper helper = new ViewTreeObserverHelper(pointer.getViewTreeObserver());
		ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

			@Override
			public void onGlobalLayout() {
				pointer.setPivotX(pointer.getWidth() / 2);
				pointer.setPivotY(pointerPivotY);
				// A ViewTreeObserver that is no longer alive throws when modified, so the
				// pointer's current observer is used instead.
				if (helper.isAlive()) {
					helper.observer.removeOnGlobalLayoutListener(this);
				} else {
					ViewTreeObserver oldViewTreeObserver = pointer.getViewTreeObserver();
					Objects.requireNonNull(oldViewTreeObserver, "A not null instance of ViewTreeObserver required");
					oldViewTreeObserver.removeOnGlobalLayoutListener(this);
				}
			}
		};

		helper.observer.addOnGlobalLayoutListener(layoutListener);
	}

	public void setWaitForResultOnSpin(boolean waitForResultOnSpin) {
		this.waitForResultOnSpin = waitForResultOnSpin;
	}

	public View.OnTouchListener touchListener = new View.OnTouchListener() {

		private FloatPoint previous;
		private float prevDelta = 0F;
		private float lastDelta = 0F;

		@Override
		public boolean onTouch(View v, MotionEvent event) {

			// While spinning, every touch is consumed and ignored, so drags and flings never reach
			// the wheel.
			if (!spinning) {
				/* Detecting touch on the center circle */
				float x = event.getX();
				float y = event.getY();

				int circleDistanceFromTouchPoint = sectorLength - (centerCircleSize / 2);
				int circleCoordinateOuterThreshold = sectorLength + (centerCircleSize / 2);
				boolean touchedCircle = x > circleDistanceFromTouchPoint
										&& x < circleCoordinateOuterThreshold
										&& y > circleDistanceFromTouchPoint
										&& y < circleCoordinateOuterThreshold;

				if (touchedCircle) {
					return true;
				}

				int action = event.getAction();

				switch (action) {
					case MotionEvent.ACTION_DOWN:
						previous = new FloatPoint(event.getX(), event.getY());
						break;
					case MotionEvent.ACTION_UP:
					    break;
					case MotionEvent.ACTION_MOVE:
						FloatPoint next = new FloatPoint(event.getX(), event.getY());
						if (previous == null) {
							previous = new FloatPoint(event.getX(), event.getY());
						}
                        double angle = -angleBetween(previous, next);
						float delta = (float) angle;
						// A move is applied only when its sign matches the previous or the last
						// applied delta, so one reversed sample does not jerk the wheel back.
						if (prevDelta == 0F || prevDelta / delta > 0F || lastDelta / delta > 0F) {
							setRotation(getRotation() + delta);
							lastDelta = delta;

							// Adding half a sector moves the boundaries, at 11.25 degrees plus
							// multiples of 22.5, onto multiples of sectorAngleRad (about 0.39
							// rad). Within 0.04 rad after a boundary or 0.05 rad before one, the
							// pointer kicks 45 degrees against the drag; otherwise it sits at 0.
							float rotation = (float) Math.abs(Math.toRadians(getRotation()));
							float roteteTo = 0;
							float sectorRot = rotation + sectorAngleRad / 2F;
							if (sectorRot % sectorAngleRad < 0.04
									|| sectorRot % sectorAngleRad > 0.34) {
								roteteTo = delta > 0 ? -2F * sectorAngleRad : 2F * sectorAngleRad;
							}
							if (pointerRef != null && pointerRef.get() != null) {
								pointerRef.get().setRotation((float) Math.toDegrees(roteteTo));
							}

						}
						prevDelta = delta;
						previous = next;
						break;
				}

				gestureDetector.onTouchEvent(event);



			}
			return true;
		}
	};

	/**
	 * Computed once from sectorCount's initial 16, giving about 0.3927 rad; it does not follow
	 * later changes to sectorCount.
	 */
	public float sectorAngleRad = (float) (360.0f / sectorCount * Math.PI / 180);

	/**
	 * Drags and rotation ObjectAnimators go through this setter, which keeps the centre label's
	 * orientation fixed on screen.
	 */
	@Override
	public void setRotation(float rotation) {
		super.setRotation(rotation);
		if(centerTextRef != null && centerTextRef.get() != null) {
			centerTextRef.get().setRotation(-rotation);
		}
	}
}
