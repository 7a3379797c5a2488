/*
 * Concrete ranking host with no members of its own; it inherits everything from the abstract base.
 */
package l.a.a.a.r.a.callbacks;

public class AllianceRankingHost extends AbstractRankingHost {
	
	 public AllianceRankingHost() {
	        super();
	 }
}
