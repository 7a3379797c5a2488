/*
 * Turns one formations entry into a Formation holding an int id and a name, reading both through
 * the owning SimulatorDeserializer's getPrimitive.
 */
package app.commandcenter.simulator;

import java.io.Serializable;

import app.json.JsonParserHelper.ElementParser;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import org.pelrirel.android.v6.mvc.entity.commandcenter.simulator.SimulatorEntity.Formation;

public class FormationDeserializer implements ElementParser<Formation> {

    public final SimulatorDeserializer simulatorParser;

    public FormationDeserializer(SimulatorDeserializer simulatorParser) {
        this.simulatorParser = simulatorParser;
    }

    @Override
    public Formation parse(JsonElement json) {
        // The element must be a JSON object, or getAsJsonObject throws.
        JsonObject jsonObject = json.getAsJsonObject();
        Formation instance = new Formation();

        String key = "id";
        // A missing id becomes 0 and a missing name becomes null; getAsInt throws
        // NumberFormatException on a non-numeric string.
        int integer = 0;
        JsonPrimitive jsonPrimitive = simulatorParser.getPrimitive(jsonObject, key);
        if (jsonPrimitive != null) {
            integer = jsonPrimitive.getAsInt();
        }
        instance.setId(integer);

        key = "name";
        String string = null;
        jsonPrimitive = simulatorParser.getPrimitive(jsonObject, key);
        if (jsonPrimitive != null) {
            string = jsonPrimitive.getAsString();
        }
        instance.setName(string);

        return instance;
    }
}
