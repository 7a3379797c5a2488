/*
 * Client builder whose only implied scope is GAMES_SCOPE; Games keeps it as GAMES_CLIENT_BUILDER,
 * from which GAMES_API is built.
 */
package play.games;

import java.util.Collections;
import java.util.List;

public final class GamesScopeProvider extends Games.GamesClientBuilder {
    public GamesScopeProvider() {
        super(null);
    }

    @Override
    public final List getImpliedScopes(Object options) {
        return Collections.singletonList(Games.GAMES_SCOPE);
    }
}
