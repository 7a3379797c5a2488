/*
 * Drives a character that cycles through its AnimationModel's sequence of steps and walks each
 * step's path. The constructor places it and starts the first step. When an animation ends, or the
 * walker passes its last path point, the next step is applied, wrapping to the first. setAnimation
 * sets clip, speed, facing and path together. update advances the clip only while visible, but
 * movement continues every frame.
 */
package org.pelrirel.village.models;

import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.graphics.g3d.utils.AnimationController;
import com.badlogic.gdx.math.CatmullRomSpline;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.util.Arrays;
import java.util.List;

import org.pelrirel.village.IOVillage;
import org.pelrirel.village.entity.AnimationInfoModel;
import org.pelrirel.village.entity.AnimationModel;
import org.pelrirel.village.util.Assets;
import org.pelrirel.village.util.ModelHelper;

/**
 * A model that plays a sequence of animations and moves along paths
 * smoothed with a Catmull-Rom spline.
 */
public class IOMan extends IOModelInstance implements AnimationController.AnimationListener {

    private static final float RADIUS = 4.0f;

    public boolean isVisible;

    private AnimationController animation;

    private AnimationModel animModel;
    private int currentAnim;

    private float speed;
    private Vector3 direction;
    private float correctionAngle;

    private List<Vector3> path;
    private int currentPathPos;
    
    private String type;

    public IOMan(Model model, AnimationModel animModel, Assets assets) {
        super(model, assets);
        this.animModel = animModel;
        direction = new Vector3();

        // A GdxRuntimeException here turns animations off through IOVillage and is printed; if it
        // is thrown before the shadow node is added, no shadow is added.
        try {
            if (animModel != null) {
                position.set(this.animModel.getPosition());
                correctionAngle = this.animModel.getCorrectionAngle();
                useMaterial(animModel.getType());
                type = animModel.getType();
                startNextAnimation();
            }
            // The shadow node is added even when there is no animation model.
            nodes.add(ModelHelper.getShadow(assets));
        } catch (GdxRuntimeException e) {
            IOVillage.setHasAnimation(false);
            e.printStackTrace();
        }
    }

    private List<Vector3> smoothPath(List<Vector3> path) {
        // Seven samples per interior point: a 5-point path gives 21 points. With continuous set to
        // false, the spline runs from the second to the next-to-last point, the end points only
        // shaping its tangents.
        Vector3[] out = new Vector3[(path.size() - 2) * 7];
        Vector3[] points = path.toArray(new Vector3[path.size()]);
        CatmullRomSpline curve = new CatmullRomSpline(points, false);

        for (int i = 0, c = out.length; i < c; i++) {
            out[i] = new Vector3();
            // Dividing by c - 1 puts the first sample at t = 0 and the last at t = 1.
            curve.valueAt(out[i], (float) i / (float) (c - 1));
        }

        return Arrays.asList(out);
    }

    private void startNextAnimation() {
        if (animModel.getSequence() == null) {
            return;
        }
        // The current index is used and then advanced; reaching the sequence size wraps it to 0,
        // so three steps play 0, 1, 2, 0 and so on.
        setAnimation(animModel.getSequence().get(currentAnim++));
        if (currentAnim >= animModel.getSequence().size()) {
            currentAnim = 0;
        }
    }

    public float getRadius() {
        return RADIUS;
    }

    public String getType() {
		return type;
	}

	@Override
    public void onEnd(AnimationController.AnimationDesc current) {
        startNextAnimation();
    }

    @Override
    public void onLoop(AnimationController.AnimationDesc current) {
        //Do nothing
    }

    public void setAnimation(AnimationInfoModel itemDef) {
        if (animation == null) {
            animation = new AnimationController(this);
        }
        // Passing this as listener makes the controller call onEnd, which chains the next step.
        animation.setAnimation(itemDef.getId(), itemDef.getRepeatCount(), itemDef.getPlaybackSpeed(), this);
        setSpeed(itemDef.getMoveSpeed());
        // When the step has a path, setPath below replaces this facing with one toward the first
        // path point.
        rotation.set(Vector3.Y, itemDef.getyAngle() + correctionAngle);
        setPath(itemDef.getPath());
        pack();
    }

    public void setPath(List<Vector3> path) {
        // A path of one or two points is kept without smoothing; a null path stops movement in update.
        this.path = path != null && path.size() > 2 ? smoothPath(path) : path;
        this.currentPathPos = 0;
        updateDirection();
        pack();
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    @Override
    public void update(float delta, boolean isVisible) {
        this.isVisible = isVisible;
        if (isVisible && animation != null) animation.update(delta);

        if (speed != 0 && path != null) {
            updateDirection();

            // direction now holds this frame's step, e.g. speed 2 and delta 0.25 give a length of
            // 0.5.
            direction.scl(speed).scl(delta);

            Vector3 nextPos = path.get(currentPathPos);
            // Squared distances are compared: a point 0.3 away (0.09) with a 0.5 step (0.25)
            // counts as reached, and the step is re-aimed at the next point.
            if (position.dst2(nextPos) < direction.len2()) {
                currentPathPos++;
                if (currentPathPos < path.size()) {
                    updateDirection();
                    direction.scl(speed).scl(delta);
                } else {
                    // After the last point the next step starts, and direction is zeroed so no
                    // move is applied this frame.
                    onEnd(null);
                    direction.setZero();
                }
            }
            position.add(direction);

            // Restores a unit vector for the next frame; a zero vector stays zero.
            direction.nor();

            pack();
        }
    }

    public void updateDirection() {
        if (path != null) {
            direction.set(path.get(currentPathPos)).sub(position).nor();
            updateRotation();
        }
    }

    public void updateRotation() {
        // Facing comes from the horizontal direction only, offset by the model's correction angle.
        float r = getAngle(direction.x, direction.z) + correctionAngle;
        rotation.set(Vector3.Y, r);
    }
}
