/*
 * Replaces the layout's main animation like ReplaceLayerTask, but the new drawable also gets a
 * loop start frame and starts from a chosen frame instead of 0. When run, it disposes the current
 * layout.animation and builds a new FlaDrawable from the entity through playEntity. It applies
 * startFrame through setFrameSpeed when that value is zero or more and sets the listener. It then
 * sets the loop start frame, plays from playSpeed and notifies the layout's animation listener.
 */
package app.animation;

import app.animation.flash.AppUtils;
import app.animation.flash.FlaDrawable;
import app.animation.flash.FlaPlayer;

import org.pelrirel.android.v6.animation.AnimationLayerFrameLayout;
import org.pelrirel.android.v6.animation.flashanimation.FLAAnimationEntity;

public class ReplaceLayerWithDelayTask implements Runnable {
    public final AnimationLayerFrameLayout layout;
    public final AppUtils.FlashAnimationRequest layerFactory;
    public final FLAAnimationEntity entity;
    public final int startFrame;
    public final FlaPlayer.FlaPlayerListener layerType;
    public final int frameRate;
    public final int playSpeed;

    public ReplaceLayerWithDelayTask(AnimationLayerFrameLayout layoutathhop,
        AppUtils.FlashAnimationRequest layerFactoryathhop,
        FLAAnimationEntity entityathhop,
        int startFrameathhop,
        FlaPlayer.FlaPlayerListener layerTypeathhop,
        int frameRateathhop,
        int playSpeedathhop) {
        this.layout = layoutathhop;
        this.layerFactory = layerFactoryathhop;
        this.entity = entityathhop;
        this.startFrame = startFrameathhop;
        this.layerType = layerTypeathhop;
        this.frameRate = frameRateathhop;
        this.playSpeed = playSpeedathhop;
    }

    @Override
    public void run() {
        if (this.layout.animation != null) {
            this.layout.animation.dispose();
            this.layout.animation = null;
        }
        this.layout.animation = (FlaDrawable) this.layerFactory.playEntity(this.layout, this.entity);
        if (this.startFrame >= 0) {
            this.layout.animation.rootLayer.setFrameSpeed(this.startFrame);
        }
        this.layout.animation.listener = this.layerType;
        // Here frameRate is applied as the loop start frame and playSpeed as the frame handed to
        // playFrom.
        this.layout.animation.setLoopStartFrame(this.frameRate);
        this.layout.animation.playFrom(this.playSpeed);
        AnimationLayerFrameLayout.AnimationListener callback = this.layout.animationListener;
        if (callback != null) {
            callback.onAnimation(this.layout.animation);
        }
    }
}
