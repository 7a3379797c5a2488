/*
 * Read-only contract for data used when sending spies: the three espionage levels, a spy count,
 * target holdings, and the spy user and alliance.
 */
package org.pelrirel.android.v6.mvc.entity.commandcenter.spy;

import java.io.Serializable;

public interface ISendSpies extends Serializable {

    int getEspionageLevelEmperor();

    int getEspionageLevelOwn();

    int getEspionageLevelAlliance();

    SpyUser getSpyUser();

    int getSpyCount();

    SpyAlliance getSpyAlliance();

    HoldingItem[] getHoldings();
}
