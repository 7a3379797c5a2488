/*
 * Reads one element of the simulations array handed over by SimulationListDeserializer into a
 * Simulation, taking id, type, date, the attacker-win flag and both GE values. It reads the same
 * fields with the same defaults as BattleSimulationDeserializer, but does its lookups through the
 * list parser's getPrimitive.
 */
package app.commandcenter.simulator;

import java.io.Serializable;

import app.json.JsonParserHelper.ElementParser;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import org.pelrirel.android.v6.mvc.entity.commandcenter.simulator.SimulatorEntity.Simulation;

public class SimulationDeserializer implements ElementParser<Simulation> {

    /**
     * Back-reference to the list parser that created this object; only its getPrimitive is used.
     */
    public final SimulationListDeserializer listParser;

    public SimulationDeserializer(SimulationListDeserializer listParser) {
        this.listParser = listParser;
    }

    @Override
    public Simulation parse(JsonElement json) {
        JsonObject jsonObject = json.getAsJsonObject();
        Simulation instance = new Simulation();
        String key = "id";
        int integer = 0;
        JsonPrimitive jsonPrimitive = listParser.getPrimitive(jsonObject, key);
        if (jsonPrimitive != null) {
            integer = jsonPrimitive.getAsInt();
        }
        instance.setId(integer);

        key = "type";
        // type stays an int here; a non-numeric string makes getAsInt throw NumberFormatException.
        integer = 0;
        jsonPrimitive = listParser.getPrimitive(jsonObject, key);
        if (jsonPrimitive != null) {
            integer = jsonPrimitive.getAsInt();
        }
        instance.setType(integer);

        key = "date";
        String string = null;
        jsonPrimitive = listParser.getPrimitive(jsonObject, key);
        if (jsonPrimitive != null) {
            string = jsonPrimitive.getAsString();
        }
        instance.setDate(string);

        key = "isAttackerWinner";
        boolean b = false;
        jsonPrimitive = listParser.getPrimitive(jsonObject, key);
        if (jsonPrimitive != null) {
            b = jsonPrimitive.getAsBoolean();
        }
        instance.setAttackerWinner(b);

        key = "attackerGE";
        // Both GE values are read as longs, so numbers beyond the int range survive; a missing one
        // becomes 0.
        long lng = 0L;
        jsonPrimitive = listParser.getPrimitive(jsonObject, key);
        if (jsonPrimitive != null) {
            lng = jsonPrimitive.getAsLong();
        }
        instance.setAttackerGE(lng);

        key = "defenderGE";
        lng = 0L;
        jsonPrimitive = listParser.getPrimitive(jsonObject, key);
        if (jsonPrimitive != null) {
            lng = jsonPrimitive.getAsLong();
        }
        instance.setDefenderGE(lng);

        return instance;
    }
}
