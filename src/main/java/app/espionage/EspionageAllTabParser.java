package app.espionage;

import java.lang.reflect.Type;

import e.e.d.n;
import e.e.d.r;
import e.e.d.s;

import app.json.BaseResponseParser;
import app.json.JsonParserHelper;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.EspionageAllTabEntity;

/**
 * Parses the all-targets espionage tab: three typed lists plus history, paging and recall flags.
 */
public class EspionageAllTabParser extends BaseResponseParser {

	@Override
	public BaseEntity createEntity(r response, Type type, n context) {
		EspionageAllTabEntity model = new EspionageAllTabEntity();
		// Each reader gets this parser so it can call getPrimitive on its array items.
		JsonParserHelper.ElementParser usersTypedArray = new UsersItemReader(this);
		model.setUsers(parseTypedArray(response, "users", usersTypedArray));
		JsonParserHelper.ElementParser alliancesTypedArray = new AlliancesItemReader(this);
		model.setAlliances(parseTypedArray(response, "alliances", alliancesTypedArray));
		JsonParserHelper.ElementParser independentCitiesTypedArray = new IndependentCityItemReader(this);
		model.setIndependentCities(parseTypedArray(response, "independentCities", independentCitiesTypedArray));
		s hasHistoryPrimitive = getPrimitive(response, "hasHistory");
		model.setHasHistory(hasHistoryPrimitive != null ? hasHistoryPrimitive.a() : false);
		// isLastPage defaults to false when absent, so such a response reads as having more pages.
		s isLastPagePrimitive = getPrimitive(response, "isLastPage");
		model.setLastPage(isLastPagePrimitive != null ? isLastPagePrimitive.a() : false);
		s canRecallAllSpiesPrimitive = getPrimitive(response, "canRecallAllSpies");
		model.setCanRecallAllSpies(canRecallAllSpiesPrimitive != null ? canRecallAllSpiesPrimitive.a() : false);
		return model;
	}
}
