/*
 * Once the row's size is known, makes sure the row is fully visible inside the ScrollView,
 * scrolling to it if it is not, and then has QuestArrows draw the glow at that size.
 */
package app.tutorial;

import android.graphics.Rect;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import app.animation.flash.FlaPlayer;
import app.ui.helpers.ViewHolders;

public class GlowPositionListener implements ViewHolders.SizeCallback {

    public final QuestArrows owner;
    public final ViewGroup group;
    public final ScrollView scrollView;
    public final SparseArray<FlaPlayer> glowStates;

    public GlowPositionListener(QuestArrows owner, ViewGroup group, ScrollView scrollView, SparseArray<FlaPlayer> glowStates) {
        this.owner = owner;
        this.group = group;
        this.scrollView = scrollView;
        this.glowStates = glowStates;
    }

    @Override
    public void onSizeReady(int w, int h) {
        final View row = group;
        final ScrollView scroll = scrollView;
        final Rect hitRect = new Rect();
        scroll.getHitRect(hitRect);

        // getLocalVisibleRect overwrites hitRect with the row's visible part in its own
        // coordinates. A partly clipped row yields a smaller height, and a hidden row yields
        // false.
        final boolean isVisible = row.getLocalVisibleRect(hitRect) && hitRect.height() >= row.getHeight();
        if (!isVisible) {
            scroll.requestChildFocus(group, group);
        }

        owner.showGlow(w, h, group, glowStates);
    }
}
