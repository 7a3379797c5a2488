/*
 * Declares a ranking page: RankingItem2 entries with score and id, a myAllianceRank with its
 * availability flag, and paging state. Extending Serializable makes every implementor
 * serializable.
 */
package org.pelrirel.android.v6.mvc.entity.ranking;

import java.io.Serializable;

import app.ranking.RankComparator;

public interface RankingModel extends Serializable {
	
	public interface RankingItem2 extends RankComparator.Ranked {
		public int getScore();
		public int getId();
	}

	public RankingItem2[] getEntries();

	public int getMyAllianceRank();

	public boolean isMyAllianceRankAvailable();

	public int getCurrentPage();

	public boolean isLastPage();
}
