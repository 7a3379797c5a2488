package app.meldenor.profile;

import e.e.d.n;
import e.e.d.r;
import e.e.d.s;

import java.lang.reflect.Type;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.meldenor.profile.ProfileTabEntity;

import app.json.BaseResponseParser;

/**
 * Builds the profile tab. Most flags are false when absent, but isAlive and isOwn are exceptions
 * and default to true.
 */
public class ProfileTabParser extends BaseResponseParser {

    @Override
    public BaseEntity createEntity(r json, Type type, n context) {

        ProfileTabEntity generalTabEntity = new ProfileTabEntity();
        s namePrim = getPrimitive(json, "name");
        String name = namePrim == null ? null : namePrim.k();
        generalTabEntity.setName(name);
        s imgPrim = getPrimitive(json, "img");
        String img = imgPrim == null ? null : imgPrim.k();
        generalTabEntity.setImg(img);
        s agePrim = getPrimitive(json, "age");
        int age = agePrim == null ? 0 : agePrim.g();
        // The age number and ageString are copied separately and never cross-checked.
        generalTabEntity.setAge(age);
        s ageStringPrim = getPrimitive(json, "ageString");
        String ageString = ageStringPrim == null ? null : ageStringPrim.k();
        generalTabEntity.setAgeString(ageString);
        s assignmentPrim = getPrimitive(json, "assignment");
        String assignment = assignmentPrim == null ? null : assignmentPrim.k();
        generalTabEntity.setAssignment(assignment);
        s maritialStatusPrim = getPrimitive(json, "maritialStatus");
        String maritialStatus = maritialStatusPrim == null ? null : maritialStatusPrim.k();
        generalTabEntity.setMaritialStatus(maritialStatus);
        s isMarriedPrim = getPrimitive(json, "isMarried");
        // isMarried is read on its own and is not reconciled with maritialStatus.
        boolean isMarried = isMarriedPrim != null && isMarriedPrim.a();
        generalTabEntity.setMarried(isMarried);

        // a person counts as alive when the key is missing
        if (json.r("isAlive")) {
            s isAlivePrim = getPrimitive(json, "isAlive");
            // If getPrimitive returns null although the key is present, the person is marked not
            // alive, unlike the missing-key case.
            boolean isAlive = isAlivePrim != null && isAlivePrim.a();
            generalTabEntity.setAlive(isAlive);
        } else {
            generalTabEntity.setAlive(true);
        }

        s isEmperorPrim = getPrimitive(json, "isEmperor");
        boolean isEmperor = isEmperorPrim != null && isEmperorPrim.a();
        generalTabEntity.setEmperor(isEmperor);
        s isHeirPrim = getPrimitive(json, "isHeir");
        boolean isHeir = isHeirPrim != null && isHeirPrim.a();
        generalTabEntity.setHeir(isHeir);
        s maritalPeaceBrokenCountPrim = getPrimitive(json, "maritalPeaceBrokenCount");
        int maritalPeaceBrokenCount = maritalPeaceBrokenCountPrim == null ? 0 : maritalPeaceBrokenCountPrim.g();
        generalTabEntity.setMaritalPeaceBrokenCount(maritalPeaceBrokenCount);
        s hasGrandchildrenPrim = getPrimitive(json, "hasGrandchildren");
        boolean hasGrandchildren = hasGrandchildrenPrim != null && hasGrandchildrenPrim.a();
        generalTabEntity.setHasGrandchildren(hasGrandchildren);
        s isFamilyMemberPrim = getPrimitive(json, "isFamilyMember");
        boolean isFamilyMember = isFamilyMemberPrim != null && isFamilyMemberPrim.a();
        generalTabEntity.setFamilyMember(isFamilyMember);
        s isInCourtPrim = getPrimitive(json, "isInCourt");
        boolean isInCourt = isInCourtPrim != null && isInCourtPrim.a();
        generalTabEntity.setInCourt(isInCourt);
        s isCourtFullPrim = getPrimitive(json, "isCourtFull");
        boolean isCourtFull = isCourtFullPrim != null && isCourtFullPrim.a();
        generalTabEntity.setCourtFull(isCourtFull);

        // isOwnPerson and isOwn are separate keys with opposite defaults: a missing isOwnPerson
        // gives false, and a missing isOwn gives true.
        s isOwnPersonPrim = getPrimitive(json, "isOwnPerson");
        boolean isOwnPerson = isOwnPersonPrim != null && isOwnPersonPrim.a();
        generalTabEntity.setOwnPerson(isOwnPerson);

        // a person counts as own when the key is missing
        if (json.r("isOwn")) {
            s isOwnPrim = getPrimitive(json, "isOwn");
            // As with isAlive, if getPrimitive returns null for a present key, the result is
            // false.
            boolean isOwn = isOwnPrim != null && isOwnPrim.a();
            generalTabEntity.setOwn(isOwn);
        } else {
            generalTabEntity.setOwn(true);
        }

        s hasPendingGovernorTrainingPrim = getPrimitive(json, "hasPendingGovernorTraining");
        boolean hasPendingGovernorTraining = hasPendingGovernorTrainingPrim != null && hasPendingGovernorTrainingPrim.a();
        generalTabEntity.setHasPendingGovernorTraining(hasPendingGovernorTraining);
        s hasPendingGeneralTrainingPrim = getPrimitive(json, "hasPendingGeneralTraining");
        boolean hasPendingGeneralTraining = hasPendingGeneralTrainingPrim != null && hasPendingGeneralTrainingPrim.a();
        generalTabEntity.setHasPendingGeneralTraining(hasPendingGeneralTraining);
        s levelUpGovernorPrim = getPrimitive(json, "levelUpGovernor");
        boolean levelUpGovernor = levelUpGovernorPrim != null && levelUpGovernorPrim.a();
        generalTabEntity.setLevelUpGovernor(levelUpGovernor);
        s levelUpGeneralPrim = getPrimitive(json, "levelUpGeneral");
        boolean levelUpGeneral = levelUpGeneralPrim != null && levelUpGeneralPrim.a();
        generalTabEntity.setLevelUpGeneral(levelUpGeneral);
        s hasPendingMarriagePrim = getPrimitive(json, "hasPendingMarriage");
        boolean hasPendingMarriage = hasPendingMarriagePrim != null && hasPendingMarriagePrim.a();
        generalTabEntity.setHasPendingMarriage(hasPendingMarriage);

        // Talents are parsed in array order. A missing talents key is handled by parseTypedArray.
        generalTabEntity.setTalents(parseTypedArray(json, "talents", new TalentParser(this)));

        s isOnMissionPrim = getPrimitive(json, "isOnMission");
        boolean isOnMission = isOnMissionPrim != null && isOnMissionPrim.a();
        generalTabEntity.setOnMission(isOnMission);
        s personTypePrim = getPrimitive(json, "personType");
        // personType and missionDirection are copied as raw ints, and 0 also results from an
        // absent key.
        int personType = personTypePrim == null ? 0 : personTypePrim.g();
        generalTabEntity.setPersonType(personType);
        s missionDirectionPrim = getPrimitive(json, "missionDirection");
        int missionDirection = missionDirectionPrim == null ? 0 : missionDirectionPrim.g();
        generalTabEntity.setMissionDirection(missionDirection);
        // Neighbour ids default to 0 when absent, the same as an id sent as 0.
        s nextPersonIdPrim = getPrimitive(json, "nextPersonId");
        int nextPersonId = nextPersonIdPrim == null ? 0 : nextPersonIdPrim.g();
        generalTabEntity.setNextPersonId(nextPersonId);
        s prevPersonIdPrim = getPrimitive(json, "prevPersonId");
        int prevPersonId = prevPersonIdPrim == null ? 0 : prevPersonIdPrim.g();
        generalTabEntity.setPrevPersonId(prevPersonId);
        s canExilePrim = getPrimitive(json, "canExile");
        boolean canExile = canExilePrim != null && canExilePrim.a();
        generalTabEntity.setCanExile(canExile);
        s isExiledPrim = getPrimitive(json, "isExiled");
        boolean isExiled = isExiledPrim != null && isExiledPrim.a();
        generalTabEntity.setExiled(isExiled);
        // rarity stays a string and is null when absent.
        s rarityPrim = getPrimitive(json, "rarity");
        String rarity = rarityPrim == null ? null : rarityPrim.k();
        generalTabEntity.setRarity(rarity);

        return generalTabEntity;
    }
}
