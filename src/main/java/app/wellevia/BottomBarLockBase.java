/*
 * Sets one bottom bar item to its locked or unlocked look. It grays the icon and text and shows
 * the padlock circle when locked. A locked item gets the lock dialog wired to its padlock and
 * icon; an unlocked item gets the default click listener on its icon.
 */
package app.wellevia;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.GlobalData;
import org.pelrirel.android.v6.util.LevelsReward;

public abstract class BottomBarLockBase extends WelleViaBase {
    @SuppressLint("ClickableViewAccessibility")
    public void setupLockedItem(View itemView, final boolean locked,
                                   LevelsReward reward, GlobalData.LockedFeatureInfo lockInfo,
                                   FragmentManager fragmentManager,
                                   View.OnClickListener defaultClicker) {
        // A null item does nothing; missing child views are tolerated, because every helper below
        // checks for null.
        if (itemView == null) return;

        ImageView iv = itemView.findViewById(R.id.bottom_bar_menu_item_image);
        this.setImageGrayscale(iv, locked);

        // Generic setup for bottom bar items
        TextView tv = itemView.findViewById(R.id.bottom_bar_menu_item_text);
        setTextLocked(tv, locked);

        View padlockCircle = itemView.findViewById(R.id.padlock_circle);
        setViewVisible(padlockCircle, locked);

        if (iv != null) {
            if (locked) {
                // When locked, lockInfo must be non-null, because showWelleViaDialog reads its
                // title and description. The dialog opener becomes the click listener of both the
                // padlock circle and the icon.
                showWelleViaDialog(reward, lockInfo, fragmentManager, padlockCircle, iv);
                // The listener consumes every touch and calls performClick only for ACTION_UP
                // inside the view's bounds. With a width of 100, a release at x=50 opens the
                // dialog, while a release dragged out to x=120 does nothing.
                iv.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if(event.getAction() == MotionEvent.ACTION_UP && event.getX() > 0f && event.getX() < v.getWidth() && event.getY() > 0f && event.getY() < v.getHeight() ) {
                            v.performClick();
                        }
                        return true;
                    }
                });
            }
            else {
                // A touch listener left by an earlier locked call stays on the icon, and its
                // in-bounds ACTION_UP then triggers this default clicker through performClick.
                iv.setOnClickListener(defaultClicker);
            }
        }
    }
}
