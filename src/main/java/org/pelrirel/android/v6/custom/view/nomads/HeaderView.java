/*
 * Header view that inflates a layout with an image, a participant count, a wave number and a
 * countdown, and shows or hides each part from the arguments given to bind. The image, participant
 * and timer-text views are looked up once in initViews, while the layouts and the timer view are
 * looked up again on each bind. The countdown is driven by an external CountdownManager: bind
 * resets the manager stored from the previous call, stores the new one and registers an entry for
 * the timer view. setHeader is the image-only form of bind.
 */
package org.pelrirel.android.v6.custom.view.nomads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.countdown.CountdownManager;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.util.NumberUtils;

public final class HeaderView extends ConstraintLayout {
    public ImageView headerImage;
    public TextView participantsCount;
    public TextView timerText;
    public CountdownManager timer;

    public HeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public HeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public final void initViews(Context context) {
        // Inflates into this view itself, so the lookups below search the inflated layout.
        // findViewById returns null for a missing id, which is why later code null-checks these
        // fields.
        inflate(context, R.layout.custom_header_view, this);
        headerImage = (ImageView) findViewById(R.id.header_img);
        participantsCount = (TextView) findViewById(R.id.participants_count);
        timerText = (TextView) findViewById(R.id.timer_text);
    }

    public final void bind(int resImage, Integer participants, String timerLabel, Integer wave, long timerMillis, CountdownManager timerManager) {
        ImageView imageView = this.headerImage;
        if (imageView != null) {
            imageView.setImageResource(resImage);
        }
        LinearLayout participantsLayout = findViewById(R.id.participants_layout);
        // A null or negative count hides the participants row with INVISIBLE, so the row keeps its
        // space. For example, -1 hides it, 0 shows "0".
        if (participants != null && participants >= 0) {
            participantsLayout.setVisibility(View.VISIBLE);
            TextView textView = this.participantsCount;
            if (textView != null) {
                textView.setText(NumberUtils.formatObject(participants));
            }
        } else {
            participantsLayout.setVisibility(View.INVISIBLE);
        }
        // Runs only with a positive duration and a manager. Otherwise the timer view and the
        // stored manager are left exactly as they were.
        if (timerMillis > 0 && timerManager != null) {
            TextView timerView = findViewById(R.id.timer);
            CountdownManager countdownManager = this.timer;
            if (countdownManager != null) {
                // The manager stored by the previous bind is reset before being replaced, so the
                // old countdown is not left registered.
                countdownManager.reset();
            }
            if (timerMillis > 0) {
                timerView.setVisibility(View.VISIBLE);
                this.timer = timerManager;
                // The entry is keyed by the timer view's own id, so repeated binds use the same
                // key.
                timerManager.addEntry(new CountdownManager.Entry2(timerMillis, timerView.getId(), timerView));
            } else {
                timerView.setVisibility(View.GONE);
            }
        }

        LinearLayout timerLayout = findViewById(R.id.timer_layout);
        LinearLayout waveLayout = findViewById(R.id.wave_layout);
        // A non-null label shows the timer text and layout and fills in the label. A null label
        // hides the timer text, the timer layout and the wave section together.
        if (timerLabel != null) {
           TextView timeTextToShow = this.timerText;
           if(timeTextToShow != null) timeTextToShow.setVisibility(View.VISIBLE);
           if(timerLayout != null) timerLayout.setVisibility(View.VISIBLE);
           // The wave section is shown only when a label is also present and the wave is non-null.
           if (wave != null) {
               waveLayout.setVisibility(View.VISIBLE);
               TextView waveNumber = findViewById(R.id.wave_number);
               waveNumber.setText(NumberUtils.formatObject(wave));
           } else {
               waveLayout.setVisibility(View.GONE);
           }
           TextView timeTextToFill = this.timerText;
            if(timeTextToFill != null) timeTextToFill.setText(timerLabel);
        } else {
            TextView timeTextToHide = this.timerText;
            if(timeTextToHide != null) timeTextToHide.setVisibility(View.GONE);
            waveLayout.setVisibility(View.GONE);
            if(timerLayout != null) timerLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Passing nulls and 0 leaves the participants row invisible and the timer label sections gone.
     * A running countdown is not touched, because the timer branch needs a positive duration.
     */
    public final void setHeader(int resImage) {
        bind(resImage, null, null, null, 0, null);
    }
}
