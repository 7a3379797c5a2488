package app.meldenor.profile;

import e.e.d.n;
import e.e.d.r;
import e.e.d.s;

import java.lang.reflect.Type;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.meldenor.profile.GeneralGovernorTabEntity;

import app.json.BaseResponseParser;

/**
 * Builds the general/governor tab. Every scalar falls back to 0, false or null when its key is
 * absent. Each nested object stays null when missing.
 */
public class GeneralGovernorTabParser extends BaseResponseParser {

    @Override
    public BaseEntity createEntity(r json, Type type, n context) {
        GeneralGovernorTabEntity generalTabEntity = new GeneralGovernorTabEntity();
        // Max level is flagged when experiencePoints.nextLevel reads as 0. For example, nextLevel
        // 0 gives maxLevel true and nextLevel 1200 gives false.
        r ecseptionobj = getObject(json, "experiencePoints");
        int nextLevel = getInt(ecseptionobj, "nextLevel");
        generalTabEntity.setMaxLevel(nextLevel == 0);
        s governorLevelPrim = getPrimitive(json, "governorLevel");
        int governorLevel = governorLevelPrim == null ? 0 : governorLevelPrim.g();
        generalTabEntity.setGovernorLevel(governorLevel);
        s generalLevelPrim = getPrimitive(json, "generalLevel");
        int generalLevel = generalLevelPrim == null ? 0 : generalLevelPrim.g();
        generalTabEntity.setGeneralLevel(generalLevel);
        s assignmentPrim = getPrimitive(json, "assignment");
        String assignment = assignmentPrim == null ? null : assignmentPrim.k();
        generalTabEntity.setAssignment(assignment);
        s pendingSkillCountPrim = getPrimitive(json, "pendingSkillCount");
        int pendingSkillCount = pendingSkillCountPrim == null ? 0 : pendingSkillCountPrim.g();
        generalTabEntity.setPendingSkillCount(pendingSkillCount);
        s levelUpGovernorPrim = getPrimitive(json, "levelUpGovernor");
        boolean levelUpGovernor = levelUpGovernorPrim != null && levelUpGovernorPrim.a();
        generalTabEntity.setLevelUpGovernor(levelUpGovernor);
        s levelUpGeneralPrim = getPrimitive(json, "levelUpGeneral");
        boolean levelUpGeneral = levelUpGeneralPrim != null && levelUpGeneralPrim.a();
        generalTabEntity.setLevelUpGeneral(levelUpGeneral);
        s hasPendingGovernorTrainingPrim = getPrimitive(json, "hasPendingGovernorTraining");
        boolean hasPendingGovernorTraining = hasPendingGovernorTrainingPrim != null && hasPendingGovernorTrainingPrim.a();
        generalTabEntity.setHasPendingGovernorTraining(hasPendingGovernorTraining);
        s hasPendingGeneralTrainingPrim = getPrimitive(json, "hasPendingGeneralTraining");
        boolean hasPendingGeneralTraining = hasPendingGeneralTrainingPrim != null && hasPendingGeneralTrainingPrim.a();
        generalTabEntity.setHasPendingGeneralTraining(hasPendingGeneralTraining);
        s hasAvailableTrainingSlotPrim = getPrimitive(json, "hasAvailableTrainingSlot");
        boolean hasAvailableTrainingSlot = hasAvailableTrainingSlotPrim != null && hasAvailableTrainingSlotPrim.a();
        generalTabEntity.setHasAvailableTrainingSlot(hasAvailableTrainingSlot);
        s resetDiamondCostPrim = getPrimitive(json, "resetDiamondCost");
        int resetDiamondCost = resetDiamondCostPrim == null ? 0 : resetDiamondCostPrim.g();
        generalTabEntity.setResetDiamondCost(resetDiamondCost);

        // insufficientResources is null when absent. When present, each resource flag is false
        // unless it is sent as true.
        GeneralGovernorTabEntity.InsufficientResources insufficientResources = null;
        r theInsufficientResources = getObject(json, "insufficientResources");

        if (theInsufficientResources != null) {
            insufficientResources = new GeneralGovernorTabEntity.InsufficientResources();
            s goldPrim = getPrimitive(theInsufficientResources, "gold");
            boolean gold = goldPrim != null && goldPrim.a();
            insufficientResources.setGold(gold);
            s woodPrim = getPrimitive(theInsufficientResources, "wood");
            boolean wood = woodPrim != null && woodPrim.a();
            insufficientResources.setWood(wood);
            s stonePrim = getPrimitive(theInsufficientResources, "stone");
            boolean stone = stonePrim != null && stonePrim.a();
            insufficientResources.setStone(stone);
            s ironPrim = getPrimitive(theInsufficientResources, "iron");
            boolean iron = ironPrim != null && ironPrim.a();
            insufficientResources.setIron(iron);
        }

        generalTabEntity.setInsufficientResources(insufficientResources);

        GeneralGovernorTabEntity.ExperiencePoints experiencePoints = null;
        // This is the same object read for the max-level flag. It is read again here to copy
        // currentLevel and nextLevel onto the entity.
        r theExperiencePoints = getObject(json, "experiencePoints");

        if (theExperiencePoints != null) {
            experiencePoints = new GeneralGovernorTabEntity.ExperiencePoints();
            s currentLevelPrim = getPrimitive(theExperiencePoints, "currentLevel");
            int currentLevel = currentLevelPrim == null ? 0 : currentLevelPrim.g();
            experiencePoints.setCurrentLevel(currentLevel);
            s nextLevelPrim = getPrimitive(theExperiencePoints, "nextLevel");
            int nextLevel1 = nextLevelPrim == null ? 0 : nextLevelPrim.g();
            experiencePoints.setNextLevel(nextLevel1);
        }

        generalTabEntity.setExperiencePoints(experiencePoints);

        // currentTrainingData stays null when the key is absent. Inside it, totalTime, timeLeft
        // and diamondCost default to 0.
        GeneralGovernorTabEntity.CurrentTrainingData currentTrainingData =
                null;
        r theCurrentTrainingData = getObject(json, "currentTrainingData");

        if (theCurrentTrainingData != null) {
            currentTrainingData = new GeneralGovernorTabEntity.CurrentTrainingData();
            s totalTimePrim = getPrimitive(theCurrentTrainingData, "totalTime");
            int totalTime = totalTimePrim == null ? 0 : totalTimePrim.g();
            currentTrainingData.setTotalTime(totalTime);
            s timeLeftPrim = getPrimitive(theCurrentTrainingData, "timeLeft");
            int timeLeft = timeLeftPrim == null ? 0 : timeLeftPrim.g();
            currentTrainingData.setTimeLeft(timeLeft);
            s diamondCostPrim = getPrimitive(theCurrentTrainingData, "diamondCost");
            int diamondCost = diamondCostPrim == null ? 0 : diamondCostPrim.g();
            currentTrainingData.setDiamondCost(diamondCost);
        }

        generalTabEntity.setCurrentTrainingData(currentTrainingData);

        // Here wood, iron, stone and gold are int amounts, unlike the boolean flags of the same
        // names in insufficientResources. Each missing amount is 0.
        GeneralGovernorTabEntity.TrainingData trainingData = null;
        r theTrainingData = getObject(json, "trainingData");

        if (theTrainingData != null) {
            trainingData = new GeneralGovernorTabEntity.TrainingData();
            s woodPrim = getPrimitive(theTrainingData, "wood");
            int wood1 = woodPrim == null ? 0 : woodPrim.g();
            trainingData.setWood(wood1);
            s ironPrim = getPrimitive(theTrainingData, "iron");
            int iron1 = ironPrim == null ? 0 : ironPrim.g();
            trainingData.setIron(iron1);
            s stonePrim = getPrimitive(theTrainingData, "stone");
            int stone1 = stonePrim == null ? 0 : stonePrim.g();
            trainingData.setStone(stone1);
            s goldPrim = getPrimitive(theTrainingData, "gold");
            int gold1 = goldPrim == null ? 0 : goldPrim.g();
            trainingData.setGold(gold1);
            s timePrim = getPrimitive(theTrainingData, "time");
            int time = timePrim == null ? 0 : timePrim.g();
            trainingData.setTime(time);
        }

        generalTabEntity.setTrainingData(trainingData);

        // General and governor skills go to separate lists, each through its own element parser.
        generalTabEntity.setGeneralSkills(parseTypedArray(json, "generalSkills", new GeneralSkillParser(this)));

        generalTabEntity.setGovernorSkills(parseTypedArray(json, "governorSkills", new GovernorSkillParser(this)));

        s availableDiamondsPrim = getPrimitive(json, "availableDiamonds");
        int availableDiamonds = availableDiamondsPrim == null ? 0 : availableDiamondsPrim.g();
        generalTabEntity.setAvailableDiamonds(availableDiamonds);

        // The context passed to createEntity is forwarded unchanged, because the item parser
        // decodes each element through it.
        generalTabEntity.setImperialItems(parseTypedArray(json, "ioItems", new GeneralIoItemParser(this, context)));

        // Neighbour ids default to 0 when absent, which is the same value as an id sent as 0.
        s nextPersonIdPrim = getPrimitive(json, "nextPersonId");
        int nextPersonId = nextPersonIdPrim == null ? 0 : nextPersonIdPrim.g();
        generalTabEntity.setNextPersonId(nextPersonId);
        s prevPersonIdPrim = getPrimitive(json, "prevPersonId");
        int prevPersonId = prevPersonIdPrim == null ? 0 : prevPersonIdPrim.g();
        generalTabEntity.setPrevPersonId(prevPersonId);

        // Each reset list gets its own ResetItemParser. Both decode items the same way, so only
        // the source key differs.
        generalTabEntity.setGeneralResetItems(parseTypedArray(json, "generalResetItems", new ResetItemParser(this, context)));

        generalTabEntity.setGovernorResetItems(parseTypedArray(json, "governorResetItems", new ResetItemParser(this, context)));

        return generalTabEntity;
    }
}
