/*
 * Read-only contract for one entry in an espionage tab, covering own and maximum spies, return
 * state and time, distance, levels, type, mission id, availability and selection.
 */
package org.pelrirel.android.v6.mvc.entity.commandcenter.spy;

import java.io.Serializable;

public interface IEspionageTabItem extends Serializable {

    int getOwnSpies();

    int getMaxSpies();

    boolean isReturning();

    int getDistance();

    int getSpyLevel();

    int getId();

    int getLevel();

    String getName();

    int getSpyCount();

    int getType();

    int getMissionId();

    boolean isAvailable();

    boolean isSelected();

    int getReturnTime();
}
