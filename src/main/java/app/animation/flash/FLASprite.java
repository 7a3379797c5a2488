/*
 * Node in a tree of animated sprites, each optionally bound to an FLATimeline. update advances the
 * timelines top-down and marks nodes dirty. getMatrix then rebuilds a node's Android Matrix from
 * its timeline's interpolated translation, rotation, scale and skew and chains it onto the
 * parent's matrix. The playback setters, along with restart, gotoFrame and setLooping, apply the
 * same value to this node's timeline and recurse into every child.
 */
package app.animation.flash;

import android.graphics.Matrix;

import java.util.ArrayList;

import org.pelrirel.android.v6.animation.flashanimation.FLATimeline;

public class FLASprite {
    public ArrayList<FLASprite> children;
    public Matrix matrix;
    public FLASprite parent;
    public float[] rotateValues;
    public float[] scaleValues;
    public FLATimeline timeline;
    public float[] translateValues;
    /**
     * Set by update and cleared by getMatrix, so the matrix is rebuilt only after the timeline may
     * have moved; until the first update, the matrix stays null.
     */
    public boolean dirty;
    /**
     * One static scratch matrix serves every sprite, so its use is guarded by synchronizing on it.
     */
    public static final Matrix scratchMatrix;

    public FLASprite(String name, int index, FLATimeline timeline, FLASprite parent) {
        super();
        this.children = new ArrayList<>();
        this.timeline = timeline;
        this.parent = parent;
    }

    public FLASprite getChild(int index) {
        if (index < 0 || index >= this.children.size()) {
            return null;
        }
        return this.children.get(index);
    }

    /**
     * Multiplies this node's interpolated alpha by every ancestor's, so a parent at 0.5 and a
     * child at 0.5 give 0.25; nodes without a timeline contribute 1.
     */
    public float getAccumulatedScale() {
        float val = 1;
        if (this.timeline != null) {
            val = val * this.timeline.getInterpolatedAlpha();
        }
        if (this.parent != null) {
            val = val * this.parent.getAccumulatedScale();
        }
        return val;
    }

    public Matrix getMatrix() {
        if (this.dirty) {

            float tlX = 0;
            float tlY = 0;
            float rotation = 0;
            float skewX = 0;
            float skewY = 0;
            float tlScaleX = 1;
            float tlScaleY = 1;

            if (this.timeline != null) {
                tlX = this.timeline.getInterpolatedX();
                tlY = this.timeline.getInterpolatedY();
                rotation = this.timeline.getInterpolatedRotation();
                skewX = this.timeline.getInterpolatedSkewX();
                skewY = this.timeline.getInterpolatedSkewY();
                tlScaleX = this.timeline.getInterpolatedScaleX();
                tlScaleY = this.timeline.getInterpolatedScaleY();
            }

            // The three 3x3 arrays are row-major, as Matrix.setValues expects. They are allocated
            // once, and afterwards only the varying entries are overwritten, with indices 2 and 5
            // holding the translation.
            if (this.translateValues == null) {
                this.translateValues = new float[] {
                        1, 0, tlX,
                        0, 1, tlY,
                        0, 0, 1 };
            } else {
                this.translateValues[2] = tlX;
                this.translateValues[5] = tlY;
            }

            // Rotation goes straight into Math.cos and Math.sin, so the timeline must supply it in
            // radians.
            if (this.rotateValues == null) {
                this.rotateValues = new float[] {
                        (float)Math.cos(rotation), -(float)Math.sin(rotation), 0,
                        (float)Math.sin(rotation), (float)Math.cos(rotation), 0,
                        0, 0, 1,
                };
            } else {
                this.rotateValues[0] = (float)Math.cos(rotation);
                this.rotateValues[1] = -(float)Math.sin(rotation);
                this.rotateValues[3] = (float)Math.sin(rotation);
                this.rotateValues[4] = (float)Math.cos(rotation);
            }

            if (this.scaleValues == null) {
                this.scaleValues = new float[] {
                        tlScaleX, 0, 0,
                        0, tlScaleY, 0,
                        0, 0, 1,
                };
            } else {
                this.scaleValues[0] = tlScaleX;
                this.scaleValues[4] = tlScaleY;
            }

            if (this.matrix == null) {
                this.matrix = new Matrix();
            } else {
                this.matrix.reset();
            }

            // Calling preConcat in this order yields translate × rotate × scale × skew, so a point
            // is skewed first, then scaled, rotated and translated. For example, scale 2 and
            // translation (10, 20) with no rotation or skew move (1, 0) to (12, 20).
            if (scratchMatrix != null) {
                synchronized (scratchMatrix) {
                    scratchMatrix.reset();
                    scratchMatrix.setValues(this.translateValues);
                    this.matrix.preConcat(scratchMatrix);

                    scratchMatrix.reset();
                    scratchMatrix.setValues(this.rotateValues);
                    this.matrix.preConcat(scratchMatrix);

                    scratchMatrix.reset();
                    scratchMatrix.setValues(this.scaleValues);
                    this.matrix.preConcat(scratchMatrix);

                    scratchMatrix.reset();
                    scratchMatrix.setSkew(skewX, skewY);
                    this.matrix.preConcat(scratchMatrix);
                }
            }
            // postConcat puts the parent's matrix last, so the parent's transform is applied after
            // this node's; the parent recomputes its own matrix first if it is dirty.
            if (this.parent != null) {
                this.matrix.postConcat(this.parent.getMatrix());
            }

        }

        this.dirty = false;
        return this.matrix;
    }

    public int getChildCount() {
        return this.children.size();
    }

    /**
     * A node without a timeline reports only its first child's state, and a leaf without a
     * timeline is never finished.
     */
    public boolean isFinished() {
        if (this.timeline != null) {
            return this.timeline.isFinished();
        }
        if (this.getChildCount() > 0) {
            return this.getChild(0).isFinished();
        }
        return false;
    }

    public void restart() {
        if (this.timeline != null) {
            this.timeline.restart();
        }
        for (int i = 0; i < this.getChildCount(); ++i) {
            this.getChild(i).restart();
        }
    }

    public void gotoFrame(int frame) {
        if (this.timeline != null) {
            this.timeline.gotoFrame(frame);
        }
        for (int i = 0; i < this.getChildCount(); ++i) {
            this.getChild(i).gotoFrame(frame);
        }
    }

    /**
     * The same frame is pushed to every timeline in the subtree as its end frame.
     */
    public void setFrameSpeed(int frame) {
        if (this.timeline != null) {
            this.timeline.setEndFrame(frame);
        }
        for (int i = 0; i < this.getChildCount(); ++i) {
            this.getChild(i).setFrameSpeed(frame);
        }
    }

    /**
     * Forwards the value as the frame rate of every timeline in the subtree.
     */
    public void setFrameDelay(int frame) {
        if (this.timeline != null) {
            this.timeline.setFrameRate(frame);
        }
        for (int i = 0; i < this.getChildCount(); ++i) {
            this.getChild(i).setFrameDelay(frame);
        }
    }

    /**
     * Forwards the value as the loop start frame of every timeline in the subtree.
     */
    public void setTint(int frame) {
        if (this.timeline != null) {
            this.timeline.setLoopStartFrame(frame);
        }
        for (int i = 0; i < this.getChildCount(); ++i) {
            this.getChild(i).setTint(frame);
        }
    }

    /**
     * Forwards the value as the repeat count of every timeline in the subtree.
     */
    public void setBlend(int frame) {
        if (this.timeline != null) {
            this.timeline.setRepeatCount(frame);
        }
        for (int i = 0; i < this.getChildCount(); ++i) {
            this.getChild(i).setBlend(frame);
        }
    }

    public void setLooping(boolean looping) {
        if (this.timeline != null) {
            this.timeline.setShouldLoop(looping);
        }
        for (int i = 0; i < this.getChildCount(); ++i) {
            this.getChild(i).setLooping(looping);
        }
    }

    public boolean update(boolean update) {
        this.dirty = true;
        boolean resp = false;
        // Passing true restarts this node's timeline before it advances.
        if (update) {
            this.timeline.restart();
        }
        if (this.timeline != null) {
            // A true from updateFrame is passed down as well, so every descendant restarts its
            // timeline in the same step.
            update |= this.timeline.updateFrame();
            resp = update;
        }
        // every child receives this sprite's update flag; the last child's result is returned
        for (int i = 0; i < this.getChildCount(); ++i) {
            resp = this.getChild(i).update(update);
        }
        return resp;
    }

    static {
        scratchMatrix = new Matrix();
    }
}
