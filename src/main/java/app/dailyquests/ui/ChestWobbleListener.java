/*
 * Repeats a chest's wobble: when a rotation ends and repeat is set, it starts another 10-degree
 * rotation on the same view.
 */
package app.dailyquests.ui;

import android.animation.Animator;
import android.view.View;

import app.ui.helpers.AnimationEndAdapter;

public class ChestWobbleListener extends AnimationEndAdapter {

    public final boolean repeat;
    public final View view;

    public ChestWobbleListener(DailyQuestsPrizesFragment fragment, boolean repeat, View view) {
        this.repeat = repeat;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (repeat) {
            // The view's property animator keeps its earlier duration, delay, interpolator and
            // listener, so this rotation also ends here.
            view.animate().rotationBy(10F).start();
        }
    }
}
