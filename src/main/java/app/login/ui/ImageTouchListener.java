/*
 * Touch listener that gives an ImageView a pressed look and turns a release inside its bounds into
 * a click. Every branch casts the view, so it must only be attached to ImageViews.
 */
package app.login.ui;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

public class ImageTouchListener implements View.OnTouchListener {
    public final VillageFragment fragment;

    public ImageTouchListener(VillageFragment villageFragment) {
        fragment = villageFragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The image is dimmed while pressed and restored on release or when the touch leaves it
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                ((ImageView) v).setImageAlpha(215);
                ((ImageView) v).setColorFilter(Color.rgb(123, 123, 123), PorterDuff.Mode.MULTIPLY);
                break;
            case MotionEvent.ACTION_MOVE:
                // Bounds are exclusive at both ends in view-local coordinates. On a 100 px wide
                // view, an x of 0 or 100 counts as outside and restores the normal look.
                if(event.getX() > 0 && event.getX() < v.getWidth() && event.getY() > 0 && event.getY() < v.getHeight()){
                    ((ImageView) v).setImageAlpha(215);
                    ((ImageView) v).setColorFilter(Color.rgb(123, 123, 123), PorterDuff.Mode.MULTIPLY);
                } else {
                    ((ImageView) v).setImageAlpha(255);
                    ((ImageView) v).clearColorFilter();
                }
                break;
            case MotionEvent.ACTION_UP:
                ((ImageView) v).setImageAlpha(255);
                ((ImageView) v).clearColorFilter();
                // A release outside the bounds ends the press without a click, so the user can
                // cancel by dragging off the image.
                if(event.getX() > 0 && event.getX() < v.getWidth() && event.getY() > 0 && event.getY() < v.getHeight()){
                    v.performClick();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                ((ImageView) v).setImageAlpha(255);
                ((ImageView) v).clearColorFilter();
                break;
            default:
                ((ImageView) v).setImageAlpha(255);
                ((ImageView) v).clearColorFilter();
                break;
        }
        // Returning true for DOWN keeps the following MOVE and UP events coming to this listener.
        return true;
    }
}
