/*
 * After a layout pass, queues a reward-explosion flash animation over each of the first childCount
 * children of the host's resourcesPanel. It hides every child but the first, then shows the hidden
 * ones one at a time through the host's animationHolder. Positions come from each child's
 * on-screen rectangle, which is why this waits for layout.
 */
package tutorial;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import net.drasato.pocketkingdom.R;

import app.animation.PendingLayer;
import app.animation.flash.AppUtils;

public class RewardExplosionListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final RewardTutorialDialog host;
    /**
     * Must not exceed the number of children in resourcesPanel, because getChildAt is read for
     * every index below it.
     */
    public final int childCount;

    public RewardExplosionListener(RewardTutorialDialog host, int i) {
        this.host = host;
        this.childCount = i;
    }

    public void onGlobalLayout() {
        for (int i = 0; i < this.childCount; i++) {
            View childAt = this.host.resourcesPanel.getChildAt(i);
            // The first child stays visible. The others are set to View.INVISIBLE, which keeps
            // their place in the layout.
            if (i > 0) {
                childAt.setVisibility(View.INVISIBLE);
            }
            Rect rect = new Rect();
            childAt.getGlobalVisibleRect(rect);
            AppUtils.FlashAnimationRequest flashAnimationRequest = new AppUtils.FlashAnimationRequest(R.raw.reward_explosion);
            // endX and endY take the child's width and height, while startX and startY take its
            // on-screen top-left corner.
            flashAnimationRequest.endX = (float) childAt.getWidth();
            flashAnimationRequest.endY = (float) childAt.getHeight();
            // The flash animation is asked to run at 30 frames per second.
            flashAnimationRequest.frameRate = 30;
            flashAnimationRequest.startX = (float) rect.left;
            flashAnimationRequest.startY = (float) rect.top;
            this.host.animationHolder.pendingLayers.add(new PendingLayer(flashAnimationRequest, null, -1));
        }
        // Shows the next hidden child, then runs again after 200 ms.
        final Runnable runnable = new Runnable() {
            public void run() {
                int i = 0;
                while (i < RewardExplosionListener.this.childCount) {
                    View childAt = RewardExplosionListener.this.host.resourcesPanel.getChildAt(i);
                    if (childAt.getVisibility() == View.INVISIBLE) {
                        childAt.setVisibility(View.VISIBLE);
                        break;
                    }
                    i++;
                }
                // Reschedules itself on every run, including runs where no hidden child was left.
                // With childCount 3, the first run shows child 1 and the next shows child 2.
                RewardExplosionListener.this.host.animationHolder.playNext(this, 200);
            }
        };
        this.host.animationHolder.playNext(runnable, 200);
    }
}
