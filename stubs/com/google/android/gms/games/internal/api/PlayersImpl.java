// Stand-in for Google Play Games services (com.google.android.gms:play-services-games, not served by
// Maven Central): the object behind the deprecated players API, which the app's copy of the games
// API declares as play.games.GamesPlayerResults (result types only, no calls).
package com.google.android.gms.games.internal.api;

import play.games.GamesPlayerResults;

public final class PlayersImpl implements GamesPlayerResults {
}
