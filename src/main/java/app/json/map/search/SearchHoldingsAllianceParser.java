/*
 * Builds a SearchHoldingsAllianceEntity by sending each element of the response's "holdings" array
 * through HoldingsItemParser via the inherited parseTypedArray.
 */
package app.json.map.search;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.map.search.SearchHoldingsAllianceEntity;

public class SearchHoldingsAllianceParser extends BaseResponseParser {

    @Override
    public BaseEntity createEntity(JsonObject jsonResponse, Type returnType, JsonDeserializationContext context) {
        SearchHoldingsAllianceEntity searchHoldingsAllianceEntity = new SearchHoldingsAllianceEntity();
        // HoldingsItemParser is constructed with this instance so its getPrimitive calls use this
        // parser.
        searchHoldingsAllianceEntity.setHoldings(parseTypedArray(jsonResponse, "holdings", new HoldingsItemParser(this)));

        return searchHoldingsAllianceEntity;
    }
}
