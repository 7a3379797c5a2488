/*
 * Builds the nomads schedule entity. It reads the war-income info text and rules text, an optional
 * warIncome object with resource amounts and a countdown, the current wave number, and the waves
 * list parsed by WaveItemParser. NomadsBaseParser.createEntity adds the shared realm fields after
 * this method returns.
 */
package app.nomads;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import app.json.JsonParserHelper;
import org.pelrirel.android.v6.mvc.entity.nomads.NomadsAbstractEntity;
import org.pelrirel.android.v6.mvc.entity.nomads.NomadsScheduleEntity;

public class ScheduleParser extends NomadsBaseParser {
    @Override
    public NomadsAbstractEntity createNomadsEntity(JsonObject jsonObject,
                                              Type typeOfT, JsonDeserializationContext context) {
        NomadsScheduleEntity entity = new NomadsScheduleEntity();
        JsonParserHelper helper = this;
        JsonPrimitive warIncomeInfoPrimitive = helper.getPrimitive(jsonObject, "warIncomeInfo");
        entity.setWarIncomeInfo(warIncomeInfoPrimitive == null ? null : warIncomeInfoPrimitive.getAsString());
        JsonObject warIncomeObject = helper.getObject(jsonObject, "warIncome");
        // warIncome is null when its object is absent. When it is present, wood and iron are read
        // as long and timeLeft as int, each 0 if missing.
        NomadsScheduleEntity.WarIncome warIncome = (warIncomeObject == null) ? null : new NomadsScheduleEntity.WarIncome();
        if (warIncomeObject != null) {
            JsonPrimitive woodPrimitive = helper.getPrimitive(warIncomeObject, "wood");
            warIncome.setWood(woodPrimitive == null ? 0 : woodPrimitive.getAsLong());
            JsonPrimitive ironPrimitive = helper.getPrimitive(warIncomeObject, "iron");
            warIncome.setIron(ironPrimitive == null ? 0 : ironPrimitive.getAsLong());
            JsonPrimitive timeLeftPrimitive = helper.getPrimitive(warIncomeObject, "timeLeft");
            warIncome.setTimeLeft(timeLeftPrimitive == null ? 0 : timeLeftPrimitive.getAsInt());
        }
        entity.setWarIncome(warIncome);
        JsonPrimitive currentWavePrimitive = helper.getPrimitive(jsonObject, "currentWave");
        // currentWave defaults to 0 when absent.
        entity.setCurrentWave(currentWavePrimitive == null ? 0 : currentWavePrimitive.getAsInt());
        // Each wave element is parsed by a WaveItemParser that holds this parser for its lookups.
        entity.setWaves(helper.parseTypedArray(jsonObject, "waves", new WaveItemParser(this)));
        JsonPrimitive warIncomeRulesPrimitive = helper.getPrimitive(jsonObject, "warIncomeRules");
        // warIncomeRules, like warIncomeInfo, is kept as a plain string and is null when missing.
        entity.setWarIncomeRules(warIncomeRulesPrimitive == null ? null : warIncomeRulesPrimitive.getAsString());
        return entity;
    }
}
