/*
 * Swaps the layout's main animation when run. The current FlaDrawable is disposed, and a new one
 * is built from the given FLAAnimationEntity through playEntity. It gets a frame speed when
 * startFrame is zero or more, takes the listener and plays from frame 0, and then the layout's
 * animation listener is told about it. Unlike AddLayerTask, it replaces layout.animation instead
 * of adding to the animations list.
 */
package app.animation;

import app.animation.flash.AppUtils;
import app.animation.flash.FlaDrawable;
import app.animation.flash.FlaPlayer;

import org.pelrirel.android.v6.animation.AnimationLayerFrameLayout;
import org.pelrirel.android.v6.animation.flashanimation.FLAAnimationEntity;

public class ReplaceLayerTask implements Runnable {
    public final AnimationLayerFrameLayout layout;
    public final AppUtils.FlashAnimationRequest layerFactory;
    public final FLAAnimationEntity entity;
    public final int startFrame;
    public final FlaPlayer.FlaPlayerListener layerType;

    public ReplaceLayerTask(AnimationLayerFrameLayout layoutathhop,
        AppUtils.FlashAnimationRequest layerFactoryathhop,
        FLAAnimationEntity entityathhop,
        int startFrameathhop,
        FlaPlayer.FlaPlayerListener layerTypeathhop) {
        this.layout = layoutathhop;
        this.layerFactory = layerFactoryathhop;
        this.entity = entityathhop;
        this.startFrame = startFrameathhop;
        this.layerType = layerTypeathhop;
    }

    @Override
    public void run() {
        // The old drawable is disposed and the field is cleared before the new one is built, so
        // the old one is already released even if playEntity throws.
        if (this.layout.animation != null) {
            this.layout.animation.dispose();
            this.layout.animation = null;
        }
        this.layout.animation = (FlaDrawable) this.layerFactory.playEntity(this.layout, this.entity);
        if (this.startFrame >= 0) {
            this.layout.animation.rootLayer.setFrameSpeed(this.startFrame);
        }
        this.layout.animation.listener = this.layerType;
        this.layout.animation.playFrom(0);
        AnimationLayerFrameLayout.AnimationListener callback = this.layout.animationListener;
        if (callback != null) {
            callback.onAnimation(this.layout.animation);
        }
    }
}
