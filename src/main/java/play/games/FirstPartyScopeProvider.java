/*
 * Client builder whose only implied scope is FIRST_PARTY_SCOPE; Games keeps it as
 * FIRST_PARTY_CLIENT_BUILDER, and client building is inherited from GamesClientBuilder.
 */
package play.games;

import java.util.Collections;
import java.util.List;

public final class FirstPartyScopeProvider extends Games.GamesClientBuilder {
    public FirstPartyScopeProvider() {
        super(null);
    }

    @Override
    public final List getImpliedScopes(Object options) {
        return Collections.singletonList(Games.FIRST_PARTY_SCOPE);
    }
}
