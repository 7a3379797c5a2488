/*
 * Entry parser for a counter-espionage response: it creates the entity and fills only its holdings
 * list, one CounterEspionageHoldingsParser element at a time.
 */
package app.espionage;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.CounterEspionageEntity;

public class CounterEspionageParser extends BaseResponseParser {
	@Override
	public BaseEntity createEntity(JsonObject jsonObject, Type type, JsonDeserializationContext jsonDeserializationContext) {
		CounterEspionageEntity counterEspionageEntity = new CounterEspionageEntity();
		// The holdings parser receives this instance, which it and its nested parsers use for
		// every field lookup.
		counterEspionageEntity.setHoldings(parseTypedArray(jsonObject, "holdings", new CounterEspionageHoldingsParser(this)));
		return counterEspionageEntity;
	}
}
