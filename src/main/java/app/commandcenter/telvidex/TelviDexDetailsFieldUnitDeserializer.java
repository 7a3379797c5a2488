/*
 * Adapts parseArmyUnit to the ElementParser interface for a holding's "field" units, carrying the
 * details parser that the static method needs.
 */
package app.commandcenter.telvidex;

import com.google.gson.JsonElement;

import java.io.Serializable;

import app.json.JsonParserHelper;

public class TelviDexDetailsFieldUnitDeserializer implements JsonParserHelper.ElementParser<org.pelrirel.android.v6.mvc.entity.commandcenter.telvidex.TelviDexDetailsEntity.ArmyUnit> {

    public final TelviDexDetailsDeserializer parser;

    public TelviDexDetailsFieldUnitDeserializer(TelviDexDetailsDeserializer parser) {
        this.parser = parser;
    }

    @Override
    public org.pelrirel.android.v6.mvc.entity.commandcenter.telvidex.TelviDexDetailsEntity.ArmyUnit parse(JsonElement jsonElement) {
        // All parsing is delegated, so field units are read exactly like garrison units.
        return TelviDexDetailsDeserializer.parseArmyUnit(parser, jsonElement);
    }
}
