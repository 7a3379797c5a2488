/*
 * Compound view that inflates a medal image and a count label into itself, then sets the image and
 * shows the count only when it exceeds one.
 */
package org.pelrirel.android.v6.custom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.drasato.pocketkingdom.R;

public class ImageWithNumber extends RelativeLayout {

    public TextView countText;
    public ImageView medalImage;

    public ImageWithNumber(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public ImageWithNumber(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public final void init() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attaches the layout to this view, so the two lookups below find its children; both ids
        // must exist in that layout.
        inflater.inflate(R.layout.profile_battels_of_the_day, this, true);
        medalImage = (ImageView) findViewById(R.id.battles_of_the_day_medal);
        countText = (TextView) findViewById(R.id.battles_of_the_day_count);
    }

    public void setImage(int image) {
        medalImage.setImageResource(image);
    }

    public void setNumber(int number) {
        // Values of 1 or less, including 0 and negatives, hide the label; 3 shows "3".
        if (number <= 1) {
            countText.setVisibility(GONE);
        } else {
            countText.setText(String.valueOf(number));
            countText.setVisibility(VISIBLE);
        }
    }
}
