/*
 * Mutable holder for one alliance's home-screen state: an id, a name and a set of boolean flags
 * for holdings, sanctuaries, alliance bosses, elections, membership and invite or candidate-view
 * permissions. Each field is written by its own setter and read back by a get-prefixed getter.
 * Nothing is checked or derived, so readers see exactly what callers set, and any flag never set
 * stays false while the name stays null.
 */
package org.pelrirel.android.v6.mvc.entity.alliance;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class AllianceHomeEntity extends BaseEntity {

	/**
	 * Fixed serialization version id; changing it makes previously serialized instances fail to
	 * deserialize.
	 */
	private static final long serialVersionUID = 6055835851468511543L;
	private int allianceId;
	private boolean hasHoldings;

	private boolean hasAllianceBoss;
	private String name;
	private boolean hasSanctuaries;
	private boolean hasActiveAllianceBoss;
	private boolean isMyAlliance;
	private boolean isMemberCandidate;
	private boolean hasElections;
	private boolean canViewCandidates;
	private boolean canInvite;

	public void setHasHoldings(boolean hasHoldings) {
		this.hasHoldings = hasHoldings;
	}

	public void setHasSanctuaries(boolean hasSanctuaries) {
		this.hasSanctuaries = hasSanctuaries;
	}

	public void setIsMyAlliance(boolean isMyAlliance) {
		this.isMyAlliance = isMyAlliance;
	}

	/**
	 * Both setter and getter keep the is-prefix (setIsMemberCandidate, getIsMemberCandidate), so
	 * bean-style mappers see the property name isMemberCandidate, not memberCandidate.
	 */
	public void setIsMemberCandidate(boolean isMemberCandidate) {
		this.isMemberCandidate = isMemberCandidate;

	}

	public void setName(String name) {
		this.name = name;
	}

	public boolean getCanViewCandidates() {
		return canViewCandidates;
	}

	public boolean getCanInvite() {
		return canInvite;
	}

	public boolean getHasElections() {
		return hasElections;
	}

	public boolean getHasHoldings() {
		return hasHoldings;
	}

	public boolean getHasActiveAllianceBoss() {
		return hasActiveAllianceBoss;
	}

	public String getName() {
		return name;
	}

	public boolean getHasAllianceBoss() {
		return hasAllianceBoss;
	}

	public boolean getHasSanctuaries() {
		return hasSanctuaries;
	}

	public boolean getIsMemberCandidate() {
		return isMemberCandidate;
	}

	public void setAllianceId(int allianceId) {
		this.allianceId = allianceId;
	}

	public void setCanInvite(boolean canInvite) {
		this.canInvite = canInvite;
	}

	public void setCanViewCandidates(boolean canViewCandidates) {
		this.canViewCandidates = canViewCandidates;
	}

	public void setHasActiveAllianceBoss(boolean hasActiveAllianceBoss) {
		this.hasActiveAllianceBoss = hasActiveAllianceBoss;
	}

	public void setHasAllianceBoss(boolean hasAllianceBoss) {
		this.hasAllianceBoss = hasAllianceBoss;
	}

	public void setHasElections(boolean hasElections) {
		this.hasElections = hasElections;
	}

}
