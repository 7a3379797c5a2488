/*
 * Shows a diamond discount banner made of a percentage, a title and a countdown, with an image
 * shown in place of the percentage when none is given. The constructors inflate the layout and
 * cache the child views. setDiscount then fills those views, and startTimer hands the timer text
 * view to a CountdownManager, which drives the countdown. The banner keeps the last manager it was
 * given, so starting a new timer resets the old one first.
 */
package org.pelrirel.android.v6.custom.view.diamondEvents;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.countdown.CountdownManager;

import net.drasato.pocketkingdom.R;

public final class DiamondDiscountBanner extends LinearLayout {

    public CountdownManager timer;

    public TextView percentText;
    public ImageView percentImage;
    public TextView titleText;

    public DiamondDiscountBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    /**
     * Called from each constructor. A field stays null when the layout has no matching id, which
     * is why setDiscount checks each field before using it.
     */
    public final void initViews(Context context) {
        inflate(context, R.layout.diamond_discount_banner_view, this);
        percentText = findViewById(R.id.percent_tv);
        percentImage = findViewById(R.id.percent_img);
        titleText = findViewById(R.id.title);
    }


    /**
     * The timer view is looked up here on each call rather than cached. Passing a null timer only
     * resets and drops the previous manager.
     */
    public final void startTimer(long endTimeStamp, CountdownManager timer) {
        TextView timerTextView = findViewById(R.id.timer_diamond_discount_banner);

        if (this.timer != null) {
            CountdownManager previousTimer = this.timer;
            if (previousTimer != null) {
                previousTimer.reset();
            }
        }

        this.timer = timer;
        // The entry pairs the end timestamp with the text view and its id, so the manager can find
        // the view to update.
        if (timer != null) {
            CountdownManager.Entry2 timerEntry = new CountdownManager.Entry2(endTimeStamp, timerTextView.getId(), timerTextView);
            timer.addEntry(timerEntry);
        }
    }

    /**
     * A non-null percent shows the text and hides the image, and null does the reverse. desc is
     * always applied to the title, even when null.
     */
    public final void setDiscount(String percent, String desc) {
        if (percent != null) {
            if (percentImage != null) {
                percentImage.setVisibility(View.GONE);
            }
            if (percentText != null) {
                percentText.setText(percent);
            }
            if (percentText != null) {
                percentText.setVisibility(View.VISIBLE);
            }

        } else {
            if (percentText != null) {
                percentText.setVisibility(View.GONE);
            }
            if (percentImage != null) {
                percentImage.setVisibility(View.VISIBLE);
            }
        }

        if (titleText != null) {
            titleText.setText(desc);
        }
    }

    public DiamondDiscountBanner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

}
