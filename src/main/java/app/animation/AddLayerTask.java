/*
 * Adds one extra animation layer to an AnimationLayerFrameLayout when run. It builds a FlaDrawable
 * through the request's play, optionally sets its root layer's frame speed, and attaches the
 * listener. It then appends the drawable to the layout's animations list, starts it at frame 0 and
 * notifies the layout's animation listener.
 */
package app.animation;

import java.util.ArrayList;

import app.animation.flash.AppUtils;
import app.animation.flash.FlaDrawable;
import app.animation.flash.FlaPlayer;

import org.pelrirel.android.v6.animation.AnimationLayerFrameLayout;

public class AddLayerTask implements Runnable {
    public final AnimationLayerFrameLayout layout;
    public final AppUtils.FlashAnimationRequest layerFactory;
    public final int layerIndex;
    public final FlaPlayer.FlaPlayerListener layerType;

    public AddLayerTask(AnimationLayerFrameLayout layoutathhop,
        AppUtils.FlashAnimationRequest layerFactoryathhop,
        int layerIndexathhop,
        FlaPlayer.FlaPlayerListener layerTypeathhop) {
        this.layout = layoutathhop;
        this.layerFactory = layerFactoryathhop;
        this.layerIndex = layerIndexathhop;
        this.layerType = layerTypeathhop;
    }

    @Override
    public void run() {
        // The list is created lazily, so adding the first layer also allocates it.
        if (this.layout.animations == null) {
            this.layout.animations = new ArrayList<>();
        }
        FlaDrawable layer = (FlaDrawable) this.layerFactory.play(this.layout);
        // A negative layerIndex leaves the root layer's frame speed as the factory produced it.
        if (this.layerIndex >= 0) {
            layer.rootLayer.setFrameSpeed(this.layerIndex);
        }
        layer.listener = this.layerType;
        this.layout.animations.add(layer);
        layer.playFrom(0);
        // The callback receives the layout's main animation field, not the layer that was just
        // added.
        AnimationLayerFrameLayout.AnimationListener callback = this.layout.animationListener;
        if (callback != null) {
            callback.onAnimation(this.layout.animation);
        }
    }
}
