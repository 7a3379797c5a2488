/*
 * Describes one unit type together with a count. UnitAdapter reads only the type and the count.
 */
package spy.report;

public interface UnitInfo {
    String getType();

    double getAttackFactor();

    double getDefenseFactor();

    double getSpeedFactor();

    int getUpkeep();

    String getDescription();

    int getTier();

    String getName();

    int getCount();

    int getPopulation();
}
