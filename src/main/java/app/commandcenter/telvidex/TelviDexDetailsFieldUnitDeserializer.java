package app.commandcenter.telvidex;

import com.google.gson.JsonElement;

import java.io.Serializable;

import app.json.JsonParserHelper;

public class TelviDexDetailsFieldUnitDeserializer implements JsonParserHelper.ElementParser {

    public final TelviDexDetailsDeserializer parser;

    public TelviDexDetailsFieldUnitDeserializer(TelviDexDetailsDeserializer parser) {
        this.parser = parser;
    }

    /**
     * Delegates to parseArmyUnit so field and garrison units are parsed identically.
     */
    @Override
    public Serializable parse(JsonElement jsonElement) {
        return TelviDexDetailsDeserializer.parseArmyUnit(parser, jsonElement);
    }
}
