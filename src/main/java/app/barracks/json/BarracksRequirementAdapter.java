package app.barracks.json;

import e.e.d.p;
import e.e.d.r;
import e.e.d.s;

import java.io.Serializable;

import app.json.JsonParserHelper;
import org.pelrirel.android.v6.mvc.entity.barracks.BarracksRecruitEntity;

/**
 * Reads one unit requirement with the same id, name and level keys as the tech tree requirement
 * adapters. A null primitive gives 0 or null.
 */
public final class BarracksRequirementAdapter implements JsonParserHelper.ElementParser {

    public final BarracksRecruitDeserializer recruitParser;

    public BarracksRequirementAdapter(BarracksRecruitDeserializer recruitParser) {
        this.recruitParser = recruitParser;
    }

    @Override
    public Serializable parse(p element) {
        // A null element becomes a null object handed to getPrimitive instead of failing here.
        r object = element == null ? null : element.i();
        BarracksRecruitEntity.GroupsItem.UnitsItem.RequirementsItem item = new BarracksRecruitEntity.GroupsItem.UnitsItem.RequirementsItem();
        s id = recruitParser.getPrimitive(object, "id");
        item.setId(id != null ? id.g() : 0);
        s name = recruitParser.getPrimitive(object, "name");
        item.setName(name != null ? name.k() : null);
        s level = recruitParser.getPrimitive(object, "level");
        item.setLevel(level != null ? level.g() : 0);
        return item;
    }
}
