package app.search;

import e.e.d.p;
import e.e.d.r;
import e.e.d.s;

import java.io.Serializable;

import app.json.JsonParserHelper;
import org.pelrirel.android.v6.mvc.entity.search.SearchPlayerAndAllianceEntity;

/**
 * Alliance row for the combined player and alliance search. The defaults match
 * AllianceSearchItemParser, but the item type is SearchPlayerAndAllianceEntity's.
 */
public class PlayerSearchAllianceItemParser implements JsonParserHelper.ElementParser {
    public final PlayerAndAllianceSearchParser parser;

    public PlayerSearchAllianceItemParser(PlayerAndAllianceSearchParser parser) {
        this.parser = parser;
    }

    @Override
    public Serializable parse(p element) {
        r asJsonObject = element.i();
        SearchPlayerAndAllianceEntity.AlliancesItem item = new SearchPlayerAndAllianceEntity.AlliancesItem();
        s id = parser.getPrimitive(asJsonObject, "id");
        // No field is required: an absent number becomes 0 and an absent name null.
        item.setId(id != null ? id.g() : 0);
        s name = parser.getPrimitive(asJsonObject, "name");
        item.setName(name != null ? name.k() : null);
        s points = parser.getPrimitive(asJsonObject, "points");
        item.setPoints(points != null ? points.g() : 0);
        s memberCount = parser.getPrimitive(asJsonObject, "memberCount");
        item.setMemberCount(memberCount != null ? memberCount.g() : 0);
        return item;
    }
}
