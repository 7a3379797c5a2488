/*
 * Base entity whose subclasses must supply their mission data through getMissions as a
 * MissionRewards value.
 */
package org.pelrirel.android.v6.mvc.entity.missions;

import app.model.mission.MissionRewards;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public abstract class MissionsAbstractEntity extends BaseEntity {
    private static final long serialVersionUID = 5558979799480592320L;
    public abstract MissionRewards getMissions();
}
