package app.parser.ranking;

import e.e.d.n;
import e.e.d.r;
import e.e.d.s;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.ranking.RankingAlliancesEntity;

/**
 * One page of the alliance ranking plus the caller's own alliance rank.
 */
public class RankingAlliancesParser extends BaseResponseParser {

	@Override
	public BaseEntity createEntity(r jsonData, Type typeOfT,
			n context) {
		RankingAlliancesEntity entity = new RankingAlliancesEntity();
		
		// myAllianceRank is meaningful only when this flag is true; both default to false/0 when
		// absent.
		s isMyAllianceRankAvailable = getPrimitive(jsonData, "isMyAllianceRankAvailable");
		entity.setMyAllianceRankAvailable(isMyAllianceRankAvailable != null ? isMyAllianceRankAvailable.a() : false );
		s myAllianceRank = getPrimitive(jsonData, "myAllianceRank");
		entity.setMyAllianceRank(myAllianceRank != null ? myAllianceRank.g() : 0);
		s currentPage = getPrimitive(jsonData, "currentPage");
		entity.setCurrentPage(currentPage != null ? currentPage.g() : 0);
		// The key is "isLastPage", while the local variable and the setter drop the prefix.
		s lastPage = getPrimitive(jsonData, "isLastPage");
		entity.setLastPage(lastPage != null ? lastPage.a() : false);

		// Each entry goes through AlliancesItemParser, which does not guard against null entries.
		RankingAlliancesEntity.AlliancesItem[] alliances = parseTypedArray(jsonData, "alliances",
				new AlliancesItemParser(this));
		entity.setAlliances(alliances);

		return entity;
	}

}
