package app.search;

import e.e.d.p;
import e.e.d.r;
import e.e.d.s;

import java.io.Serializable;

import app.json.JsonParserHelper;
import org.pelrirel.android.v6.mvc.entity.search.SearchPlayerEntity;

/**
 * Player row for the player-only search, which uses the key "allianceName" rather than "alliance".
 * A missing name or alliance name stays null, and missing numbers become 0.
 */
public class SearchPlayerItemParser implements JsonParserHelper.ElementParser {
    public final SearchPlayerParser parser;

    public SearchPlayerItemParser(SearchPlayerParser parser) {
        this.parser = parser;
    }

    @Override
    public Serializable parse(p element) {
        r asJsonObject = element.i();
        SearchPlayerEntity.UsersItem item = new SearchPlayerEntity.UsersItem();
        s id = parser.getPrimitive(asJsonObject, "id");
        item.setId(id != null ? id.g() : 0);
        s name = parser.getPrimitive(asJsonObject, "name");
        item.setName(name != null ? name.k() : null);
        s allianceName = parser.getPrimitive(asJsonObject, "allianceName");
        item.setAllianceName(allianceName != null ? allianceName.k() : null);
        s points = parser.getPrimitive(asJsonObject, "points");
        item.setPoints(points != null ? points.g() : 0);
        return item;
    }
}
