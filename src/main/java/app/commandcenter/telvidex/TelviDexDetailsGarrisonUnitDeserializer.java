/*
 * Wraps TelviDexDetailsDeserializer.parseArmyUnit as an ElementParser for a holding's "garrison"
 * units, keeping the parser reference the static method requires.
 */
package app.commandcenter.telvidex;

import com.google.gson.JsonElement;

import java.io.Serializable;

import app.json.JsonParserHelper;

public class TelviDexDetailsGarrisonUnitDeserializer implements JsonParserHelper.ElementParser<org.pelrirel.android.v6.mvc.entity.commandcenter.telvidex.TelviDexDetailsEntity.ArmyUnit> {

    public final TelviDexDetailsDeserializer parser;

    public TelviDexDetailsGarrisonUnitDeserializer(TelviDexDetailsDeserializer parser) {
        this.parser = parser;
    }

    @Override
    public org.pelrirel.android.v6.mvc.entity.commandcenter.telvidex.TelviDexDetailsEntity.ArmyUnit parse(JsonElement jsonElement) {
        // Same delegate as the field-unit parser, so both lists hold identically parsed ArmyUnit
        // objects.
        return TelviDexDetailsDeserializer.parseArmyUnit(parser, jsonElement);
    }
}
