/*
 * Carries the data for an alliance application form: the alliance's int id and name, a free slot
 * count and an array of position names, each set and read through plain accessors.
 */
package org.pelrirel.android.v6.mvcfork.entity.alliance.apply;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class ApplyFormEntity extends BaseEntity {
    private static final long serialVersionUID = -2393359628440894642L;
    private int allianceId;
    private String allianceName;
    private int freeSlots;
    private String[] positions;

    public int getAllianceId() {
        return allianceId;
    }

    public String getAllianceName() {
        return allianceName;
    }

    public int getFreeSlots() {
        return freeSlots;
    }

    /**
     * Returns the stored array itself, not a copy, so edits to its elements change this entity;
     * null until setPositions is called.
     */
    public String[] getPositions() {
        return positions;
    }

    public void setAllianceId(int allianceId) {
        this.allianceId = allianceId;
    }

    public void setAllianceName(String allianceName) {
        this.allianceName = allianceName;
    }

    public void setFreeSlots(int freeSlots) {
        this.freeSlots = freeSlots;
    }

    public void setPositions(String[] positions) {
        this.positions = positions;
    }
}
