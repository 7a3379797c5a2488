/*
 * Starts the looping title glow once a size is known, 500 ms later. The glow spans the width minus
 * 10dp on each side, and the full height: with width 300 and 10dp equal to 20 px, endX is 260. The
 * previous animation on the layout is released first. The new drawable is stored in the fragment's
 * animation map under the glow resource id.
 */
package app.ui.list;

import app.animation.flash.AppUtils;
import app.animation.flash.FlaDrawable;
import app.ui.helpers.ViewHolders;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.animation.AnimationLayerFrameLayout;

public class TitleGlowListener implements ViewHolders.SizeCallback {

    public final AnimationLayerFrameLayout layout;
    public final AbstractView fragment;

    public TitleGlowListener(AbstractView fragment, AnimationLayerFrameLayout layout) {
        this.fragment = fragment;
        this.layout = layout;
    }


    @Override
    public void onSizeReady(final int width, final int height) {
        layout.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Skipped when the fragment is hidden or detached, because getResources needs an
                // attached fragment.
                if (!fragment.isHidden() && fragment.isAdded() && layout != null) {
                    int offset = fragment.getResources().getDimensionPixelSize(R.dimen.dp10);
                    int extraWidth = width - offset * 2;
                    AppUtils.FlashAnimationRequest request = new AppUtils.FlashAnimationRequest(R.raw.title_glow);
                    request.endX = extraWidth;
                    request.endY = height;
                    request.repeat = true;
                    request.frameRate = 24;
                    layout.release();
                    layout.setOnAnimation(new AnimationLayerFrameLayout.AnimationListener() {
                        @Override
                        public void onAnimation(FlaDrawable animation) {
                            fragment.getAnimations().put(R.raw.title_glow, animation);
                        }
                    });
                    layout.playAnimation(request, null, -1);
                }
            }
        }, 500);
    }
}
