/*
 * Concrete subclass of AbstractRankingHost that declares no members of its own.
 */
package l.a.a.a.r.a.callbacks;

public class DefaultHandler extends AbstractRankingHost {
}
