package app.parse.village;

import java.io.Serializable;

import app.json.JsonParserHelper;
import e.e.d.p;
import e.e.d.r;
import e.e.d.s;
import org.pelrirel.android.v6.mvc.entity.village.VillageEntity;

/**
 * Parses one personal mission. Absent text fields stay null, numeric fields become 0 and flags
 * false.
 */
public class PersonalMissionParser implements JsonParserHelper.ElementParser {
    public final VillageParser parent;

    public PersonalMissionParser(VillageParser parent) {
        this.parent = parent;
    }

    @Override
    public Serializable parse(p element) {
        VillageEntity.Missions.PersonalItem personalItem = new VillageEntity.Missions.PersonalItem();
        r asJsonObject = element.i();
        s primitive = parent.getPrimitive(asJsonObject, "id");
        // A missing id becomes 0, so an id of 0 cannot be told apart from an absent one.
        personalItem.setId(primitive != null ? primitive.g() : 0);
        s primitive2 = parent.getPrimitive(asJsonObject, "from");
        personalItem.setFrom(primitive2 != null ? primitive2.k() : null);
        s primitive3 = parent.getPrimitive(asJsonObject, "to");
        personalItem.setTo(primitive3 != null ? primitive3.k() : null);
        s primitive4 = parent.getPrimitive(asJsonObject, "timeLeft");
        personalItem.setTimeLeft(primitive4 != null ? primitive4.g() : 0);
        s primitive5 = parent.getPrimitive(asJsonObject, "type");
        personalItem.setType(primitive5 != null ? primitive5.g() : 0);
        s primitive6 = parent.getPrimitive(asJsonObject, "subType");
        personalItem.setSubType(primitive6 != null ? primitive6.g() : 0);
        // Only personal missions read enemyHoldingType and isHoldingDestroyed. The remaining keys
        // match AllianceMissionParser, so a key change belongs in both.
        s primitive7 = parent.getPrimitive(asJsonObject, "enemyHoldingType");
        personalItem.setEnemyHoldingType(primitive7 != null ? primitive7.g() : 0);
        s primitive8 = parent.getPrimitive(asJsonObject, "tab");
        personalItem.setTab(primitive8 != null ? primitive8.k() : null);
        s primitive9 = parent.getPrimitive(asJsonObject, "direction");
        personalItem.setDirection(primitive9 != null ? primitive9.g() : 0);
        s primitive10 = parent.getPrimitive(asJsonObject, "isOwnMission");
        personalItem.setIsOwnMission(primitive10 != null && primitive10.a());
        s primitive11 = parent.getPrimitive(asJsonObject, "isHoldingDestroyed");
        personalItem.setIsHoldingDestroyed(primitive11 != null && primitive11.a());
        return personalItem;
    }
}
