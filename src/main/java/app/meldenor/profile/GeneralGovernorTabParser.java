package app.meldenor.profile;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.meldenor.profile.GeneralGovernorTabEntity;

import app.json.BaseResponseParser;

public class GeneralGovernorTabParser extends BaseResponseParser {

    @Override
    public BaseEntity createEntity(JsonObject json, Type type, JsonDeserializationContext context) {
        GeneralGovernorTabEntity generalTabEntity = new GeneralGovernorTabEntity();
        // experiencePoints is read here only to derive the max-level flag; it is read again below
        // to fill the ExperiencePoints object.
        JsonObject ecseptionobj = getObject(json, "experiencePoints");
        int nextLevel = getInt(ecseptionobj, "nextLevel");
        // A nextLevel of 0 marks the maximum level: nextLevel 0 gives maxLevel true, while
        // nextLevel 1500 gives false. The flag depends only on nextLevel, not on currentLevel.
        generalTabEntity.setMaxLevel(nextLevel == 0);
        JsonPrimitive governorLevelPrim = getPrimitive(json, "governorLevel");
        // Levels default to 0 when the primitive is null, and getAsInt throws
        // NumberFormatException on a non-numeric string.
        int governorLevel = governorLevelPrim == null ? 0 : governorLevelPrim.getAsInt();
        generalTabEntity.setGovernorLevel(governorLevel);
        JsonPrimitive generalLevelPrim = getPrimitive(json, "generalLevel");
        int generalLevel = generalLevelPrim == null ? 0 : generalLevelPrim.getAsInt();
        generalTabEntity.setGeneralLevel(generalLevel);
        JsonPrimitive assignmentPrim = getPrimitive(json, "assignment");
        // assignment stays null when absent, not an empty string.
        String assignment = assignmentPrim == null ? null : assignmentPrim.getAsString();
        generalTabEntity.setAssignment(assignment);
        JsonPrimitive pendingSkillCountPrim = getPrimitive(json, "pendingSkillCount");
        int pendingSkillCount = pendingSkillCountPrim == null ? 0 : pendingSkillCountPrim.getAsInt();
        generalTabEntity.setPendingSkillCount(pendingSkillCount);
        JsonPrimitive levelUpGovernorPrim = getPrimitive(json, "levelUpGovernor");
        // Each boolean flag below is true only when a primitive is present and reads as true; a
        // null primitive leaves it false.
        boolean levelUpGovernor = levelUpGovernorPrim != null && levelUpGovernorPrim.getAsBoolean();
        generalTabEntity.setLevelUpGovernor(levelUpGovernor);
        JsonPrimitive levelUpGeneralPrim = getPrimitive(json, "levelUpGeneral");
        boolean levelUpGeneral = levelUpGeneralPrim != null && levelUpGeneralPrim.getAsBoolean();
        generalTabEntity.setLevelUpGeneral(levelUpGeneral);
        JsonPrimitive hasPendingGovernorTrainingPrim = getPrimitive(json, "hasPendingGovernorTraining");
        boolean hasPendingGovernorTraining = hasPendingGovernorTrainingPrim != null && hasPendingGovernorTrainingPrim.getAsBoolean();
        generalTabEntity.setHasPendingGovernorTraining(hasPendingGovernorTraining);
        JsonPrimitive hasPendingGeneralTrainingPrim = getPrimitive(json, "hasPendingGeneralTraining");
        boolean hasPendingGeneralTraining = hasPendingGeneralTrainingPrim != null && hasPendingGeneralTrainingPrim.getAsBoolean();
        generalTabEntity.setHasPendingGeneralTraining(hasPendingGeneralTraining);
        JsonPrimitive hasAvailableTrainingSlotPrim = getPrimitive(json, "hasAvailableTrainingSlot");
        boolean hasAvailableTrainingSlot = hasAvailableTrainingSlotPrim != null && hasAvailableTrainingSlotPrim.getAsBoolean();
        generalTabEntity.setHasAvailableTrainingSlot(hasAvailableTrainingSlot);
        JsonPrimitive resetDiamondCostPrim = getPrimitive(json, "resetDiamondCost");
        // A resetDiamondCost of 0 also stands for a missing value, because null maps to 0.
        int resetDiamondCost = resetDiamondCostPrim == null ? 0 : resetDiamondCostPrim.getAsInt();
        generalTabEntity.setResetDiamondCost(resetDiamondCost);

        GeneralGovernorTabEntity.InsufficientResources insufficientResources = null;
        JsonObject theInsufficientResources = getObject(json, "insufficientResources");

        // The four resource flags are filled only when this object exists; otherwise the entity
        // gets null, and callers must check for it before reading gold, wood, stone or iron.
        if (theInsufficientResources != null) {
            insufficientResources = new GeneralGovernorTabEntity.InsufficientResources();
            JsonPrimitive goldPrim = getPrimitive(theInsufficientResources, "gold");
            boolean gold = goldPrim != null && goldPrim.getAsBoolean();
            insufficientResources.setGold(gold);
            JsonPrimitive woodPrim = getPrimitive(theInsufficientResources, "wood");
            boolean wood = woodPrim != null && woodPrim.getAsBoolean();
            insufficientResources.setWood(wood);
            JsonPrimitive stonePrim = getPrimitive(theInsufficientResources, "stone");
            boolean stone = stonePrim != null && stonePrim.getAsBoolean();
            insufficientResources.setStone(stone);
            JsonPrimitive ironPrim = getPrimitive(theInsufficientResources, "iron");
            boolean iron = ironPrim != null && ironPrim.getAsBoolean();
            insufficientResources.setIron(iron);
        }

        // This setter is called whether or not the object was found, so an absent object is stored
        // explicitly as null.
        generalTabEntity.setInsufficientResources(insufficientResources);

        GeneralGovernorTabEntity.ExperiencePoints experiencePoints = null;
        JsonObject theExperiencePoints = getObject(json, "experiencePoints");

        // The same null-when-absent rule applies here. currentLevel and nextLevel are copied as
        // given, with no check that nextLevel exceeds currentLevel.
        if (theExperiencePoints != null) {
            experiencePoints = new GeneralGovernorTabEntity.ExperiencePoints();
            JsonPrimitive currentLevelPrim = getPrimitive(theExperiencePoints, "currentLevel");
            int currentLevel = currentLevelPrim == null ? 0 : currentLevelPrim.getAsInt();
            experiencePoints.setCurrentLevel(currentLevel);
            JsonPrimitive nextLevelPrim = getPrimitive(theExperiencePoints, "nextLevel");
            int experienceNextLevel = nextLevelPrim == null ? 0 : nextLevelPrim.getAsInt();
            experiencePoints.setNextLevel(experienceNextLevel);
        }

        generalTabEntity.setExperiencePoints(experiencePoints);

        GeneralGovernorTabEntity.CurrentTrainingData currentTrainingData =
                null;
        JsonObject theCurrentTrainingData = getObject(json, "currentTrainingData");

        // totalTime, timeLeft and diamondCost are stored as raw ints with no unit conversion, so
        // totalTime 3600 and timeLeft 600 reach the entity unchanged.
        if (theCurrentTrainingData != null) {
            currentTrainingData = new GeneralGovernorTabEntity.CurrentTrainingData();
            JsonPrimitive totalTimePrim = getPrimitive(theCurrentTrainingData, "totalTime");
            int totalTime = totalTimePrim == null ? 0 : totalTimePrim.getAsInt();
            currentTrainingData.setTotalTime(totalTime);
            JsonPrimitive timeLeftPrim = getPrimitive(theCurrentTrainingData, "timeLeft");
            int timeLeft = timeLeftPrim == null ? 0 : timeLeftPrim.getAsInt();
            currentTrainingData.setTimeLeft(timeLeft);
            JsonPrimitive diamondCostPrim = getPrimitive(theCurrentTrainingData, "diamondCost");
            int diamondCost = diamondCostPrim == null ? 0 : diamondCostPrim.getAsInt();
            currentTrainingData.setDiamondCost(diamondCost);
        }

        generalTabEntity.setCurrentTrainingData(currentTrainingData);

        GeneralGovernorTabEntity.TrainingData trainingData = null;
        JsonObject theTrainingData = getObject(json, "trainingData");

        // trainingData holds resource amounts as ints, whereas insufficientResources above holds
        // booleans under the same resource names.
        if (theTrainingData != null) {
            trainingData = new GeneralGovernorTabEntity.TrainingData();
            JsonPrimitive woodPrim = getPrimitive(theTrainingData, "wood");
            // Each amount defaults to 0 when its primitive is null, so a partial object yields 0
            // for the missing resources; for example, wood 200 alone gives iron, stone and gold 0.
            int woodAmount = woodPrim == null ? 0 : woodPrim.getAsInt();
            trainingData.setWood(woodAmount);
            JsonPrimitive ironPrim = getPrimitive(theTrainingData, "iron");
            int ironAmount = ironPrim == null ? 0 : ironPrim.getAsInt();
            trainingData.setIron(ironAmount);
            JsonPrimitive stonePrim = getPrimitive(theTrainingData, "stone");
            int stoneAmount = stonePrim == null ? 0 : stonePrim.getAsInt();
            trainingData.setStone(stoneAmount);
            JsonPrimitive goldPrim = getPrimitive(theTrainingData, "gold");
            int goldAmount = goldPrim == null ? 0 : goldPrim.getAsInt();
            trainingData.setGold(goldAmount);
            JsonPrimitive timePrim = getPrimitive(theTrainingData, "time");
            int time = timePrim == null ? 0 : timePrim.getAsInt();
            trainingData.setTime(time);
        }

        generalTabEntity.setTrainingData(trainingData);

        // Both skill arrays receive this parser so that their element parsers can call its
        // getPrimitive.
        generalTabEntity.setGeneralSkills(parseTypedArray(json, "generalSkills", new GeneralSkillParser(this)));

        generalTabEntity.setGovernorSkills(parseTypedArray(json, "governorSkills", new GovernorSkillParser(this)));

        JsonPrimitive availableDiamondsPrim = getPrimitive(json, "availableDiamonds");
        // availableDiamonds defaults to 0, so a response without it reads as having no diamonds.
        int availableDiamonds = availableDiamondsPrim == null ? 0 : availableDiamondsPrim.getAsInt();
        generalTabEntity.setAvailableDiamonds(availableDiamonds);

        // The JSON key is ioItems but the setter is setImperialItems; each item goes through the
        // context rather than being read field by field.
        generalTabEntity.setImperialItems(parseTypedArray(json, "ioItems", new GeneralIoItemParser(this, context)));

        JsonPrimitive nextPersonIdPrim = getPrimitive(json, "nextPersonId");
        int nextPersonId = nextPersonIdPrim == null ? 0 : nextPersonIdPrim.getAsInt();
        // A missing nextPersonId or prevPersonId reads as 0.
        generalTabEntity.setNextPersonId(nextPersonId);
        JsonPrimitive prevPersonIdPrim = getPrimitive(json, "prevPersonId");
        int prevPersonId = prevPersonIdPrim == null ? 0 : prevPersonIdPrim.getAsInt();
        generalTabEntity.setPrevPersonId(prevPersonId);

        // Separate ResetItemParser instances are built for the general and governor lists, and
        // each holds only the context, so the two behave identically.
        generalTabEntity.setGeneralResetItems(parseTypedArray(json, "generalResetItems", new ResetItemParser(this, context)));

        generalTabEntity.setGovernorResetItems(parseTypedArray(json, "governorResetItems", new ResetItemParser(this, context)));

        return generalTabEntity;
    }
}
