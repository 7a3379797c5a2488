/*
 * Abstract container for a queue made of two LinearLayout rows, a divider, a boost button with its
 * image, and a reduce button, inflated from a single layout. Only the first row starts visible.
 * setupRows clears both rows and shows the second row only when there are more than four items to
 * place. The CountdownManager is set once and then kept.
 */
package org.pelrirel.android.v6.custom.view.queue;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import app.countdown.CountdownManager;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.custom.image.URLImageView;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.custom.view.SoundButton;

public abstract class BaseQueueView extends LinearLayout {

    public CountdownManager timer;
    public LinearLayout firstRow;
    public LinearLayout secondRow;
    public SoundButton reduceButton;
    public View divider;
    public IOButton boostButton;
    public URLImageView boostImage;

    public BaseQueueView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.build_queue_layout, this, true);

        firstRow = findViewById(R.id.first_row);
        firstRow.setVisibility(VISIBLE);
        secondRow = findViewById(R.id.second_row);
        secondRow.setVisibility(GONE);
        divider = findViewById(R.id.component_divider);
        boostButton = findViewById(R.id.build_queue_btn_boost);
        boostImage = findViewById(R.id.boost_image);
        reduceButton = findViewById(R.id.reduce_button);
    }

    public LinearLayout getFirstRow() {
        return firstRow;
    }

    public LinearLayout getSecondRow() {
        return secondRow;
    }

    public CountdownManager getTimer() {
        return timer;
    }

    public void setTimer(CountdownManager timer) {
        // Only the first non-null assignment sticks. Later calls, even with a different manager,
        // are ignored.
        if (this.timer == null) {
            this.timer = timer;
        }
    }

    /**
     * Both rows are emptied before refilling. For example, a size of 4 leaves the second row GONE,
     * and a size of 5 makes it VISIBLE.
     */
    public void setupRows(int size) {
        firstRow.removeAllViews();
        firstRow.setVisibility(VISIBLE);
        secondRow.removeAllViews();
        final int secondRowVisibility = size <= 4 ? GONE : VISIBLE;
        secondRow.setVisibility(secondRowVisibility);
    }

}
