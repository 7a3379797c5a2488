package org.pelrirel.village.entity;

import com.badlogic.gdx.math.Vector3;

import java.util.List;

/**
 * One villager of village/animations_c.json: its model type, start position, facing correction
 * and the animation sequence it loops through.
 */
public class AnimationModel {

    private String type;
    private Vector3 position = new Vector3();
    private float correctionAngle;
    private List<AnimationInfoModel> sequence;

    public String getType() {
        return type;
    }

    public Vector3 getPosition() {
        return position;
    }

    public float getCorrectionAngle() {
        return correctionAngle;
    }

    public List<AnimationInfoModel> getSequence() {
        return sequence;
    }
}
