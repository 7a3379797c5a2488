/*
 * Draws a magnified copy of a bitmap inside a gold-ringed circle centred below
 * RotaryWheelSelector.pivotPoint. setWheelBitmap supplies the bitmap and flags a shader rebuild.
 * dispatchDraw then wraps the bitmap in a clamped BitmapShader. On the first draw after the view
 * was hidden, it starts an animator that grows the zoom and lens radius. Each animator update
 * stores scale and radius and calls invalidate, so every frame comes back through dispatchDraw.
 */
package org.pelrirel.android.v6.custom.view.wheeloffortune;

import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.OvershootInterpolator;

import app.ui.helpers.ViewUtils;

import net.drasato.pocketkingdom.R;

public class WheelPrizeMagnifier extends View
{
	public Paint bitmapPaint;
	public Bitmap bitmap;
	public Matrix shaderMatrix;
	public Shader shader;
	/**
	 * Set by setWheelBitmap; while true, every draw builds a new BitmapShader and resets
	 * shaderMatrix.
	 */
	public boolean shaderPending;
	public ValueAnimator animator;
	public final Paint borderPaint;
	public float radius = 0f;
	/**
	 * Starts true so the first draw with a bitmap runs the grow animation; setVisibility sets it
	 * again on INVISIBLE or GONE.
	 */
	public boolean animationPending = true;
	public float scale = 1.0f;
	/**
	 * While true, each draw post-scales shaderMatrix by scale; it is cleared once scale reaches
	 * 1.6, the animator's end value.
	 */
	public boolean matrixDirty = true;
	public final int magnifierMarginTop;
	public final int magnifierSize;
	public final int wheelMarginTop;

	public WheelPrizeMagnifier(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);
	}

	public WheelPrizeMagnifier(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		magnifierMarginTop = context
				.getResources()
				.getDimensionPixelOffset(
						R.dimen.wheel_of_fortune_wheel_magnifier_margin_top);
		wheelMarginTop = context
				.getResources()
				.getDimensionPixelOffset(
						R.dimen.wheel_of_fortune_wheel_margin_top);
		magnifierSize = ((BitmapDrawable) context.getResources().getDrawable(
				R.drawable.wheel_of_fortune_sector_vertical)).getBitmap()
				.getHeight();
		ViewUtils.addOneShotGlobalLayoutListener(this,
				new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					public void onGlobalLayout() {
						// Runs after the first layout and makes the view a square twice the sector
						// bitmap height, e.g. 240×240 px for a 120 px bitmap.
						getLayoutParams().height = magnifierSize
								* 2;
						getLayoutParams().width = magnifierSize
								* 2;
						setLayoutParams(getLayoutParams());
					}
				}
		);
		bitmapPaint = new Paint();
		shaderMatrix = new Matrix();
		borderPaint = new Paint();
		borderPaint.setStyle(Paint.Style.FILL);
		borderPaint.setColor(getResources().getColor(R.color.ViewBorderGold));
	}

	@Override
	public void dispatchDraw(Canvas canvas)
	{
		super.dispatchDraw(canvas);
		// Nothing is drawn until a bitmap has been set.
		if (bitmap != null) {
			if (shaderPending) {
				shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP,
						Shader.TileMode.CLAMP);
				bitmapPaint.setShader(shader);
				shaderMatrix.reset();
				shader.setLocalMatrix(shaderMatrix);
				matrixDirty = true;
			}
			if (animationPending) {
				animationPending = false;
				this.radius = 0;
				this.scale = 1;
				matrixDirty = true;
				PropertyValuesHolder scaleHolder = PropertyValuesHolder
						.ofFloat("scale", 1f, 1.6f);
				PropertyValuesHolder sizeHolder = PropertyValuesHolder
						.ofFloat("radius", 0f, magnifierSize / 2f);
				animator = ValueAnimator.ofPropertyValuesHolder(scaleHolder,
						sizeHolder);
				animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
					@Override
					public void onAnimationUpdate(ValueAnimator animator) {
						scale = (Float) animator.getAnimatedValue("scale");
						radius = (Float) animator.getAnimatedValue("radius");
						invalidate();
					}
				});
				// The overshoot carries scale and radius briefly past their end values before
				// settling, within the 400 ms run.
				animator.setInterpolator(new OvershootInterpolator());
				animator.setDuration(400).start();
			}
			if (matrixDirty) {
				shaderMatrix.postScale(scale, scale, RotaryWheelSelector.pivotPoint.x,
						RotaryWheelSelector.pivotPoint.y + magnifierMarginTop);
				shader.setLocalMatrix(shaderMatrix);
				if (scale >= 1.6f) {
					matrixDirty = false;
				}
			}
			// The ring is drawn first and is 2.5% larger than the lens, so with radius 60 it
			// reaches 61.5 px and shows as a thin gold edge.
			canvas.drawCircle(RotaryWheelSelector.pivotPoint.x, RotaryWheelSelector.pivotPoint.y + wheelMarginTop,
					radius * 1.025f, borderPaint);
			canvas.drawCircle(RotaryWheelSelector.pivotPoint.x, RotaryWheelSelector.pivotPoint.y + wheelMarginTop,
					radius, bitmapPaint);
		}
	}

	public void setWheelBitmap(Bitmap bitmap)
	{
		this.bitmap = bitmap;
		shaderPending = true;
	}

	@Override
	public void setVisibility(int visibility)
	{
		super.setVisibility(visibility);
		if (visibility == INVISIBLE || visibility == View.GONE)
			animationPending = true;
	}
}
