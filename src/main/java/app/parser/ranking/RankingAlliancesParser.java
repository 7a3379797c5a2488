/*
 * Builds a RankingAlliancesEntity for one page of the alliance ranking. It reads the caller's own
 * alliance rank, its availability flag and the paging fields, then parses the "alliances" array
 * through parseTypedArray with an AlliancesItemParser that uses this parser as its helper.
 */
package app.parser.ranking;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.ranking.RankingAlliancesEntity;

public class RankingAlliancesParser extends BaseResponseParser {

	@Override
	public BaseEntity createEntity(JsonObject jsonData, Type typeOfT,
			JsonDeserializationContext context) {
		RankingAlliancesEntity entity = new RankingAlliancesEntity();
		
		JsonPrimitive isMyAllianceRankAvailable = getPrimitive(jsonData, "isMyAllianceRankAvailable");
		// A missing availability flag reads as false, and a missing rank reads as 0.
		entity.setMyAllianceRankAvailable(isMyAllianceRankAvailable != null ? isMyAllianceRankAvailable.getAsBoolean() : false );
		JsonPrimitive myAllianceRank = getPrimitive(jsonData, "myAllianceRank");
		entity.setMyAllianceRank(myAllianceRank != null ? myAllianceRank.getAsInt() : 0);
		JsonPrimitive currentPage = getPrimitive(jsonData, "currentPage");
		entity.setCurrentPage(currentPage != null ? currentPage.getAsInt() : 0);
		// The JSON key is isLastPage, and it defaults to false, so a response without it is
		// treated as having more pages.
		JsonPrimitive lastPage = getPrimitive(jsonData, "isLastPage");
		entity.setLastPage(lastPage != null ? lastPage.getAsBoolean() : false);

		// Passing this lets each AlliancesItemParser call back into this parser's getPrimitive.
		RankingAlliancesEntity.AlliancesItem[] alliances = parseTypedArray(jsonData, "alliances",
				new AlliancesItemParser(this));
		entity.setAlliances(alliances);

		return entity;
	}

}
