package app.barracks.json;

import e.e.d.p;
import e.e.d.r;
import e.e.d.s;

import java.io.Serializable;

import app.json.JsonParserHelper;
import org.pelrirel.android.v6.mvc.entity.barracks.BarracksRecruitEntity;

/**
 * Reads one unit of a group. Core fields go to the constructor, and stats and texts are set
 * afterwards.
 */
public final class BarracksUnitAdapter implements JsonParserHelper.ElementParser {

    public final BarracksRecruitDeserializer recruitParser;

    public BarracksUnitAdapter(BarracksRecruitDeserializer recruitParser) {
        this.recruitParser = recruitParser;
    }

    @Override
    public Serializable parse(p element) {
        // A null element becomes a null object handed to getPrimitive instead of failing here.
        r object = element == null ? null : element.i();
        s idPrimitive = recruitParser.getPrimitive(object, "id");
        String id = idPrimitive != null ? idPrimitive.k() : null;
        s canTrainPrimitive = recruitParser.getPrimitive(object, "canTrain");
        boolean canTrain = canTrainPrimitive != null ? canTrainPrimitive.a() : false;
        s sufficientResourcesPrimitive = recruitParser.getPrimitive(object, "isSufficientResources");
        boolean isSufficientResources = sufficientResourcesPrimitive != null ? sufficientResourcesPrimitive.a() : false;
        // Resource type ids use the shared INT_PARSER rather than a dedicated adapter.
        Integer[] insufficientResourceTypes = recruitParser.parseTypedArray(object,
                "insufficientResourceTypes",
                JsonParserHelper.ElementParser.INT_PARSER);
        s maxToTrainPrimitive = recruitParser.getPrimitive(object, "maxToTrain");
        int maxToTrain = maxToTrainPrimitive != null ? maxToTrainPrimitive.g() : 0;
        s maxFromProvincePrimitive = recruitParser.getPrimitive(object, "maxFromProvince");
        int maxFromProvince = maxFromProvincePrimitive != null ? maxFromProvincePrimitive.g() : 0;
        s woodPrimitive = recruitParser.getPrimitive(object, "wood");
        // Wood and iron are held as long here but as double in BarracksUnitsItemAdapter.
        long wood = woodPrimitive != null ? woodPrimitive.m() : 0L;
        s ironPrimitive = recruitParser.getPrimitive(object, "iron");
        long iron = ironPrimitive != null ? ironPrimitive.m() : 0L;
        s populationPrimitive = recruitParser.getPrimitive(object, "population");
        int population = populationPrimitive != null ? populationPrimitive.g() : 0;
        s trainingTimePrimitive = recruitParser.getPrimitive(object, "trainingTimePerGroup");
        float trainingTimePerGroup = trainingTimePrimitive != null ? trainingTimePrimitive.d() : 0.0F;
        // There are ten positional arguments. maxToTrain, maxFromProvince and population are all
        // int, and canTrain and isSufficientResources are both boolean, so a reordering compiles
        // unnoticed.
        BarracksRecruitEntity.GroupsItem.UnitsItem item = new BarracksRecruitEntity.GroupsItem.UnitsItem(id,
                canTrain, isSufficientResources, insufficientResourceTypes, maxToTrain, maxFromProvince, wood,
                iron, population, trainingTimePerGroup);
        // These fields are set after construction and fall back to 0, 0.0 or null when their
        // primitive is null.
        s attack = recruitParser.getPrimitive(object, "attack");
        item.setAttack(attack != null ? attack.g() : 0);
        s hitPoints = recruitParser.getPrimitive(object, "hitPoints");
        item.setHitPoints(hitPoints != null ? hitPoints.g() : 0);
        s speed = recruitParser.getPrimitive(object, "speed");
        item.setSpeed(speed != null ? speed.l() : 0.0);
        s carryingCapacity = recruitParser.getPrimitive(object, "carryingCapacity");
        item.setCarryingCapacity(carryingCapacity != null ? carryingCapacity.g() : 0);
        s pillageStrength = recruitParser.getPrimitive(object, "pillageStrength");
        item.setPillageStrength(pillageStrength != null ? pillageStrength.l() : 0.0);
        s upkeep = recruitParser.getPrimitive(object, "upkeep");
        item.setUpkeep(upkeep != null ? upkeep.l() : 0.0);
        s name = recruitParser.getPrimitive(object, "name");
        item.setName(name != null ? name.k() : null);
        s description = recruitParser.getPrimitive(object, "description");
        item.setDescription(description != null ? description.k() : null);
        item.setRequirements(recruitParser.parseTypedArray(object,
                "requirements",
                new BarracksRequirementAdapter(recruitParser)));
        return item;
    }
}
