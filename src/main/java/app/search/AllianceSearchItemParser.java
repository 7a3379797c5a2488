package app.search;

import e.e.d.p;
import e.e.d.r;
import e.e.d.s;

import java.io.Serializable;

import app.json.JsonParserHelper;
import org.pelrirel.android.v6.mvc.entity.search.SearchAllianceEntity;

/**
 * Builds one alliance row from a search result element. If getPrimitive returns null for a field,
 * the number falls back to 0 and the name to null, so a partial object still yields an item.
 */
public class AllianceSearchItemParser implements JsonParserHelper.ElementParser {
    public final AllianceSearchParser parser;

    public AllianceSearchItemParser(AllianceSearchParser parser) {
        this.parser = parser;
    }

    @Override
    public Serializable parse(p element) {
        r asJsonObject = element.i();
        SearchAllianceEntity.AlliancesItem item = new SearchAllianceEntity.AlliancesItem();
        s id = parser.getPrimitive(asJsonObject, "id");
        item.setId(id != null ? id.g() : 0);
        s name = parser.getPrimitive(asJsonObject, "name");
        item.setName(name != null ? name.k() : null);
        s memberCount = parser.getPrimitive(asJsonObject, "memberCount");
        item.setMemberCount(memberCount != null ? memberCount.g() : 0);
        s points = parser.getPrimitive(asJsonObject, "points");
        item.setPoints(points != null ? points.g() : 0);
        return item;
    }
}
