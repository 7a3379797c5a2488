package app.quests.ui;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

public class TopSnapSmoothScroller extends LinearSmoothScroller {

    /**
     * The fragment argument is ignored; only the context reaches LinearSmoothScroller.
     */
    public TopSnapSmoothScroller(QuestsFragment fragment, Context context) {
        super(context);
    }

    // Snaps the target item to the start of the list.
    @Override
    public int getVerticalSnapPreference() {
        return -1;
    }
}
