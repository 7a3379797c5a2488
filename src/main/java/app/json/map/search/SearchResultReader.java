package app.json.map.search;

import e.e.d.p;
import e.e.d.r;

import java.io.Serializable;

import app.json.JsonParserHelper;

/**
 * Reads one searchResults entry through buildSearchResultsItem. The entry must not be null.
 */
public class SearchResultReader implements JsonParserHelper.ElementParser {
    private final MapSearchByFilterParser parser;

    public SearchResultReader(MapSearchByFilterParser parser) {
        this.parser = parser;
    }

    @Override
    public Serializable parse(p element) {
        r json = element.i();
        return MapSearchByFilterParser.buildSearchResultsItem(parser, json);
    }
}
