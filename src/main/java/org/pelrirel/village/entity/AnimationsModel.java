/*
 * Wraps the villager list; getAnimations hands out the field itself, null if never filled.
 */
package org.pelrirel.village.entity;

import java.util.List;

/**
 * The villagers of village/animations_c.json.
 */
public class AnimationsModel {

    private List<AnimationModel> animations;

    public List<AnimationModel> getAnimations() {
        return animations;
    }
}
