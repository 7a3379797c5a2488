/*
 * Plays one element's key frames against the wall clock. addKeyFrame appends key frames and grows
 * the total frame count, and gotoFrame or restart anchors startTime. Each updateFrame call turns
 * elapsed milliseconds into a frame number, handles looping, repeats or finishing, then has
 * updateKeyFrame pick the key frame covering that frame. The getInterpolated* methods and
 * interpolate then blend that key frame with the next one. Frame count, current frame and current
 * key frame are shared state, so loop and end frames should be set after key frames are added, and
 * a position set before the first updateFrame.
 */
package org.pelrirel.android.v6.animation.flashanimation;

import java.io.Serializable;
import java.util.ArrayList;

import game.client.app.core.common.utils.DialogUtils;

public class FLATimeline implements Serializable
{
    private static final long serialVersionUID = 6721854116144905561L;
    /**
     * Set in addKeyFrame from the frame time in effect at that moment; setFrameRate does not
     * recompute it.
     */
    private long                    animationDuration;
    private int                     currentFrame;
    private int                     currentKeyFrame;
    /**
     * Starts at 1 and counts passes already begun; updateFrame compares it with repeatCount - 1.
     */
    private int                     currentRepeatCount;
    private int                     elementType;
    /**
     * -1 means no end frame, so only numberOfFrames ends a pass.
     */
    private int                     endFrame;
    private float                   height;
    private boolean                 hasFinished;
    private int                     loopStartFrame;
    /**
     * Sum of the durations of all added key frames.
     */
    private int                     numberOfFrames;
    /**
     * Milliseconds per frame, the integer result of 1000 / frameRate; 33 for the default 30.
     */
    private long                    frameTime;
    private int                     frameRate;
    private ArrayList<FLAKeyFrame>  keyFrames;
    private String                  elementName;
    private int                     repeatCount;
    /**
     * Clock time at which frame 0 would have shown; moved back by currentFrame * frameTime
     * whenever a frame is jumped to, so elapsed time maps to that frame.
     */
    private long                    startTime;
    private boolean                 shouldLoop;
    private float                   width;

    public FLATimeline()
    {
        this.keyFrames = new ArrayList<FLAKeyFrame>();
        this.elementName = "";
        this.currentFrame = 0;
        this.numberOfFrames = 0;
        this.endFrame = -1;
        this.hasFinished = false;
        this.shouldLoop = false;
        this.currentRepeatCount = 1;
        this.repeatCount = -1;
        this.currentKeyFrame = 0;
        this.loopStartFrame = 0;
        this.frameRate = 30;
        this.frameTime = 33;
    }

    public FLATimeline(String elementName, int elementType)
    {
        this();
        this.elementName = elementName;
        this.elementType = elementType;
    }

    /**
     * Counts key frames whose last covered frame lies before currentFrame and stops at the first
     * that reaches it. Example: key frames at 0 lasting 10 and at 10 lasting 5, with currentFrame
     * 12: the first gives 10 < 12 so the index becomes 1, the second gives 15 >= 12 and the index
     * stays 1. At currentFrame 10 the first key frame still matches, since the test is >=.
     */
    public void updateKeyFrame()
    {
        // Reset so the scan always starts from the first key frame, whether time moved forward or
        // back.
        this.currentKeyFrame = 0;
        for (int i = 0; i < this.keyFrames.size(); i++)
        {
            FLAKeyFrame frame = this.keyFrames.get(i);
            int frameIndex = frame.getFrameIndex();
            if (frame.getDuration() + frameIndex >= this.currentFrame)
            {
                return;
            }
            else
            {
                this.currentKeyFrame++;
            }
        }
    }

    public void setLoopStartFrame(int loopStartFrame)
    {
        this.loopStartFrame = loopStartFrame;
        if (this.numberOfFrames != 0)
        {
            // Wraps the start into the frame range, e.g. 45 with 40 frames gives 5; while no key
            // frames exist the value is kept unwrapped.
            this.loopStartFrame %= this.numberOfFrames;
        }
    }

    public void setRepeatCount(int repeatCount)
    {
        this.repeatCount = repeatCount;
    }

    public void setShouldLoop(boolean shouldLoop)
    {
        this.shouldLoop = shouldLoop;
    }

    /**
     * Advances the timeline from the clock and returns true only when this call wrapped back to
     * loopStartFrame. Nothing changes until the rounded frame number differs from currentFrame.
     */
    public boolean updateFrame()
    {
        boolean hasLooped = false;
        // Elapsed time over frame time, rounded to the nearest frame: 100 ms at 33 ms per frame
        // gives 3.03 + 0.5, truncated to 3.
        int frameIndex = (int) (((float) (System.currentTimeMillis() - this.startTime) / this.frameTime) + 0.5);

        if (frameIndex != this.currentFrame)
        {
            this.currentFrame = frameIndex;

            // A pass ends on running past the last frame or, when an end frame is set, on reaching
            // it.
            if (this.currentFrame >= this.numberOfFrames || (this.endFrame >= 0 && this.currentFrame >= this.endFrame))
            {
                if (this.shouldLoop)
                {
                    // A repeat count of -1 loops forever
                    if (this.repeatCount != -1)
                    {
                        // With repeatCount 3: the first end raises the count from 1 to 2 and
                        // loops, the second end clears shouldLoop but still loops, and the third
                        // end finishes, giving three passes.
                        if (this.currentRepeatCount < this.repeatCount - 1)
                        {
                            this.currentRepeatCount++;
                        }
                        else
                        {
                            this.shouldLoop = false;
                        }
                    }

                    hasLooped = true;
                    this.currentFrame = this.loopStartFrame;
                    // Re-anchors the clock so the next computed frame continues from
                    // loopStartFrame instead of jumping.
                    this.startTime = System.currentTimeMillis() - this.currentFrame * this.frameTime;
                }
                else
                {
                    // Clamps to the last frame and marks the timeline finished; since startTime is
                    // not moved, later calls compute larger frames and land here again.
                    this.currentFrame = this.numberOfFrames - 1;
                    this.hasFinished = true;
                }
            }
            // Runs after any frame change, including a wrap or clamp, so the interpolation getters
            // see the key frame matching currentFrame.
            this.updateKeyFrame();
        }
        return hasLooped;
    }

    public void addKeyFrame(FLAKeyFrame keyFrame)
    {
        this.keyFrames.add(keyFrame);
        // updateKeyFrame scans key frames in list order against their own frameIndex, so they
        // should be added in increasing frame order.
        this.numberOfFrames += keyFrame.getDuration();
        this.animationDuration = this.numberOfFrames * this.frameTime;
    }

    /**
     * Pairs the current key frame with the next one as the tween target; on the last key frame
     * both are the same. The other getInterpolated* methods follow this pattern for their own
     * value.
     */
    public float getInterpolatedAlpha()
    {
        FLAKeyFrame startKeyFrame = this.keyFrames.get(this.currentKeyFrame);
        FLAKeyFrame endKeyFrame;
        if (this.currentKeyFrame < this.keyFrames.size() - 1)
        {
            endKeyFrame = this.keyFrames.get(this.currentKeyFrame + 1);
        }
        else
        {
            endKeyFrame = startKeyFrame;
        }
        return this.interpolate(startKeyFrame.getAlpha(), endKeyFrame.getAlpha());
    }

    public float getInterpolatedX()
    {
        FLAKeyFrame startKeyFrame = this.keyFrames.get(this.currentKeyFrame);
        FLAKeyFrame endKeyFrame;
        if (this.currentKeyFrame < this.keyFrames.size() - 1)
        {
            endKeyFrame = this.keyFrames.get(this.currentKeyFrame + 1);
        }
        else
        {
            endKeyFrame = startKeyFrame;
        }
        return this.interpolate(startKeyFrame.getPositionX(), endKeyFrame.getPositionX());
    }

    public float getInterpolatedY()
    {
        FLAKeyFrame startKeyFrame = this.keyFrames.get(this.currentKeyFrame);
        FLAKeyFrame endKeyFrame;
        if (this.currentKeyFrame < this.keyFrames.size() - 1)
        {
            endKeyFrame = this.keyFrames.get(this.currentKeyFrame + 1);
        }
        else
        {
            endKeyFrame = startKeyFrame;
        }
        return this.interpolate(startKeyFrame.getPositionY(), endKeyFrame.getPositionY());
    }

    public float getInterpolatedRotation()
    {
        FLAKeyFrame startKeyFrame = this.keyFrames.get(this.currentKeyFrame);
        FLAKeyFrame endKeyFrame;
        if (this.currentKeyFrame < this.keyFrames.size() - 1)
        {
            endKeyFrame = this.keyFrames.get(this.currentKeyFrame + 1);
        }
        else
        {
            endKeyFrame = startKeyFrame;
        }

        float startAngle = startKeyFrame.getRotation();
        float endAngle = endKeyFrame.getRotation();

        // Takes the shorter way round: from 0.1 to 6.0 the gap 5.9 exceeds pi, so 0.1 becomes
        // about 6.38 and the tween runs from 6.38 down to 6.0 instead of across the whole circle.
        if (Math.abs(endAngle - startAngle) > Math.PI)
        {
            if (endAngle > startAngle)
            {
                startAngle += 2 * Math.PI;
            }
            else
            {
                endAngle += 2 * Math.PI;
            }
        }

        float angle = this.interpolate(startAngle, endAngle);

        // Values outside 0 to 2 pi are reduced with %, which in Java keeps the dividend's sign:
        // about 6.38 becomes about 0.1, while a negative angle stays negative within one turn.
        // Adding 0.0F turns a negative zero into positive zero.
        if (!(angle >= 0 && angle <= 6.2831855F))
        {
            angle = angle % -6.2831855F + 0.0F;
        }

        return angle;
    }

    public float getInterpolatedScaleX()
    {
        FLAKeyFrame startKeyFrame = this.keyFrames.get(this.currentKeyFrame);
        FLAKeyFrame endKeyFrame;
        if (this.currentKeyFrame < this.keyFrames.size() - 1)
        {
            endKeyFrame = this.keyFrames.get(this.currentKeyFrame + 1);
        }
        else
        {
            endKeyFrame = startKeyFrame;
        }
        return this.interpolate(startKeyFrame.getScaleX(), endKeyFrame.getScaleX());
    }

    public float getInterpolatedScaleY()
    {
        FLAKeyFrame startKeyFrame = this.keyFrames.get(this.currentKeyFrame);
        FLAKeyFrame endKeyFrame;
        if (this.currentKeyFrame < this.keyFrames.size() - 1)
        {
            endKeyFrame = this.keyFrames.get(this.currentKeyFrame + 1);
        }
        else
        {
            endKeyFrame = startKeyFrame;
        }
        return this.interpolate(startKeyFrame.getScaleY(), endKeyFrame.getScaleY());
    }

    public float getInterpolatedSkewX()
    {
        FLAKeyFrame startKeyFrame = this.keyFrames.get(this.currentKeyFrame);
        FLAKeyFrame endKeyFrame;
        if (this.currentKeyFrame < this.keyFrames.size() - 1)
        {
            endKeyFrame = this.keyFrames.get(this.currentKeyFrame + 1);
        }
        else
        {
            endKeyFrame = startKeyFrame;
        }
        return this.interpolate(startKeyFrame.getSkewX(), endKeyFrame.getSkewX());
    }

    public float getInterpolatedSkewY()
    {
        FLAKeyFrame startKeyFrame = this.keyFrames.get(this.currentKeyFrame);
        FLAKeyFrame endKeyFrame;
        if (this.currentKeyFrame < this.keyFrames.size() - 1)
        {
            endKeyFrame = this.keyFrames.get(this.currentKeyFrame + 1);
        }
        else
        {
            endKeyFrame = startKeyFrame;
        }
        return this.interpolate(startKeyFrame.getSkewY(), endKeyFrame.getSkewY());
    }

    public String getElementName()
    {
        return this.elementName;
    }

    public int getElementType()
    {
        return this.elementType;
    }

    /**
     * This function interpolates the given values according to the shouldInterpolate and
     * interpolationWeight parameters of the timeline's current key frame.
     * 
     * @param start : The start value
     * @param end : The end value
     * @return : The interpolated value
     */
    public float interpolate(float start, float end)
    {
        FLAKeyFrame currentKeyFrame = this.keyFrames.get(this.currentKeyFrame);
        // Tweens only when the current key frame asks for it and has a next key frame; otherwise
        // the start value is held for the key frame's whole span.
        if (currentKeyFrame.shouldInterpolate() && this.currentKeyFrame < this.keyFrames.size() - 1)
        {
            // Progress through the key frame, divided by duration + 1: frameIndex 10, duration 5,
            // currentFrame 12 gives 2 / 6, about 0.33. Since updateKeyFrame picks a key frame with
            // currentFrame at most frameIndex + duration, t stays below 1.
            float t = (this.currentFrame - currentKeyFrame.getFrameIndex()) / (currentKeyFrame.getDuration() + 1.0f);

            float weight = currentKeyFrame.getInterpolationWeight();
            float linear = DialogUtils.lerp(start, end, t);
            if (weight == 0)
            {
                return linear;
            }
            else if (weight > 0)
            {
                // Slow-start curve t squared: from 0 to 9 at t = 1/3 gives 1, then blended with
                // the linear value by weight.
                float slowStartVal = start + t * t * (end - start);
                return DialogUtils.lerp(linear, slowStartVal, weight);
            }
            else
            {
                // Fast-start curve (2 - t) * t: from 0 to 9 at t = 1/3 gives 5, then blended with
                // the linear value by the weight's magnitude.
                float fastStartVal = start - (t - 2) * t * (end - start);
                return DialogUtils.lerp(linear, fastStartVal, Math.abs(weight));
            }
        }
        else
        {
            return start;
        }
    }

    public ArrayList<FLAKeyFrame> getKeyFrames()
    {
        return this.keyFrames;
    }

    public boolean isFinished()
    {
        return this.hasFinished;
    }

    /**
     * Re-anchors the clock at the current frame and clears the finished flag, so playback resumes
     * from where it stands.
     */
    public void replayCurrentFrame()
    {
        this.gotoFrame(this.currentFrame);
        this.hasFinished = false;
    }

    public void gotoFrame(int frame)
    {
        this.currentFrame = 0;
        if (this.numberOfFrames > 0)
        {
            // Wraps the target into the frame range; with no key frames the frame stays 0.
            this.currentFrame = frame % this.numberOfFrames;
        }
        this.updateKeyFrame();
        // Back-dates startTime so updateFrame's elapsed-time calculation yields this frame next.
        this.startTime = System.currentTimeMillis() - this.currentFrame * this.frameTime;
        this.hasFinished = false;
    }

    public void restart()
    {
        // Starts over from loopStartFrame, not frame 0; currentRepeatCount is not reset here.
        this.gotoFrame(this.loopStartFrame);
        this.hasFinished = false;
    }

    public void setElementName(String elementName)
    {
        this.elementName = elementName;
    }

    public void setEndFrame(int endFrame)
    {
        // Negative input clears the end frame; a value of 0 or more is wrapped by numberOfFrames,
        // and is ignored while no key frames exist, keeping the previous end frame.
        if (endFrame < 0)
        {
            this.endFrame = -1;
        }
        else if (this.numberOfFrames > 0)
        {
            this.endFrame = endFrame % this.numberOfFrames;
        }
    }

    public void setFrameRate(int frameRate)
    {
        this.frameRate = frameRate;
        // Integer division, so 30 fps gives 33 ms and 60 gives 16; a frame rate of 0 throws
        // ArithmeticException. animationDuration keeps the old frame time until another key frame
        // is added.
        this.frameTime = (1000 / frameRate);
    }
}
