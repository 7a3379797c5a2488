package app.population.json;

import e.e.d.n;
import e.e.d.r;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.population.FarmsEmpireEntity;

/**
 * Only "holdings" is read; each element goes through FarmsHoldingsItemParser.
 */
public class FarmsEmpireParser extends BaseResponseParser {
	@Override
	public BaseEntity createEntity(r jsonData, Type type, n jsonContext) {
		FarmsEmpireEntity entity = new FarmsEmpireEntity();

		FarmsEmpireEntity.HoldingsItem[] holdings = parseTypedArray(jsonData, "holdings",
				new FarmsHoldingsItemParser(this));
		entity.setHoldings(holdings);

		return entity;
	}
}
