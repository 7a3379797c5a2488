package app.espionage;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;
import e.e.d.n;
import e.e.d.r;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.CounterEspionageEntity;

/**
 * Handles the top-level counter-espionage response. Only "holdings" is read, with each element
 * parsed by CounterEspionageHoldingsParser using this parser as its helper.
 */
public class CounterEspionageParser extends BaseResponseParser {
	@Override
	public BaseEntity createEntity(r jsonObject, Type type, n jsonDeserializationContext) {
		CounterEspionageEntity counterEspionageEntity = new CounterEspionageEntity();
		counterEspionageEntity.setHoldings(parseTypedArray(jsonObject, "holdings", new CounterEspionageHoldingsParser(this)));
		return counterEspionageEntity;
	}
}
