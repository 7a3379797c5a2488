package app.json.map.search;

import e.e.d.p;
import e.e.d.r;

import java.io.Serializable;

import app.json.JsonParserHelper;

/**
 * Reads one alliances entry. The shared builder marks it as an alliance item only when it carries
 * memberCount.
 */
public class AllianceSearchResultReader implements JsonParserHelper.ElementParser {
    private final MapSearchByFilterParser parser;

    public AllianceSearchResultReader(MapSearchByFilterParser parser) {
        this.parser = parser;
    }

    @Override
    public Serializable parse(p element) {
        r json = element.i();
        return MapSearchByFilterParser.buildSearchResultsItem(parser, json);
    }
}
