/*
 * Reads one entry of a simulator response's simulations array into a Simulation. It takes id and
 * type as ints, date as a string, the winner flag, and attackerGE and defenderGE as longs. Each
 * lookup goes through the owning SimulatorDeserializer's getPrimitive, and a field it yields null
 * for keeps its default of 0, null or false.
 */
package app.commandcenter.simulator;

import java.io.Serializable;

import app.json.JsonParserHelper.ElementParser;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import org.pelrirel.android.v6.mvc.entity.commandcenter.simulator.SimulatorEntity.Simulation;

public class BattleSimulationDeserializer implements ElementParser<Simulation> {

    /**
     * The parser whose getPrimitive performs every lookup; it is the SimulatorDeserializer that
     * created this element parser.
     */
    public final SimulatorDeserializer simulatorParser;

    public BattleSimulationDeserializer(SimulatorDeserializer simulatorParser) {
        this.simulatorParser = simulatorParser;
    }

    @Override
    public Simulation parse(JsonElement json) {
        // Throws IllegalStateException when the element is not a JSON object.
        JsonObject jsonObject = json.getAsJsonObject();
        Simulation instance = new Simulation();
        String key = "id";
        int integer = 0;
        JsonPrimitive jsonPrimitive = simulatorParser.getPrimitive(jsonObject, key);
        if (jsonPrimitive != null) {
            integer = jsonPrimitive.getAsInt();
        }
        instance.setId(integer);

        key = "type";
        integer = 0;
        jsonPrimitive = simulatorParser.getPrimitive(jsonObject, key);
        if (jsonPrimitive != null) {
            integer = jsonPrimitive.getAsInt();
        }
        instance.setType(integer);

        key = "date";
        String string = null;
        jsonPrimitive = simulatorParser.getPrimitive(jsonObject, key);
        if (jsonPrimitive != null) {
            string = jsonPrimitive.getAsString();
        }
        instance.setDate(string);

        key = "isAttackerWinner";
        // A missing flag reads as false, so an absent value and a defender win look the same.
        boolean b = false;
        jsonPrimitive = simulatorParser.getPrimitive(jsonObject, key);
        if (jsonPrimitive != null) {
            b = jsonPrimitive.getAsBoolean();
        }
        instance.setAttackerWinner(b);

        key = "attackerGE";
        long lng = 0L;
        jsonPrimitive = simulatorParser.getPrimitive(jsonObject, key);
        if (jsonPrimitive != null) {
            lng = jsonPrimitive.getAsLong();
        }
        instance.setAttackerGE(lng);

        key = "defenderGE";
        lng = 0L;
        jsonPrimitive = simulatorParser.getPrimitive(jsonObject, key);
        if (jsonPrimitive != null) {
            lng = jsonPrimitive.getAsLong();
        }
        instance.setDefenderGE(lng);

        return instance;
    }
}
