/*
 * Mass espionage result aimed at an alliance; it adds the alliance id, name and points to the
 * shared fields of MassEspionageAbstractEntity.
 */
package org.pelrirel.android.v6.mvc.entity.commandcenter.spy;

public class MassEspionageAllianceEntity extends MassEspionageAbstractEntity {
    private static final long serialVersionUID = 7338831587549995408L;
    private int allianceId;
    private String allianceName;
    /**
     * A long rather than an int, so points totals beyond the int range are kept without overflow.
     */
    private long alliancePoints;

    public int getAllianceId() {
        return allianceId;
    }

    public String getAllianceName() {
        return allianceName;
    }

    public long getAlliancePoints() {
        return alliancePoints;
    }

    public void setAllianceId(int allianceId) {
        this.allianceId = allianceId;
    }

    public void setAllianceName(String allianceName) {
        this.allianceName = allianceName;
    }

    public void setAlliancePoints(long alliancePoints) {
        this.alliancePoints = alliancePoints;
    }
}
