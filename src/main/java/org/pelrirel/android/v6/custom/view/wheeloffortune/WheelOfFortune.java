/*
 * Stacks a bar image, a RotaryWheelSelector and its pointer arrow, each centred horizontally, and
 * forwards adapter, listener, sector, reward and text calls to the wheel. It also intercepts
 * touches while the layout is disabled or being edited. An editing animation enlarges and lowers
 * the whole layout and hides the arrows.
 */
package org.pelrirel.android.v6.custom.view.wheeloffortune;

import android.animation.Animator;
import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import app.dailyquests.ui.AchievementsPresenter;
import app.ui.helpers.AnimationEndAdapter;
import app.ui.helpers.BitmapUtils;
import app.ui.toast.ToastUtils;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.PelriRelV6App;

public class WheelOfFortune extends FrameLayout {

	public final ImageView arrowBar;
	public final ImageView arrow;
	public long lastNotReadyToastTime;
	public RotaryWheelSelector wheel;
	public boolean editing;

	public WheelOfFortune(Context context, AttributeSet attr) {
		this(context, attr, 0);
	}

	public WheelOfFortune(Context context, AttributeSet attr, int def) {
		super(context, attr, def);

		arrowBar = new ImageView(context);
		wheel = new RotaryWheelSelector(context, null);
		arrow = new ImageView(context);

		arrowBar.setBackgroundResource(R.drawable.wheel_of_fortune_arrow_bar);
		addView(arrowBar, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL));
		wheel.setBackgroundResource(R.drawable.wheel_of_fortune_full);
		wheel.setPointer(arrow);

		LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL);
		params.topMargin = context.getResources().getDimensionPixelOffset(R.dimen.wheel_of_fortune_wheel_margin_top);
		// Children are added as bar, then wheel, then arrow, so the arrow draws above the wheel.
		addView(wheel, params);

		arrow.setImageResource(R.drawable.wheel_of_fortune_arrow);
		params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL);
		params.topMargin = context.getResources().getDimensionPixelOffset(R.dimen.wheel_of_fortune_arrow_margin_top);
		addView(arrow, params);
		editing = false;
	}

    /**
     * Walks the tree depth-first and detaches each background drawable's callback before the
     * group's children are removed.
     */
    public final void releaseViewTree(View view) {
        if (view.getBackground() != null) {
            view.getBackground().setCallback(null);
        }

        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                releaseViewTree(group.getChildAt(i));
            }
            group.removeAllViews();
        }
    }

	@Override
	public void onDetachedFromWindow() {
		// wheel is null after this, and of the forwarders only setReward checks for that; clearing
		// the adapter also unregisters the wheel's data observer.
		releaseViewTree(this);
		removeAllViews();
		wheel.setListener(null);
		wheel.setAdapter(null);
		wheel = null;
		super.onDetachedFromWindow();
		animate().setListener(null);
	}

	private long msToShowNotReady = 8000;

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// While editing, only ACTION_DOWN reaches the children; every later event of the gesture
		// is taken by this layout.
		if (editing && ev.getAction() != MotionEvent.ACTION_DOWN) {
			return true;
		}
		if (!isEnabled()) {
			// When disabled, all touches are swallowed, and the not-ready toast shows at most once
			// every 8000 ms.
			if (System.currentTimeMillis() > lastNotReadyToastTime + msToShowNotReady) {
				ToastUtils.showToastResource(PelriRelV6App.instance, R.string.wheel_msg_not_ready, Toast.LENGTH_SHORT);
				lastNotReadyToastTime = System.currentTimeMillis();
			}
			return true;
		}
		return false;
	}

	/**
	 * The wheel keeps only a weak reference, so the presenter must be kept alive elsewhere.
	 */
	public void setListener(AchievementsPresenter listener) {
		wheel.setListener(listener);
	}

	public void setSector(int number) {
		wheel.setSector(number);
	}

	public void setAdapter(Adapter adapter) {
		wheel.setAdapter(adapter);
	}

	public void setCenterText(String text) {
		wheel.setCenterText(text);
	}

	public void setReward(int reward) {
		if(wheel != null){
			wheel.setReward(reward);
		}

	}

	public void setGrayscale(boolean b) {
		Drawable drawable = wheel.getBackground();
		if (drawable != null) {
			if (b) {
				BitmapUtils.desaturate(drawable);
			} else {
				ColorMatrix cm = new ColorMatrix();
				cm.setSaturation(1f);
				ColorMatrixColorFilter filter = new ColorMatrixColorFilter(cm);
				// mutate keeps the filter off other users of the same drawable; saturation 1
				// leaves colours unchanged.
				drawable.mutate().setColorFilter(filter);
			}
		}
	}

	public void setEditInProgress(boolean editing) {
		// Each branch sets its starting pose first, so the 1000 ms animation always covers 30 px
		// and a scale from 1 to 1.15, even after an interrupted one. The arrows hide as editing
		// starts and return once it ends.
		if (editing) {
			setTranslationY(0);
			setScaleY(1f);
			setScaleX(1f);
			animate().setDuration(1000).yBy(30).scaleX(1.15f).scaleY(1.15f)
					.setListener(new AnimationEndAdapter() {
						@Override
						public void onAnimationStart(Animator animation) {
							arrowBar.setVisibility(GONE);
							arrow.setVisibility(GONE);
						}
					})
					.start();
		} else {
			setTranslationY(30);
			setScaleY(1.15f);
			setScaleX(1.15f);
			animate().setDuration(1000).yBy(-30).scaleX(1).scaleY(1)
					.setListener(new AnimationEndAdapter() {
						@Override
						public void onAnimationEnd(Animator animation) {
							arrowBar.setVisibility(VISIBLE);
							arrow.setVisibility(VISIBLE);
						}
					})
					.start();
		}
		// The flag changes at once, before the animation ends, so touch interception switches
		// immediately.
		this.editing = editing;
	}
}
