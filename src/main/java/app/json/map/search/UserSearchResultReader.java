package app.json.map.search;

import e.e.d.p;
import e.e.d.r;

import java.io.Serializable;

import app.json.JsonParserHelper;

/**
 * Reads one users entry with the same builder as the other search readers.
 */
public class UserSearchResultReader implements JsonParserHelper.ElementParser {
    private final MapSearchByFilterParser parser;

    public UserSearchResultReader(MapSearchByFilterParser parser) {
        this.parser = parser;
    }

    @Override
    public Serializable parse(p element) {
        r json = element.i();
        return MapSearchByFilterParser.buildSearchResultsItem(parser, json);
    }
}
