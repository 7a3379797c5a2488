/*
 * Exposes a target's id, name, availability, unit count, spy limit and spy count.
 */
package app.commandcenter.espionage;

public interface SpyTarget {

    int getId();

    String getName();

    boolean isAvailable();

    int getUnitCount();

    int getSpyLimit();

    int getSpyCount();
}
