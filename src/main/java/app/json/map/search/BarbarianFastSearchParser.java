package app.json.map.search;

import e.e.d.m;
import e.e.d.n;
import e.e.d.r;
import e.e.d.s;

import java.lang.reflect.Type;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.map.search.BarbarianFastSearchEntity;

import app.json.BaseResponseParser;

public class BarbarianFastSearchParser extends BaseResponseParser {
    @Override
    public BaseEntity createEntity(r json, Type type, n context) {
        BarbarianFastSearchEntity entity = new BarbarianFastSearchEntity();

        // A missing isLastPage is taken as false.
        s primitive = getPrimitive(json, "isLastPage");
        entity.setLastPage((primitive != null) ? primitive.a() : false);

        // When searchResults is absent, the entity gets null results, not an empty array.
        m jsonArray = json.p("searchResults");
        BarbarianFastSearchEntity.SearchResult[] searchResults = (jsonArray != null) ? parseArray(jsonArray, new BarbarianSearchResultReader(this)) : null;
        entity.setSearchResults(searchResults);
        return entity;
    }
}
