/*
 * A square custom View draws a prize wheel that the user turns by dragging. Touch moves are turned
 * into angle changes around a pivot. Those changes update the rotation and wheelMatrix, while
 * updateArrowMatrix tilts the arrow toward the spin direction and bends it inside a snap zone
 * within each of sixteen sectors. onSizeChanged must run before touch handling, because it sets
 * centerX, pivotY and the offsets that angleAt and both matrix builders read. Flings go to a
 * GestureDetector backed by WheelFlingListener, and prize arrays are compared first by type, then
 * by amount, hours and disabled state.
 */
package org.pelrirel.android.v6.mvcfork.view.dailyQuests;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.OvershootInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArraySet;
import androidx.recyclerview.widget.DiffUtil;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.Set;

import app.dailyquests.ui.AchievementsPresenter;
import app.dailyquests.WheelFlingListener;
import app.dailyquests.WheelInvalidateListener;

import org.pelrirel.android.v6.mvc.entity.dailyquests.WheelOfFortuneEntity;

public class FRotaryWheelSelectorView extends View implements View.OnTouchListener {

    /**
     * Two prize arrays count as the same items only when both are non-null, have equal length and
     * match in type at each index.
     */
    public static DiffUtil.ItemCallback<WheelOfFortuneEntity.WheelPrize[]> prizeDiffCallback
            = new DiffUtil.ItemCallback<WheelOfFortuneEntity.WheelPrize[]>() {
        @Override
        public boolean areItemsTheSame(WheelOfFortuneEntity.WheelPrize[] oldObj, WheelOfFortuneEntity.WheelPrize[] newObj) {
            WheelOfFortuneEntity.WheelPrize[] oldItem = oldObj;
            WheelOfFortuneEntity.WheelPrize[] newItem = newObj;
            if (oldItem == null || newItem == null || oldItem.length != newItem.length) {
                return false;
            }

            for (int x = 0, length = oldItem.length; x < length; ++x) {
                if (oldItem[x].getType() != newItem[x].getType()) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public boolean areContentsTheSame(@NonNull final WheelOfFortuneEntity.WheelPrize[] oldObj, @NonNull final WheelOfFortuneEntity.WheelPrize[] newObj) {
            WheelOfFortuneEntity.WheelPrize[] oldItem = oldObj;
            WheelOfFortuneEntity.WheelPrize[] newItem = newObj;
            // This loop walks the old array's length only; setPrizes calls this method only after
            // areItemsTheSame returned true, so both arrays are then non-null and equal in length.
            for (int x = 0, length = oldItem.length; x < length; ++x) {
                if (oldItem[x].getAmount() != newItem[x].getAmount()
                        || oldItem[x].getHours() != newItem[x].getHours()
                        || oldItem[x].isDisabled() != newItem[x].isDisabled()) {
                    return false;
                }
            }
            return true;
        }
    };
    /**
     * Stays -1 until setReward stores the sector index times 22.5 degrees, rounded; for example,
     * reward 3 gives 67.5, which rounds to 68.
     */
    public int rewardAngle;

    public Rect bounds;
    public Paint bitmapPaint;
    public Matrix wheelMatrix;
    public Matrix fullWheelMatrix;
    public Matrix arrowMatrix;
    public Matrix barMatrix;

    public Paint textPaint;
    public Paint centeredTextPaint;

    public ColorMatrixColorFilter disabledFilter;
    public Paint otherGrayscalePaint;

    public ValueAnimator spinAnimator;

    public GestureDetector flingDetector;
    /**
     * Angle of the previous touch sample from angleAt, in -180 to 180, used as the base for each
     * step of a drag.
     */
    public float lastTouchAngle;
    /**
     * Wheel rotation in degrees, kept by normalizeAngle in 0 to 360 and read by updateWheelMatrix
     * and updateArrowMatrix.
     */
    public float rotation;
    /**
     * Starts at 0, which gives the arrow no tilt; after a drag step it holds -1 or 1, copied from
     * lastDirection only while outside the snap zone.
     */
    public float spinDirection;
    public int pivotY;
    public int centerX;
    public int wheelY;
    public int wheelLeft;
    public int arrowTop;
    public int arrowLeft;
    public int arrowHeight;
    public int arrowWidth;
    public float scale;
    public boolean grayscale;
    public Handler invalidateHandler;

    public WeakReference<AchievementsPresenter> listener;
    public WeakReference<SectorStateListener> sectorStateListener;

    public BitmapFactory.Options options;
    public WheelOfFortuneEntity.WheelPrize[] prizes;
    public ArraySet<Integer> selectedSectors;
    public PointF zoomPos;
    public int maxSelectedSectors;

    public FRotaryWheelSelectorView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public FRotaryWheelSelectorView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize();
    }

    /**
     * Gives the angle of a point around (centerX, pivotY). The acos of the horizontal offset over
     * the distance yields 0 to 180, and the sign of the vertical offset makes points above the
     * pivot negative, since screen y grows downward. With centerX and pivotY both 100, the point
     * (100, 50) has offset 0 and distance 50, so acos gives 90 and the sign -1 gives -90. A point
     * on the pivot returns 0, which avoids dividing by zero.
     */
    public final float angleAt(float x, float y) {
        double edge = (float) Math.sqrt(Math.pow(Math.floor(x) - centerX, 2) + Math.pow(Math.floor(y) - pivotY, 2));

        return edge == 0f
                ? 0f
                : (float) (Math.toDegrees(Math.acos((Math.floor(x) - centerX) / edge))
                * Math.signum(y - pivotY));
    }

    public boolean inSnapZone;

    /**
     * Sets up the gesture detector, the paints and the matrices once per construction. The
     * saturation-0 colour matrix gives a grayscale filter. The decode options are left mutable and
     * unscaled in ARGB_8888, and onSizeChanged fills in their sample size later.
     */
    public final void initialize() {
        rewardAngle = -1;
        zoomPos = new PointF();
        selectedSectors = new ArraySet<>();
        flingDetector = new GestureDetector(getContext(), new WheelFlingListener(this));
        invalidateHandler = new Handler();
        bounds = new Rect();

        bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
        bitmapPaint.setAntiAlias(true);

        wheelMatrix = new Matrix();
        fullWheelMatrix = new Matrix();
        arrowMatrix = new Matrix();
        barMatrix = new Matrix();

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG | Paint.SUBPIXEL_TEXT_FLAG);
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(27f);
        Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "fonts/TrebuchetMS.ttf");
        textPaint.setTypeface(tf);

        centeredTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG | Paint.SUBPIXEL_TEXT_FLAG);
        centeredTextPaint.setAntiAlias(true);
        centeredTextPaint.setColor(Color.BLACK);
        centeredTextPaint.setTextSize(27f);
        centeredTextPaint.setTextAlign(Paint.Align.CENTER);
        centeredTextPaint.setTypeface(tf);

        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(0);
        disabledFilter = new ColorMatrixColorFilter(cm);

        otherGrayscalePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
        otherGrayscalePaint.setAntiAlias(true);
        otherGrayscalePaint.setAlpha(180);

        options = new BitmapFactory.Options();
        options.inMutable = true;
        options.inScaled = false;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;

        setOnTouchListener(this);
        setLayerType(View.LAYER_TYPE_HARDWARE, null);
    }

    /**
     * The spin and snap animators count here, but settleAnimator does not, so touches are accepted
     * again while only the settle animation runs.
     */
    public boolean isAnimating() {
        return (spinAnimator != null && spinAnimator.isRunning())
                || (snapAnimator != null && snapAnimator.isRunning());
    }

    public ValueAnimator snapAnimator;
    public ValueAnimator settleAnimator;
    public int lastDirection;

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        canvas.drawBitmap(null, fullWheelMatrix, bitmapPaint);
        canvas.drawBitmap(null, arrowMatrix, bitmapPaint);
    }

    /**
     * The returned set is a read-only view backed by selectedSectors, so it reflects later changes
     * to the selection.
     */
    public Set<Integer> getSelectedSectors() {
        return Collections.unmodifiableSet(selectedSectors);
    }

    /**
     * The returned point is the live instance, and onSizeChanged overwrites it in place.
     */
    public PointF getZoomPos() {
        return zoomPos;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int minw = getSuggestedMinimumWidth();
        int minh = getSuggestedMinimumHeight();

        int width = measureDimension(minw, widthMeasureSpec);
        int height = measureDimension(minh, heightMeasureSpec);

        int dimen = Math.min(width, height);
        setMeasuredDimension(dimen, dimen);
    }

    public final int measureDimension(int minw, int widthMeasureSpec) {
        int w;
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        if (widthMode == MeasureSpec.EXACTLY) {
            //Must be this size
            w = widthSize;
        } else if (widthMode == MeasureSpec.AT_MOST || widthMode == MeasureSpec.UNSPECIFIED) {
            w = Math.max(minw, widthSize);
        } else {
            w = 0;
        }
        return w;
    }

    /**
     * Only bitmap bounds are decoded here (inJustDecodeBounds), so no pixels are allocated; the
     * local options object hides the bounds field.
     */
    @Override
    public void onSizeChanged(int newWidth, int newHeight, int prevWidth, int prevHeight) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(getResources(),
                net.drasato.pocketkingdom.R.drawable.wheel_of_fortune_full, bounds);
        int bitmapHeight = bounds.outHeight;
        BitmapFactory.decodeResource(getResources(),
                net.drasato.pocketkingdom.R.drawable.wheel_of_fortune_arrow, bounds);
        int arrowBitmapHeight = bounds.outHeight;
        // The scale fits the arrow height plus the wheel height into the padded square side. For
        // example, a side of 600 with a 1000-pixel wheel and a 200-pixel arrow gives 0.5, and
        // round(1/0.5) sets the sample size to 2.
        scale = Math.min(newWidth - getPaddingRight() - getPaddingLeft(),
                newHeight - getPaddingTop() - getPaddingBottom()) /
                (arrowBitmapHeight * 1.0f + bitmapHeight) * 1.00f;
        // The following bound decodes use the same sample size as the wheel bitmaps
        this.options.inSampleSize = bounds.inSampleSize = Math.round(1f / scale);
        BitmapFactory.decodeResource(getResources(),
                net.drasato.pocketkingdom.R.drawable.wheel_of_fortune_full, bounds);
        int halfHeight = bounds.outHeight >> 1;
        BitmapFactory.decodeResource(getResources(),
                net.drasato.pocketkingdom.R.drawable.wheel_of_fortune_arrow, bounds);
        arrowHeight = bounds.outHeight;
        arrowWidth = bounds.outWidth;
        BitmapFactory.decodeResource(getResources(),
                net.drasato.pocketkingdom.R.drawable.wheel_of_fortune_arrow_bar, bounds);
        int barWidth = bounds.outWidth;
        // The arrow starts a quarter of its height below the top padding. The wheel begins at the
        // arrow's middle, so the two overlap. The wheel is placed using half its height both
        // vertically and horizontally, which treats it as square, and its centre becomes the
        // pivot.
        final int arrowY = getPaddingTop() + (arrowHeight >> 2);
        centerX = (newWidth) >> 1;
        arrowLeft = centerX - (arrowWidth >> 1);

        arrowTop = arrowY;

        wheelY = arrowY + (arrowHeight >> 1);
        wheelLeft = centerX - halfHeight;
        pivotY = wheelY + halfHeight;

        wheelMatrix.reset();
        wheelMatrix.setTranslate(wheelLeft, wheelY);
        wheelMatrix.postRotate(rotation, centerX, pivotY);

        fullWheelMatrix.reset();
        fullWheelMatrix.setTranslate(wheelLeft, wheelY);

        arrowMatrix.reset();
        arrowMatrix.setTranslate(arrowLeft, arrowTop);

        int barLeft = centerX - (barWidth >> 1);
        int barTop = getPaddingTop();
        barMatrix.reset();
        barMatrix.setTranslate(barLeft, barTop);

        zoomPos.x = centerX;
        // The zoom point sits on the centre line at wheel top plus half the arrow height, using
        // integer division.
        zoomPos.y = arrowHeight / 2 + wheelY;
    }

    /**
     * Maps any angle into 0 to 360: -30 becomes -30 + 360 = 330, and 725 becomes 5. A negative
     * multiple of 360, such as -360, yields -0 + 360 = 360.
     */
    public final float normalizeAngle(float angle) {
        if (angle >= 0) { // Normalization of angles
            angle = angle % 360;
        } else if (angle < 0) {
            angle = (angle % 360) + 360;
        }
        return angle;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // In grayscale or disabled state the event is consumed without rotating and never reaches
        // the fling detector.
        if (grayscale || !enabled) {
            return true;
        }
        // The down angle is recorded before the animation check, so it is stored even while a spin
        // is running.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            lastTouchAngle = angleAt(event.getX(), event.getY());
        }
        if (isAnimating()) {
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            float deltaRotation = 0f;
            // The historical samples and then the current position are summed. Each step is wrapped
            // into -180 to 180, so a step across the left side, where angleAt jumps between 180 and
            // -180, keeps its true size and sign.
            for (int i = 0, history = event.getHistorySize(); i <= history; ++i) {
                float angleAt = i < history
                        ? angleAt(event.getHistoricalX(i), event.getHistoricalY(i))
                        : angleAt(event.getX(), event.getY());
                float step = angleAt - lastTouchAngle;
                if (step > 180f) {
                    step -= 360f;
                } else if (step < -180f) {
                    step += 360f;
                }
                deltaRotation += step;
                lastTouchAngle = angleAt;
            }
            rotation = normalizeAngle(rotation + deltaRotation);
            updateWheelMatrix();
            if (deltaRotation != 0f) {
                // A positive delta, meaning clockwise on screen, gives direction -1; the value is
                // always -1 or 1 here because the zero case is skipped.
                lastDirection = Float.valueOf(Math.signum(deltaRotation) * -1f).intValue();
                // spinDirection is not flipped while the arrow is inside the snap zone, so the
                // arrow bend does not reverse mid-zone; inSnapZone comes from the previous
                // updateArrowMatrix call.
                if (!inSnapZone) {
                    spinDirection = lastDirection;
                }
            }
            // The arrow update must follow the rotation change because it reads the new rotation
            // and resets inSnapZone.
            updateArrowMatrix();
            invalidate();
        }
        flingDetector.onTouchEvent(event);
        return false;
    }

    public final void updateWheelMatrix() {
        wheelMatrix.reset();
        wheelMatrix.setTranslate(wheelLeft, wheelY);
        wheelMatrix.postRotate(rotation, centerX, pivotY);
    }

    public final void updateArrowMatrix() {
        // The base tilt is 38 degrees in the spin direction while animating and 0 when idle;
        // rotation pivots on the arrow's top centre.
        float targetRotation = isAnimating() ? 38f : 0f;
        float snapRotation = isAnimating() ? 0f : 30f;
        arrowMatrix.reset();
        arrowMatrix.setTranslate(arrowLeft, arrowTop);
        arrowMatrix.postRotate(targetRotation * spinDirection, centerX, arrowTop);
        // mod is the position within one of sixteen 22.5-degree sectors. The snap zone spans 3 to
        // 19 when idle and 6 to 14 when animating.
        float mod = Math.abs(rotation) % (360f / 16f); //22.5f
        float snapZoneTop = isAnimating() ? 14f : 19f;
        float snapZoneBottom = isAnimating() ? 6f : 3f;
        if (mod > snapZoneBottom && mod < snapZoneTop) {
            inSnapZone = true;
        } else {
            inSnapZone = false;
            return;
        }
        // Example with the wheel idle, spinDirection 1 and rotation 50. Then mod is 5, the target
        // is 3, the zone length is 16 and relative is 2, so the ratio is 0.125 and the inside
        // weight is 14. The bend is (14·3 + 0.125·30)·0.875 = 40.03 degrees.
        float zoneTarget = spinDirection > 0 ? snapZoneBottom : snapZoneTop;
        float zoneLength = Math.abs(snapZoneTop - snapZoneBottom);
        float relative = Math.abs(zoneTarget - mod);
        float zoneRatio = (relative / zoneLength);
        float insideCorrection = 3f;
        float outsideCorrection = snapRotation;
        float insideWeight = zoneLength - relative;
        float finalAngle = (((insideWeight * insideCorrection)
                + (zoneRatio * outsideCorrection))
                * (1f - zoneRatio))
                * spinDirection;
        arrowMatrix.postRotate(finalAngle, centerX, arrowTop);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // onTouch reads this copy to ignore input while the view is disabled.
        this.enabled = enabled;
    }

    public boolean enabled;

    /**
     * While grayscale is set, touches are ignored.
     */
    public void setGrayscale(boolean grayscale) {
        this.grayscale = grayscale;
        invalidate();
    }

    public void setCenterText(String centerText) {
        setSpins(centerText);
        invalidate();
    }

    public void setReward(int reward) {
        rewardAngle = Math.round((360f / 16f) * reward);
    }

    public void setSector(final int index) {
        // A sector is applied only while rotation is exactly 0. It is placed at the top as 360
        // minus 22.5 times the index: index 4 gives 270, and index 0 gives 360.
        if (rotation == 0f) {
            rotation = 360f - ((360f / 16f) * index);
        }
        updateWheelMatrix();
        invalidate();
    }

    /**
     * The presenter is held weakly, so the view does not keep it alive by itself.
     */
    public void setListener(AchievementsPresenter listener) {
        this.listener = new WeakReference<>(listener);
    }

    public void setSectorStateListener(SectorStateListener listener) {
        this.sectorStateListener = new WeakReference<>(listener);
    }

    public void setMaxSelectedSectors(final int max) {
        this.maxSelectedSectors = max;
    }

    public void setSpins(final String newSpins) {
        throw null;
    }

    public void setPrizes(WheelOfFortuneEntity.WheelPrize[] prizes) {
        // areItemsTheSame returns false when the current prizes are null, so the first call never
        // returns early here.
        if (prizeDiffCallback.areItemsTheSame(this.prizes, prizes)
                && prizeDiffCallback.areContentsTheSame(this.prizes, prizes)) {
            return;
        }
        this.prizes = prizes;
        // A 2400 ms animator from 0 to 1 with an overshoot interpolator drives redraws through
        // WheelInvalidateListener.
        ValueAnimator invalidator = ValueAnimator.ofFloat(0f, 1f).setDuration(2400L);
        invalidator.setInterpolator(new OvershootInterpolator());
        invalidator.addUpdateListener(new WheelInvalidateListener(this));
        invalidator.start();
        throw null;
    }

    public interface SectorStateListener {
    }
}
