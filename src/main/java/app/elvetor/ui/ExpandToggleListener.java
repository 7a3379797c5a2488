package app.elvetor.ui;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

/**
 * Expands the section's long description with an arrow animation,
 * or hands the click to {@code rotateArrow} when it is already shown.
 */
public final class ExpandToggleListener implements View.OnClickListener {

    /** The section for which this listener applies. */
    public final ElvetorFragment section;

    /**
     * Creates a new toggle listener.
     *
     * @param section   the section whose long description is toggled
     */
    public ExpandToggleListener(final ElvetorFragment section)
    {
        super();
        this.section = section;
    }

    // interface View.OnClickListener

    @Override
    public final void onClick(View v) {
        Intrinsics.checkNotNullParameter(section, "this$0");
        TextView longDescription = section.longDescription;
        // When the section has no long description view, the click does nothing.
        if (longDescription != null) {
            // expand the long description when it is collapsed
            if (longDescription.getHeight() == 0) {
                // A height of 0 counts as collapsed, so the view is grown to its wrapped content
                // height.
                section.animateHeight(longDescription, ViewGroup.LayoutParams.WRAP_CONTENT);
                // The arrow turns from 180 to 0 degrees about its own centre over 300 ms.
                // Fill-after keeps the final angle once the animation ends.
                final RotateAnimation ra = new RotateAnimation(180.0f, 0.0f,
                        Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                ra.setDuration(300);
                ra.setFillAfter(true);
                v.startAnimation(ra);
            } else {
                // When the description is already open, collapsing and the arrow turn are left to
                // rotateArrow.
                section.rotateArrow(v);
            }
        }
    }


}
