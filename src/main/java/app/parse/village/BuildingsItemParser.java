package app.parse.village;

import app.json.JsonParserHelper;

import e.e.d.p;
import e.e.d.r;
import e.e.d.s;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.village.VillageEntity;

/**
 * Maps one element of the village buildings array to a BuildingsItem; the reader is used only for
 * its field lookups.
 */
public class BuildingsItemParser implements JsonParserHelper.ElementParser
{
    public final VillageParser reader;

    public BuildingsItemParser(VillageParser reader)
    {
        this.reader = reader;
    }

    @Override
    public Serializable parse(p json)
    {
        r obj = json.i();
        VillageEntity.BuildingsItem item = new VillageEntity.BuildingsItem();

        // Every field is optional: a missing key falls back to 0, false or null, so a sparse
        // element still yields an item.
        s buildingTypeId = reader.getPrimitive(obj, "buildingTypeId");
        item.setBuildingTypeId(buildingTypeId != null ? buildingTypeId.g() : 0);

        s isNotClickable = reader.getPrimitive(obj, "isNotClickable");
        item.setNotClickable(isNotClickable != null ? isNotClickable.a() : false);

        s x = reader.getPrimitive(obj, "x");
        item.setX(x != null ? x.g() : 0);

        s y = reader.getPrimitive(obj, "y");
        item.setY(y != null ? y.g() : 0);

        s badgeX = reader.getPrimitive(obj, "badgeX");
        item.setBadgeX(badgeX != null ? badgeX.g() : 0);

        s badgeY = reader.getPrimitive(obj, "badgeY");
        item.setBadgeY(badgeY != null ? badgeY.g() : 0);

        s img = reader.getPrimitive(obj, "img");
        item.setImg(img != null ? img.k() : null);

        s stage = reader.getPrimitive(obj, "stage");
        item.setStage(stage != null ? stage.k() : null);

        s view = reader.getPrimitive(obj, "view");
        item.setView(view != null ? view.k() : null);

        // level is read with the same getter as img, stage and view, so a missing level becomes
        // null, not 0.
        s level = reader.getPrimitive(obj, "level");
        item.setLevel(level != null ? level.k() : null);

        // Both timers default to 0L when their key is absent.
        s timeLeft = reader.getPrimitive(obj, "timeLeft");
        item.setTimeLeft(timeLeft != null ? timeLeft.m() : 0L);

        s researchTimeLeft = reader.getPrimitive(obj, "researchTimeLeft");
        item.setResearchTimeLeft(researchTimeLeft != null ? researchTimeLeft.m() : 0L);

        return item;
    }
}
