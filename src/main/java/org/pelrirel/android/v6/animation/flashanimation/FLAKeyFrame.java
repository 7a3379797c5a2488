/*
 * Holds one key frame of a timeline: the frame it starts on, how many frames it lasts, whether to
 * tween toward the next key frame and with what easing weight, and its position, rotation, scale,
 * skew and alpha. All values are set once by the constructor and only read through getters.
 * FLATimeline sums the durations into its frame count and reads the other values when it
 * interpolates.
 */
package org.pelrirel.android.v6.animation.flashanimation;

import java.io.Serializable;

public class FLAKeyFrame implements Serializable
{
    private float  alphaVal;
    /**
     * Number of frames this key frame covers; FLATimeline adds it to numberOfFrames and treats
     * frames from frameIndex up to frameIndex plus this duration as belonging to this key frame.
     */
    private int    frameDuration;
    private int    frameIndex;
    /**
     * Zero gives plain interpolation; a positive value blends toward a slow-start curve and a
     * negative one toward a fast-start curve, by its absolute value.
     */
    private float  interpolationWeight;
    private float  positionXVal;
    private float  positionYVal;
    /**
     * FLATimeline compares rotation gaps against pi and wraps by 2 pi, so the value is read as
     * radians.
     */
    private float  rotationVal;
    private float  scaleXVal;
    private float  scaleYVal;
    private float  skewXVal;
    private float  skewYVal;
    private boolean shouldInterpolate;

    public FLAKeyFrame(int frameIndex, int duration, boolean shouldInterpolate, float interpolationWeight,
            float positionX, float positionY, float rotation, float scaleX, float scaleY, float skewX, float skewY,
            float alpha)
    {
        this.frameIndex = frameIndex;
        this.frameDuration = duration;
        this.shouldInterpolate = shouldInterpolate;
        this.interpolationWeight = interpolationWeight;
        this.positionXVal = positionX;
        this.positionYVal = positionY;
        this.rotationVal = rotation;
        this.scaleXVal = scaleX;
        this.scaleYVal = scaleY;
        this.skewXVal = skewX;
        this.skewYVal = skewY;
        this.alphaVal = alpha;
    }

    public float getAlpha()
    {
        return this.alphaVal;
    }

    public int getDuration()
    {
        return this.frameDuration;
    }

    public int getFrameIndex()
    {
        return this.frameIndex;
    }

    public float getInterpolationWeight()
    {
        return this.interpolationWeight;
    }

    public float getPositionX()
    {
        return this.positionXVal;
    }

    public float getPositionY()
    {
        return this.positionYVal;
    }

    public float getRotation()
    {
        return this.rotationVal;
    }

    public float getScaleX()
    {
        return this.scaleXVal;
    }

    public float getScaleY()
    {
        return this.scaleYVal;
    }

    public float getSkewX()
    {
        return this.skewXVal;
    }

    public float getSkewY()
    {
        return this.skewYVal;
    }

    public boolean shouldInterpolate()
    {
        return this.shouldInterpolate;
    }
}
