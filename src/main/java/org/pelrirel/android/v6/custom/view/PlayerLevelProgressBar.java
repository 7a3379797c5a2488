/*
 * Shows a level badge and a progress bar with a text label, all inflated in initViews, which each
 * constructor calls. updateProgress sets the bar and the label from long values, and setLevel sets
 * the badge. Both return early when their views were not found.
 */
package org.pelrirel.android.v6.custom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.util.BundleFactory;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.util.NumberUtils;

public class PlayerLevelProgressBar extends FrameLayout {
    public ProgressBar progressBar;
    public TextView levelBadge;
    public TextView levelText;

    public PlayerLevelProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public PlayerLevelProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    public final void initViews(Context context) {
        View.inflate(context, R.layout.progressbar_levels, this);
        progressBar = (ProgressBar) findViewById(net.drasato.pocketkingdom.R.id.progress_bar);
        levelBadge = (TextView) findViewById(R.id.progress_level_badge);
        levelText = (TextView) findViewById(R.id.progress_level_text);
    }

    public void updateProgress(long progress, long max) {
        if (progressBar == null || levelText == null) {
            return;
        }
        int maximum = (int) max;
        // ProgressBar takes int, so a value above Integer.MAX_VALUE is divided by 10000 to fit,
        // e.g. 5,000,000,000 becomes 500,000. Both values are scaled together so the ratio holds.
        if (max > Integer.MAX_VALUE || progress > Integer.MAX_VALUE) {
            maximum = (int) (max / 10000L);
        }
        int currentProgress = (int) progress;
        if (max > Integer.MAX_VALUE || progress > Integer.MAX_VALUE) {
            currentProgress = (int) (progress / 10000L);
        }
        // setMax runs before setProgress so that the progress is clamped against the new maximum
        // rather than the old one.
        progressBar.setMax(maximum);
        progressBar.setProgress(currentProgress);
        // The label uses the unscaled long values, so it shows the real numbers even when the bar
        // was scaled down.
        String text = BundleFactory.concat(NumberUtils.formatCompact(progress), " / ", NumberUtils.formatCompact(max));
        levelText.setText(text);
    }

    public void setLevel(int level) {
        if (levelBadge == null) {
            return;
        }
        // The level is shown as its plain decimal number; for example, 12 becomes "12".
        levelBadge.setText(String.valueOf(level));
    }
}
