/*
 * Mass espionage result aimed at a single player; it adds the user id, name and points to the
 * shared fields of the abstract base.
 */
package org.pelrirel.android.v6.mvc.entity.commandcenter.spy;

public class MassEspionagePlayerEntity extends MassEspionageAbstractEntity {
    private static final long serialVersionUID = 1093800258181405700L;
    private int userId;
    private String userName;
    /**
     * A long, matching alliancePoints, so large totals fit without overflow.
     */
    private long userPoints;

    public int getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public long getUserPoints() {
        return userPoints;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserPoints(long userPoints) {
        this.userPoints = userPoints;
    }
}
