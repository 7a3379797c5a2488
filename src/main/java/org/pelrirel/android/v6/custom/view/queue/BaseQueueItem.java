/*
 * Base cell for a build-queue row, inflating the slot layout and holding the views subclasses
 * fill: building icon, settings icon, level, remaining time and the diamond "now" button. On
 * creation it sizes itself as an equal-weight child, looks up an animation layer in the hosting
 * Activity and registers a one-shot layout listener when that layer exists. prepareLayout posts
 * layoutRunnable once the empty-slot image has a size. onDetachedFromWindow cancels and drops both
 * runnables.
 */
package org.pelrirel.android.v6.custom.view.queue;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.animation.flash.AppUtils;
import app.countdown.CountdownManager;
import app.ui.helpers.ViewUtils;
import app.client.core.base.ui.toast.queue.LayoutListener;
import app.client.core.base.ui.toast.queue.LayoutRunnable;
import app.client.core.base.ui.toast.queue.TimerRunnable;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.animation.AnimationLayerFrameLayout;
import org.pelrirel.android.v6.custom.view.SoundImageButton;
import org.pelrirel.android.v6.custom.view.StrikeThroughRedTextView;
import app.auth.util.SessionUtils;

public class BaseQueueItem extends LinearLayout {
    public Button nowButton;
    public TextView timeRemainingText;
    public ViewGroup diamondsLayout;
    public TextView levelText;
    public ViewGroup levelContainer;
    public ImageView emptySlotImage;
    public ImageView settingsImage;
    public StrikeThroughRedTextView originalDiamondCost;
    public SoundImageButton buildingIcon;
    public TextView diamondsText;
    public AnimationLayerFrameLayout animationLayer;
    public AppUtils.FlashAnimationRequest animationRequest;
    public CountdownManager timer;
    /**
     * Set true by prepareLayout at the moment layoutRunnable is posted.
     */
    public boolean ready;
    public Runnable timerRunnable;
    public Runnable layoutRunnable;

    public BaseQueueItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Width 0 with weight 1 makes sibling items share the row's width equally.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0F);
        params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;

        setLayoutParams(params);
        // Lets the view's own onDraw run, since a LinearLayout by default skips drawing itself.
        setWillNotDraw(false);
        ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.queue_item_layout, this, true);

        settingsImage=findViewById(R.id.build_screen_queue_imageview_settings);
        buildingIcon = findViewById(R.id.build_screen_queue_imageview_building_icon);
        levelContainer = findViewById(R.id.build_screen_queue_container_level);
        levelText = findViewById(R.id.build_screen_queue_textview_level);
        nowButton = findViewById(R.id.build_screen_queue_button_now);
        diamondsLayout = findViewById(R.id.build_screen_queue_diamonds_layout);
        diamondsText = findViewById(R.id.build_screen_queue_textview_diamonds);
        originalDiamondCost = findViewById(R.id.diamond_cost_original);
        timeRemainingText = findViewById(R.id.build_screen_queue_textview_time_remaining);
        emptySlotImage = findViewById(R.id.build_screen_queue_imageview_empty_slot);
        // Casts the context to Activity, so this view must be created with an Activity context or
        // construction throws ClassCastException.
        animationLayer = ((Activity) getContext()).findViewById(R.id.animation_layer);
        final int padding = getResources().getDimensionPixelSize(R.dimen.dp5);
        // The layout listener, given the dp5 padding, is registered only when the Activity has an
        // animation layer.
        if (animationLayer != null) {
            ViewUtils.addOneShotGlobalLayoutListener(this,
                    new LayoutListener(this, padding));
        }
        timerRunnable = new TimerRunnable(this);
        layoutRunnable = new LayoutRunnable(this);
    }

    public void hideSettingsButton() {
        settingsImage.setVisibility(View.GONE);
    }

    public void hideNowButton() {
        // INVISIBLE rather than GONE keeps the button's space so the row does not shift. The click
        // listener is cleared so a hidden button cannot fire.
        diamondsLayout.setVisibility(View.INVISIBLE);
        nowButton.setVisibility(View.INVISIBLE);
        nowButton.setOnClickListener(null);
    }

    /**
     * Resets the cell to an empty slot and removes the settings click listener.
     */
    public void hideAll() {
        buildingIcon.setVisibility(View.GONE);
        settingsImage.setVisibility(View.GONE);
        settingsImage.setOnClickListener(null);
        levelContainer.setVisibility(View.GONE);
        timeRemainingText.setText("");
        timeRemainingText.setVisibility(View.GONE);
        hideNowButton();
    }

    public void prepareLayout() {
        // Does nothing unless animation is allowed, the animation layer exists and the item is
        // attached to a parent.
        if (SessionUtils.canAnimate() && animationLayer != null) {
            ViewGroup parent = (ViewGroup) this.getParent();
            if (parent != null) {
                // Clipping is turned off on both the parent and this item so animated content can
                // draw outside their bounds.
                parent.setClipChildren(false);
                parent.setClipToPadding(false);

                this.setClipChildren(false);
                this.setClipToPadding(false);
                // The empty slot must have a size before the layout runnable is posted
                if (emptySlotImage.getWidth() == 0 || emptySlotImage.getHeight() == 0) {
                    ViewUtils.addOneShotGlobalLayoutListener(emptySlotImage, new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            ready = true;
                            if (layoutRunnable != null) {
                                post(layoutRunnable);
                            }
                        }
                    });
                } else {
                    ready = true;
                    if (layoutRunnable != null) {
                        post(layoutRunnable);
                    }
                }
            }
        }
    }

    public Button getNowButton() {
        return nowButton;
    }

    @Override
    public void onDetachedFromWindow() {
        // Both runnables are removed from the queue and nulled. Later prepareLayout calls
        // therefore post nothing, because these fields are never recreated after detach.
        if (layoutRunnable != null) {
            removeCallbacks(layoutRunnable);
            layoutRunnable = null;
        }

        if (timerRunnable != null) {
            removeCallbacks(timerRunnable);
            timerRunnable = null;
        }
        super.onDetachedFromWindow();
    }

    public void setTimer(CountdownManager timer) {
        this.timer = timer;
    }
}
