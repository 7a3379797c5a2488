/*
 * Mutable holder for a deferred layer: the request that builds it, its listener and an index, the
 * same values AddLayerTask takes. The constructor order is factory, listener, index, unlike
 * AddLayerTask's factory, index, listener.
 */
package app.animation;

import app.animation.flash.AppUtils;
import app.animation.flash.FlaPlayer;

public class PendingLayer {
    public FlaPlayer.FlaPlayerListener layerType;

    public AppUtils.FlashAnimationRequest layerFactory;

    public int layerIndex;

    public PendingLayer(AppUtils.FlashAnimationRequest layerFactoryathhop,
        FlaPlayer.FlaPlayerListener layerTypeathhop,
        int layerIndexathhop) {
        this.layerType = layerTypeathhop;
        this.layerFactory = layerFactoryathhop;
        this.layerIndex = layerIndexathhop;
    }
}
