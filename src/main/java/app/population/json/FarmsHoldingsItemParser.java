package app.population.json;

import e.e.d.p;
import e.e.d.r;
import e.e.d.s;

import java.io.Serializable;

import app.json.JsonParserHelper;

import org.pelrirel.android.v6.mvc.entity.population.FarmsEmpireEntity;

/**
 * Turns one element of the "holdings" array into a HoldingsItem, borrowing the owning
 * FarmsEmpireParser's getPrimitive.
 */
public class FarmsHoldingsItemParser implements JsonParserHelper.ElementParser {
	public final FarmsEmpireParser parser;
	
    public FarmsHoldingsItemParser(FarmsEmpireParser parser) {
            this.parser = parser;
    }

    @Override
    public Serializable parse(p jsonElement) {
        // The element is not null-checked here, so it must be present; every absent field becomes
        // 0.
        r jsonObject = jsonElement.i();
        FarmsEmpireEntity.HoldingsItem holdings = new FarmsEmpireEntity.HoldingsItem();
        s id = parser.getPrimitive(jsonObject, "id");
        holdings.setId(id != null ? id.g() : 0);
        s type = parser.getPrimitive(jsonObject, "type");
        holdings.setType(type != null ? type.g() : 0);
        s number = parser.getPrimitive(jsonObject, "number");
        holdings.setNumber(number != null ? number.g() : 0);
        s population = parser.getPrimitive(jsonObject, "population");
        holdings.setPopulation(population != null ? population.g() : 0);
        s level = parser.getPrimitive(jsonObject, "level");
        holdings.setLevel(level != null ? level.g() : 0);
        s growth = parser.getPrimitive(jsonObject, "growth");
        holdings.setGrowth(growth != null ? growth.g() : 0);
        s losses = parser.getPrimitive(jsonObject, "losses");
        holdings.setLosses(losses != null ? losses.g() : 0);
        return holdings;
    }

}
