package app.commandcenter.deployment;

/**
 * Data shown by a deployment row and by its info dialog.
 */
public interface DeploymentUnit {
    String getName();

    String getType();

    String getDescription();

    int getAttack();

    int getHitPoints();

    double getSpeed();

    int getCarryingCapacity();

    double getPillageStrength();

    double getUpkeep();

    /**
     * @return how many are on field
     */
    int getOnFieldCount();

    /**
     * @return how many are garrisoned
     */
    int getGarrisonedCount();
}
