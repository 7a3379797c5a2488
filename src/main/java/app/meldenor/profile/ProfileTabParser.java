package app.meldenor.profile;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.meldenor.profile.ProfileTabEntity;

import app.json.BaseResponseParser;

public class ProfileTabParser extends BaseResponseParser {

    @Override
    public BaseEntity createEntity(JsonObject json, Type type, JsonDeserializationContext context) {

        // Every field is set exactly once on this new entity before it is returned.
        ProfileTabEntity generalTabEntity = new ProfileTabEntity();
        JsonPrimitive namePrim = getPrimitive(json, "name");
        String name = namePrim == null ? null : namePrim.getAsString();
        // Text fields such as name and img stay null when absent; img is kept as the raw string
        // from the response.
        generalTabEntity.setName(name);
        JsonPrimitive imgPrim = getPrimitive(json, "img");
        String img = imgPrim == null ? null : imgPrim.getAsString();
        generalTabEntity.setImg(img);
        JsonPrimitive agePrim = getPrimitive(json, "age");
        // age and ageString are stored separately and neither is derived from the other, so an age
        // of 0 can sit beside a non-null ageString.
        int age = agePrim == null ? 0 : agePrim.getAsInt();
        generalTabEntity.setAge(age);
        JsonPrimitive ageStringPrim = getPrimitive(json, "ageString");
        String ageString = ageStringPrim == null ? null : ageStringPrim.getAsString();
        generalTabEntity.setAgeString(ageString);
        JsonPrimitive assignmentPrim = getPrimitive(json, "assignment");
        String assignment = assignmentPrim == null ? null : assignmentPrim.getAsString();
        generalTabEntity.setAssignment(assignment);
        JsonPrimitive maritialStatusPrim = getPrimitive(json, "maritialStatus");
        // The key is spelled maritialStatus and must match the response key exactly for the value
        // to be found.
        String maritialStatus = maritialStatusPrim == null ? null : maritialStatusPrim.getAsString();
        generalTabEntity.setMaritialStatus(maritialStatus);
        JsonPrimitive isMarriedPrim = getPrimitive(json, "isMarried");
        // isMarried is read independently of maritialStatus, and nothing here enforces that the
        // two agree.
        boolean isMarried = isMarriedPrim != null && isMarriedPrim.getAsBoolean();
        generalTabEntity.setMarried(isMarried);

        // a person counts as alive when the key is missing
        if (json.has("isAlive")) {
            JsonPrimitive isAlivePrim = getPrimitive(json, "isAlive");
            // If the isAlive key is present but getPrimitive yields null, the person is recorded
            // as not alive, which differs from the absent-key case.
            boolean isAlive = isAlivePrim != null && isAlivePrim.getAsBoolean();
            generalTabEntity.setAlive(isAlive);
        } else {
            generalTabEntity.setAlive(true);
        }

        JsonPrimitive isEmperorPrim = getPrimitive(json, "isEmperor");
        boolean isEmperor = isEmperorPrim != null && isEmperorPrim.getAsBoolean();
        // isEmperor and isHeir each default to false, so a response that omits both marks the
        // person as neither.
        generalTabEntity.setEmperor(isEmperor);
        JsonPrimitive isHeirPrim = getPrimitive(json, "isHeir");
        boolean isHeir = isHeirPrim != null && isHeirPrim.getAsBoolean();
        generalTabEntity.setHeir(isHeir);
        JsonPrimitive maritalPeaceBrokenCountPrim = getPrimitive(json, "maritalPeaceBrokenCount");
        int maritalPeaceBrokenCount = maritalPeaceBrokenCountPrim == null ? 0 : maritalPeaceBrokenCountPrim.getAsInt();
        // maritalPeaceBrokenCount is a plain count that defaults to 0.
        generalTabEntity.setMaritalPeaceBrokenCount(maritalPeaceBrokenCount);
        JsonPrimitive hasGrandchildrenPrim = getPrimitive(json, "hasGrandchildren");
        boolean hasGrandchildren = hasGrandchildrenPrim != null && hasGrandchildrenPrim.getAsBoolean();
        generalTabEntity.setHasGrandchildren(hasGrandchildren);
        JsonPrimitive isFamilyMemberPrim = getPrimitive(json, "isFamilyMember");
        boolean isFamilyMember = isFamilyMemberPrim != null && isFamilyMemberPrim.getAsBoolean();
        generalTabEntity.setFamilyMember(isFamilyMember);
        JsonPrimitive isInCourtPrim = getPrimitive(json, "isInCourt");
        boolean isInCourt = isInCourtPrim != null && isInCourtPrim.getAsBoolean();
        generalTabEntity.setInCourt(isInCourt);
        JsonPrimitive isCourtFullPrim = getPrimitive(json, "isCourtFull");
        boolean isCourtFull = isCourtFullPrim != null && isCourtFullPrim.getAsBoolean();
        // isInCourt and isCourtFull are read separately, and the parser does not combine them.
        generalTabEntity.setCourtFull(isCourtFull);

        JsonPrimitive isOwnPersonPrim = getPrimitive(json, "isOwnPerson");
        boolean isOwnPerson = isOwnPersonPrim != null && isOwnPersonPrim.getAsBoolean();
        // isOwnPerson and isOwn are separate keys with different defaults: a missing isOwnPerson
        // gives false, while a missing isOwn gives true.
        generalTabEntity.setOwnPerson(isOwnPerson);

        // a person counts as own when the key is missing
        if (json.has("isOwn")) {
            JsonPrimitive isOwnPrim = getPrimitive(json, "isOwn");
            // As with isAlive, a present key decides the value: an object with isOwn false yields
            // false, while an object without isOwn yields true.
            boolean isOwn = isOwnPrim != null && isOwnPrim.getAsBoolean();
            generalTabEntity.setOwn(isOwn);
        } else {
            generalTabEntity.setOwn(true);
        }

        JsonPrimitive hasPendingGovernorTrainingPrim = getPrimitive(json, "hasPendingGovernorTraining");
        boolean hasPendingGovernorTraining = hasPendingGovernorTrainingPrim != null && hasPendingGovernorTrainingPrim.getAsBoolean();
        // These training and level-up flags use the same keys as the general and governor tab
        // response and default to false.
        generalTabEntity.setHasPendingGovernorTraining(hasPendingGovernorTraining);
        JsonPrimitive hasPendingGeneralTrainingPrim = getPrimitive(json, "hasPendingGeneralTraining");
        boolean hasPendingGeneralTraining = hasPendingGeneralTrainingPrim != null && hasPendingGeneralTrainingPrim.getAsBoolean();
        generalTabEntity.setHasPendingGeneralTraining(hasPendingGeneralTraining);
        JsonPrimitive levelUpGovernorPrim = getPrimitive(json, "levelUpGovernor");
        boolean levelUpGovernor = levelUpGovernorPrim != null && levelUpGovernorPrim.getAsBoolean();
        generalTabEntity.setLevelUpGovernor(levelUpGovernor);
        JsonPrimitive levelUpGeneralPrim = getPrimitive(json, "levelUpGeneral");
        boolean levelUpGeneral = levelUpGeneralPrim != null && levelUpGeneralPrim.getAsBoolean();
        generalTabEntity.setLevelUpGeneral(levelUpGeneral);
        JsonPrimitive hasPendingMarriagePrim = getPrimitive(json, "hasPendingMarriage");
        boolean hasPendingMarriage = hasPendingMarriagePrim != null && hasPendingMarriagePrim.getAsBoolean();
        generalTabEntity.setHasPendingMarriage(hasPendingMarriage);

        // Talents are parsed by a TalentParser bound to this instance, so it can reuse
        // getPrimitive.
        generalTabEntity.setTalents(parseTypedArray(json, "talents", new TalentParser(this)));

        JsonPrimitive isOnMissionPrim = getPrimitive(json, "isOnMission");
        boolean isOnMission = isOnMissionPrim != null && isOnMissionPrim.getAsBoolean();
        // isOnMission defaults to false even when missionDirection is present.
        generalTabEntity.setOnMission(isOnMission);
        JsonPrimitive personTypePrim = getPrimitive(json, "personType");
        int personType = personTypePrim == null ? 0 : personTypePrim.getAsInt();
        // personType and missionDirection are stored as raw ints, with 0 when absent, and are not
        // interpreted here.
        generalTabEntity.setPersonType(personType);
        JsonPrimitive missionDirectionPrim = getPrimitive(json, "missionDirection");
        int missionDirection = missionDirectionPrim == null ? 0 : missionDirectionPrim.getAsInt();
        generalTabEntity.setMissionDirection(missionDirection);
        JsonPrimitive nextPersonIdPrim = getPrimitive(json, "nextPersonId");
        int nextPersonId = nextPersonIdPrim == null ? 0 : nextPersonIdPrim.getAsInt();
        generalTabEntity.setNextPersonId(nextPersonId);
        JsonPrimitive prevPersonIdPrim = getPrimitive(json, "prevPersonId");
        int prevPersonId = prevPersonIdPrim == null ? 0 : prevPersonIdPrim.getAsInt();
        // A missing nextPersonId or prevPersonId reads as 0.
        generalTabEntity.setPrevPersonId(prevPersonId);
        JsonPrimitive canExilePrim = getPrimitive(json, "canExile");
        boolean canExile = canExilePrim != null && canExilePrim.getAsBoolean();
        generalTabEntity.setCanExile(canExile);
        JsonPrimitive isExiledPrim = getPrimitive(json, "isExiled");
        boolean isExiled = isExiledPrim != null && isExiledPrim.getAsBoolean();
        // canExile and isExiled are independent flags, and both default to false.
        generalTabEntity.setExiled(isExiled);
        JsonPrimitive rarityPrim = getPrimitive(json, "rarity");
        String rarity = rarityPrim == null ? null : rarityPrim.getAsString();
        // rarity is kept as a string and is null when absent.
        generalTabEntity.setRarity(rarity);

        return generalTabEntity;
    }
}
