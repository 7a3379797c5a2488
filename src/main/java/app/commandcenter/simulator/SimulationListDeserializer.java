/*
 * Builds a SimulationEntity whose only content is the simulations array, with each element read by
 * a SimulationDeserializer that looks fields up through this parser.
 */
package app.commandcenter.simulator;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.simulator.SimulationEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.simulator.SimulatorEntity.Simulation;

public class SimulationListDeserializer extends BaseResponseParser {
    @Override
    public BaseEntity createEntity(JsonObject json, Type type, JsonDeserializationContext context) {
        // getAsJsonArray yields null when simulations is absent and throws ClassCastException when
        // it is not an array.
        JsonArray simulationsArray = json.getAsJsonArray("simulations");
        Simulation[] simulations = parseArray(simulationsArray, new SimulationDeserializer(this));

        SimulationEntity entity = new SimulationEntity();
        entity.setSimulations(simulations);
        return entity;
    }
}
