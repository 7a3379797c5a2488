package org.pelrirel.village.entity;

import com.badlogic.gdx.math.Vector3;

import java.util.List;

/**
 * One step of a villager's animation sequence: which model animation plays, how often and how
 * fast, and the path walked meanwhile.
 */
public class AnimationInfoModel {

    private String id;
    private int repeatCount = 1;
    private float playbackSpeed = 1f;
    private float moveSpeed;
    private float yAngle;
    private List<Vector3> path;

    public String getId() {
        return id;
    }

    public int getRepeatCount() {
        return repeatCount;
    }

    public float getPlaybackSpeed() {
        return playbackSpeed;
    }

    public float getMoveSpeed() {
        return moveSpeed;
    }

    public float getyAngle() {
        return yAngle;
    }

    public List<Vector3> getPath() {
        return path;
    }
}
