/*
 * Empty subclass of RankingHostView that serves as the alliance home screen type here.
 */
package app.alliance.home2;

import l.a.a.a.r.a.callbacks.RankingHostView;

public class AllianceHomeScreen extends RankingHostView {
}
