package app.search;

import e.e.d.p;
import e.e.d.r;
import e.e.d.s;

import java.io.Serializable;

import app.json.JsonParserHelper;
import org.pelrirel.android.v6.mvc.entity.search.SearchPlayerAndAllianceEntity;

/**
 * Player row for the combined search. The alliance is read from key "alliance", while
 * SearchPlayerItemParser reads "allianceName", so the two keys are not interchangeable.
 */
public class PlayerSearchUserItemParser implements JsonParserHelper.ElementParser {
    public final PlayerAndAllianceSearchParser parser;

    public PlayerSearchUserItemParser(PlayerAndAllianceSearchParser parser) {
        this.parser = parser;
    }

    @Override
    public Serializable parse(p element) {
        r asJsonObject = element.i();
        SearchPlayerAndAllianceEntity.UsersItem item = new SearchPlayerAndAllianceEntity.UsersItem();
        s id = parser.getPrimitive(asJsonObject, "id");
        item.setId(id != null ? id.g() : 0);
        s name = parser.getPrimitive(asJsonObject, "name");
        item.setName(name != null ? name.k() : null);
        s alliance = parser.getPrimitive(asJsonObject, "alliance");
        item.setAlliance(alliance != null ? alliance.k() : null);
        s points = parser.getPrimitive(asJsonObject, "points");
        item.setPoints(points != null ? points.g() : 0);
        s x = parser.getPrimitive(asJsonObject, "x");
        // Missing coordinates become 0, so (0, 0) can mean absent as well as a real position.
        item.setX(x != null ? x.g() : 0);
        s y = parser.getPrimitive(asJsonObject, "y");
        item.setY(y != null ? y.g() : 0);
        return item;
    }
}
