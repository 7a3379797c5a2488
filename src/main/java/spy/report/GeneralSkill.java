/*
 * Read access to one general skill or talent, as the report list shows it.
 */
package spy.report;

public interface GeneralSkill {
    String getDescription();

    String getName();

    int getLevel();

    int getId();
}
