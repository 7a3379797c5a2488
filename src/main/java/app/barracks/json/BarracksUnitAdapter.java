/*
 * Turns one element of a group's "units" array into a UnitsItem in two stages. Ten values that the
 * UnitsItem constructor takes are read first, in its argument order; combat stats, texts and the
 * nested "requirements" array are then applied through setters on the built item. All lookups go
 * through the shared BarracksRecruitDeserializer, which is also handed to
 * BarracksRequirementAdapter for the nested array.
 */
package app.barracks.json;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import app.json.JsonParserHelper;
import org.pelrirel.android.v6.mvc.entity.barracks.BarracksRecruitEntity;

public final class BarracksUnitAdapter implements JsonParserHelper.ElementParser<BarracksRecruitEntity.GroupsItem.UnitsItem> {

    public final BarracksRecruitDeserializer recruitParser;

    public BarracksUnitAdapter(BarracksRecruitDeserializer recruitParser) {
        this.recruitParser = recruitParser;
    }

    @Override
    public BarracksRecruitEntity.GroupsItem.UnitsItem parse(JsonElement element) {
        // A null element is passed on as a null object rather than dereferenced here.
        JsonObject object = element == null ? null : element.getAsJsonObject();
        JsonPrimitive idPrimitive = recruitParser.getPrimitive(object, "id");
        // The unit id is kept as a string, unlike the integer ids of requirement entries, and is
        // null when absent.
        String id = idPrimitive != null ? idPrimitive.getAsString() : null;
        JsonPrimitive canTrainPrimitive = recruitParser.getPrimitive(object, "canTrain");
        boolean canTrain = canTrainPrimitive != null ? canTrainPrimitive.getAsBoolean() : false;
        JsonPrimitive sufficientResourcesPrimitive = recruitParser.getPrimitive(object, "isSufficientResources");
        boolean isSufficientResources = sufficientResourcesPrimitive != null ? sufficientResourcesPrimitive.getAsBoolean() : false;
        // Each element of this array is read by the INT_PARSER constant of ElementParser, giving
        // the Integer[] the constructor expects.
        Integer[] insufficientResourceTypes = recruitParser.parseTypedArray(object,
                "insufficientResourceTypes",
                JsonParserHelper.ElementParser.INT_PARSER);
        JsonPrimitive maxToTrainPrimitive = recruitParser.getPrimitive(object, "maxToTrain");
        int maxToTrain = maxToTrainPrimitive != null ? maxToTrainPrimitive.getAsInt() : 0;
        JsonPrimitive maxFromProvincePrimitive = recruitParser.getPrimitive(object, "maxFromProvince");
        int maxFromProvince = maxFromProvincePrimitive != null ? maxFromProvincePrimitive.getAsInt() : 0;
        JsonPrimitive woodPrimitive = recruitParser.getPrimitive(object, "wood");
        // Resource costs use long, so a cost of 3000000000, above Integer.MAX_VALUE, still fits;
        // population stays an int.
        long wood = woodPrimitive != null ? woodPrimitive.getAsLong() : 0L;
        JsonPrimitive ironPrimitive = recruitParser.getPrimitive(object, "iron");
        long iron = ironPrimitive != null ? ironPrimitive.getAsLong() : 0L;
        JsonPrimitive populationPrimitive = recruitParser.getPrimitive(object, "population");
        int population = populationPrimitive != null ? populationPrimitive.getAsInt() : 0;
        JsonPrimitive trainingTimePrimitive = recruitParser.getPrimitive(object, "trainingTimePerGroup");
        // Training time is a float defaulting to 0.0F, while speed, pillageStrength and upkeep
        // below are read as double.
        float trainingTimePerGroup = trainingTimePrimitive != null ? trainingTimePrimitive.getAsFloat() : 0.0F;
        // Argument order must match the constructor: id, canTrain, isSufficientResources,
        // insufficientResourceTypes, maxToTrain, maxFromProvince, wood, iron, population,
        // trainingTimePerGroup; swapping two values of the same type, such as wood and iron, would
        // still compile but mislabel them.
        BarracksRecruitEntity.GroupsItem.UnitsItem item = new BarracksRecruitEntity.GroupsItem.UnitsItem(id,
                canTrain, isSufficientResources, insufficientResourceTypes, maxToTrain, maxFromProvince, wood,
                iron, population, trainingTimePerGroup);
        JsonPrimitive attack = recruitParser.getPrimitive(object, "attack");
        // Setter fields default the same way as the constructor values: 0 for numbers and null for
        // the name and description strings.
        item.setAttack(attack != null ? attack.getAsInt() : 0);
        JsonPrimitive hitPoints = recruitParser.getPrimitive(object, "hitPoints");
        item.setHitPoints(hitPoints != null ? hitPoints.getAsInt() : 0);
        JsonPrimitive speed = recruitParser.getPrimitive(object, "speed");
        item.setSpeed(speed != null ? speed.getAsDouble() : 0.0);
        JsonPrimitive carryingCapacity = recruitParser.getPrimitive(object, "carryingCapacity");
        item.setCarryingCapacity(carryingCapacity != null ? carryingCapacity.getAsInt() : 0);
        JsonPrimitive pillageStrength = recruitParser.getPrimitive(object, "pillageStrength");
        item.setPillageStrength(pillageStrength != null ? pillageStrength.getAsDouble() : 0.0);
        JsonPrimitive upkeep = recruitParser.getPrimitive(object, "upkeep");
        item.setUpkeep(upkeep != null ? upkeep.getAsDouble() : 0.0);
        JsonPrimitive name = recruitParser.getPrimitive(object, "name");
        item.setName(name != null ? name.getAsString() : null);
        JsonPrimitive description = recruitParser.getPrimitive(object, "description");
        item.setDescription(description != null ? description.getAsString() : null);
        // Requirements use a new BarracksRequirementAdapter built on the same parser, so nested
        // entries follow the same lookup and default rules.
        item.setRequirements(recruitParser.parseTypedArray(object,
                "requirements",
                new BarracksRequirementAdapter(recruitParser)));
        return item;
    }
}
