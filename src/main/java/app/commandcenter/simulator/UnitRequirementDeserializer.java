/*
 * Reads one requirement element into a UnitRequirement holding a string id and an int value.
 * Lookups go through the helper field of the UnitInfoParser that is passed in, not directly
 * through a response parser.
 */
package app.commandcenter.simulator;

import java.io.Serializable;

import app.json.JsonParserHelper.ElementParser;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import org.pelrirel.android.v6.mvc.entity.commandcenter.simulator.SimulatorEntity.UnitRequirement;

public class UnitRequirementDeserializer implements ElementParser<UnitRequirement> {

    //region Instance Fields
    public final UnitInfoParser requirementsParser;
    //endregion

    //region Constructors
    public UnitRequirementDeserializer(UnitInfoParser requirementsParser) {
        this.requirementsParser = requirementsParser;
    }
    //endregion

    //region Interface Methods
    @Override
    public UnitRequirement parse(JsonElement json) {
        JsonObject jsonObject = json.getAsJsonObject();
        // requirementsJson holds the UnitRequirement being built and is what parse returns.
        UnitRequirement requirementsJson = new UnitRequirement();

        String key = "id";
        String string = null;
        JsonPrimitive jsonPrimitive = requirementsParser.helper.getPrimitive(jsonObject, key);
        if (jsonPrimitive != null) {
            string = jsonPrimitive.getAsString();
        }
        requirementsJson.setId(string);

        key = "value";
        // A missing value becomes 0; a non-numeric string makes getAsInt throw
        // NumberFormatException.
        int integer = 0;
        jsonPrimitive = requirementsParser.helper.getPrimitive(jsonObject, key);
        if (jsonPrimitive != null) {
            integer = jsonPrimitive.getAsInt();
        }
        requirementsJson.setValue(integer);

        return requirementsJson;
    }
    //endregion
}
