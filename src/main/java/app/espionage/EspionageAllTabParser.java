/*
 * Builds an EspionageAllTabEntity from a response object. The users, alliances and
 * independentCities arrays are each handed to their own element reader through parseTypedArray,
 * and three flags are read directly. Each reader receives this parser so it can reuse
 * getPrimitive, and the readers hold no other state, so building a fresh set on each call is
 * enough.
 */
package app.espionage;

import java.lang.reflect.Type;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import app.json.BaseResponseParser;
import app.json.JsonParserHelper;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.EspionageAllTabEntity;

public class EspionageAllTabParser extends BaseResponseParser {

	@Override
	public BaseEntity createEntity(JsonObject response, Type type, JsonDeserializationContext context) {
		EspionageAllTabEntity model = new EspionageAllTabEntity();
		JsonParserHelper.ElementParser<EspionageAllTabEntity.UsersItem> usersTypedArray = new UsersItemReader(this);
		model.setUsers(parseTypedArray(response, "users", usersTypedArray));
		JsonParserHelper.ElementParser<EspionageAllTabEntity.AlliancesItem> alliancesTypedArray = new AlliancesItemReader(this);
		model.setAlliances(parseTypedArray(response, "alliances", alliancesTypedArray));
		JsonParserHelper.ElementParser<EspionageAllTabEntity.IndependentCitiesItem> independentCitiesTypedArray = new IndependentCityItemReader(this);
		model.setIndependentCities(parseTypedArray(response, "independentCities", independentCitiesTypedArray));
		// Flags default to false when absent; Gson's getAsBoolean also accepts a string primitive,
		// so "true" yields true and any other string yields false.
		JsonPrimitive hasHistoryPrimitive = getPrimitive(response, "hasHistory");
		model.setHasHistory(hasHistoryPrimitive != null ? hasHistoryPrimitive.getAsBoolean() : false);
		JsonPrimitive isLastPagePrimitive = getPrimitive(response, "isLastPage");
		model.setLastPage(isLastPagePrimitive != null ? isLastPagePrimitive.getAsBoolean() : false);
		JsonPrimitive canRecallAllSpiesPrimitive = getPrimitive(response, "canRecallAllSpies");
		model.setCanRecallAllSpies(canRecallAllSpiesPrimitive != null ? canRecallAllSpiesPrimitive.getAsBoolean() : false);
		return model;
	}
}
