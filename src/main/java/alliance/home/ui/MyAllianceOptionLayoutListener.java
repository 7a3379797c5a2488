/*
 * A one-shot global layout listener. After the list has laid out its rows, it removes itself and
 * shows a tutorial arrow on the title text of the option at optionIndex.
 */
package alliance.home.ui;

import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.drasato.pocketkingdom.R;

public class MyAllianceOptionLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final AllianceHomeScreen screen;
    public final ViewTreeObserver observer;
    public final int optionIndex;

    public MyAllianceOptionLayoutListener(AllianceHomeScreen screen, ViewTreeObserver observer, int optionIndex) {
        this.screen = screen;
        this.observer = observer;
        this.optionIndex = optionIndex;
    }

    @Override
    public void onGlobalLayout() {
        // Global layout fires on every layout pass, so removing the listener first keeps the arrow
        // from being drawn repeatedly.
        observer.removeOnGlobalLayoutListener(this);
        // optionIndex comes from indexOfId, and the cast needs the row's root view to be a
        // RelativeLayout.
        RelativeLayout itemView = (RelativeLayout) screen.getVisibleChildView(optionIndex);
        TextView text = itemView.findViewById(R.id.my_alliance_option_tv);
        screen.navHelper.showArrow(text, 1, 2, screen.getCallbackFragmentManager(), false, true);
    }
}
