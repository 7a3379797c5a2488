/*
 * Read-only contract for espionage target data: the three espionage levels, the mass infiltration,
 * infiltrated spies and last report flags, the target's holdings, and an optional spy user and spy
 * alliance.
 */
package org.pelrirel.android.v6.mvc.entity.commandcenter.spy;

import java.io.Serializable;

public interface IEspionageEntity extends Serializable {

    int getEspionageLevelEmperor();

    int getEspionageLevelOwn();

    boolean isCanMassInfiltrate();

    int getEspionageLevelAlliance();

    SpyUser getSpyUser();

    boolean isLastReportAvailable();

    SpyAlliance getSpyAlliance();

    HoldingItem[] getHoldings();

    boolean isHaveSpiesInfiltrated();
}
