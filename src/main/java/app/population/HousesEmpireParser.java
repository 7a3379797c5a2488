/*
 * Builds a HousesEmpireEntity whose only content is the holdings list; parseTypedArray converts
 * its elements with a HoldingsItemParser bound to this parser.
 */
package app.population;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.population.HousesEmpireEntity;

public class HousesEmpireParser extends BaseResponseParser {

  @Override
  public BaseEntity createEntity(JsonObject json, Type typeOfT, JsonDeserializationContext context) {
    HousesEmpireEntity entity = new HousesEmpireEntity();
    // The item parser receives this instance, so its field lookups use the same helpers.
    entity.setHoldings(parseTypedArray(json, "holdings", new HoldingsItemParser(this)));
    return entity;
  }
}
