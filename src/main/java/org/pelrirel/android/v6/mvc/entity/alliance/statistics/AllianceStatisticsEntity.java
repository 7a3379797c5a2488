/*
 * Holds an alliance's aggregate statistics: resource totals and army upkeep as long values, and
 * points and battle tallies as int values. Every field is written by a setter and read by a getter
 * with no derivation or check, so any combined figure, such as total battles, must be computed by
 * the caller.
 */
package org.pelrirel.android.v6.mvc.entity.alliance.statistics;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class AllianceStatisticsEntity extends BaseEntity {

	private static final long serialVersionUID = -8103430417171122541L;
	/**
	 * Resources and upkeep are long, so values past Integer.MAX_VALUE (2,147,483,647) fit here,
	 * unlike the int points and counters.
	 */
	private long armyUpkeep;
	private int castleCount;
	private int defensiveDefeatCount;
	private int defensiveVictoryCount;
	private long gold;
	private int points;
	/**
	 * Its accessors are getMillitaryPoints and setMillitaryPoints, named differently from
	 * MembersItem's getMilitaryPoints, so code moving between the two must use each name as it
	 * stands.
	 */
	private int millitaryPoints;
	private int netWorthPoints;
	private int offensiveDefeatCount;
	/**
	 * Offensive and defensive results are four separate counters; for example 7 offensive wins, 3
	 * offensive losses, 5 defensive wins and 1 defensive loss give 16 battles only when the reader
	 * sums them.
	 */
	private int offensiveVictoryCount;
	private int rallyPointCount;
	private long stone;
	private long wood;
	private long iron;
	
	public long getArmyUpkeep() {
		return armyUpkeep;
	}
	public long getIron() {
		return iron;
	}
	public int getCastleCount() {
		return castleCount;
	}
	public int getDefensiveDefeatCount() {
		return defensiveDefeatCount;
	}
	public int getDefensiveVictoryCount() {
		return defensiveVictoryCount;
	}
	public long getGold() {
		return gold;
	}
	/**
	 * Points, net worth points and military points are each set on their own; none is computed
	 * from the others.
	 */
	public int getPoints() {
		return points;
	}
	public int getMillitaryPoints() {
		return millitaryPoints;
	}
	public int getNetWorthPoints() {
		return netWorthPoints;
	}
	public int getOffensiveDefeatCount() {
		return offensiveDefeatCount;
	}
	public int getOffensiveVictoryCount() {
		return offensiveVictoryCount;
	}
	public int getRallyPointCount() {
		return rallyPointCount;
	}
	public long getStone() {
		return stone;
	}
	public long getWood() {
		return wood;
	}
	
	public void setArmyUpkeep(long armyUpkeep) {
		this.armyUpkeep = armyUpkeep;
	}
	public void setCastleCount(int castleCount) {
		this.castleCount = castleCount;
	}
	public void setDefensiveDefeatCount(int defensiveDefeatCount) {
		this.defensiveDefeatCount = defensiveDefeatCount;
	}
	public void setDefensiveVictoryCount(int defensiveVictoryCount) {
		this.defensiveVictoryCount = defensiveVictoryCount;
	}
	public void setGold(long gold) {
		this.gold = gold;
	}
	public void setIron(long iron) {
		this.iron = iron;
	}
	public void setMillitaryPoints(int millitaryPoints) {
		this.millitaryPoints = millitaryPoints;
	}
	public void setNetWorthPoints(int netWorthPoints) {
		this.netWorthPoints = netWorthPoints;
	}
	public void setOffensiveDefeatCount(int offensiveDefeatCount) {
		this.offensiveDefeatCount = offensiveDefeatCount;
	}
	public void setOffensiveVictoryCount(int offensiveVictoryCount) {
		this.offensiveVictoryCount = offensiveVictoryCount;
	}
	public void setPoints(int points) {
		this.points = points;
	}
	public void setRallyPointCount(int rallyPointCount) {
		this.rallyPointCount = rallyPointCount;
	}
	public void setStone(long stone) {
		this.stone = stone;
	}
	public void setWood(long wood) {
		this.wood = wood;
	}
}
