package app.parse.village;

import java.io.Serializable;

import app.json.JsonParserHelper;
import e.e.d.p;
import e.e.d.r;
import e.e.d.s;
import org.pelrirel.android.v6.mvc.entity.village.VillageEntity;

/**
 * Parses one alliance mission with the same keys and defaults as PersonalMissionParser, minus
 * enemyHoldingType and isHoldingDestroyed.
 */
public class AllianceMissionParser implements JsonParserHelper.ElementParser {
    public final VillageParser parent;

    public AllianceMissionParser(VillageParser parent) {
        this.parent = parent;
    }

    @Override
    public Serializable parse(p element) {
        VillageEntity.Missions.AllianceItem allianceItem = new VillageEntity.Missions.AllianceItem();
        r asJsonObject = element.i();
        s primitive = parent.getPrimitive(asJsonObject, "id");
        // A missing id becomes 0, and from, to and tab stay null when absent.
        allianceItem.setId(primitive != null ? primitive.g() : 0);
        s primitive2 = parent.getPrimitive(asJsonObject, "from");
        allianceItem.setFrom(primitive2 != null ? primitive2.k() : null);
        s primitive3 = parent.getPrimitive(asJsonObject, "to");
        allianceItem.setTo(primitive3 != null ? primitive3.k() : null);
        s primitive4 = parent.getPrimitive(asJsonObject, "timeLeft");
        allianceItem.setTimeLeft(primitive4 != null ? primitive4.g() : 0);
        s primitive5 = parent.getPrimitive(asJsonObject, "type");
        allianceItem.setType(primitive5 != null ? primitive5.g() : 0);
        s primitive6 = parent.getPrimitive(asJsonObject, "subType");
        allianceItem.setSubType(primitive6 != null ? primitive6.g() : 0);
        s primitive7 = parent.getPrimitive(asJsonObject, "tab");
        allianceItem.setTab(primitive7 != null ? primitive7.k() : null);
        s primitive8 = parent.getPrimitive(asJsonObject, "direction");
        allianceItem.setDirection(primitive8 != null ? primitive8.g() : 0);
        s primitive9 = parent.getPrimitive(asJsonObject, "isOwnMission");
        // A missing isOwnMission reads the same as an explicit false.
        allianceItem.setIsOwnMission(primitive9 != null && primitive9.a());
        return allianceItem;
    }
}
