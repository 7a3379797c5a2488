/*
 * Reads one terrains entry into a Terrain with an int id and a name, both looked up through the
 * owning SimulatorDeserializer's getPrimitive.
 */
package app.commandcenter.simulator;

import java.io.Serializable;

import app.json.JsonParserHelper.ElementParser;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import org.pelrirel.android.v6.mvc.entity.commandcenter.simulator.SimulatorEntity.Terrain;

public class TerrainDeserializer implements ElementParser<Terrain> {

    //region Instance Fields
    public final SimulatorDeserializer simulatorParser;
    //endregion

    //region Constructors
    public TerrainDeserializer(SimulatorDeserializer simulatorParser) {
        this.simulatorParser = simulatorParser;
    }
    //endregion

    //region Interface Methods
    @Override
    public Terrain parse(JsonElement json) {
        // The element must be a JSON object; otherwise getAsJsonObject throws
        // IllegalStateException.
        JsonObject jsonObject = json.getAsJsonObject();
        Terrain instance = new Terrain();

        String key = "id";
        // A missing id is stored as 0, which cannot be told apart from a real id of 0.
        int integer = 0;
        JsonPrimitive jsonPrimitive = simulatorParser.getPrimitive(jsonObject, key);
        if (jsonPrimitive != null) {
            integer = jsonPrimitive.getAsInt();
        }
        instance.setId(integer);

        key = "name";
        // A missing name is stored as null.
        String string = null;
        jsonPrimitive = simulatorParser.getPrimitive(jsonObject, key);
        if (jsonPrimitive != null) {
            string = jsonPrimitive.getAsString();
        }
        instance.setName(string);

        return instance;
    }
    //endregion
}
