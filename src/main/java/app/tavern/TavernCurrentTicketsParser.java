/*
 * Builds one page of current tavern tickets from an isLastPage flag and the currentTickets list.
 * parseTypedArray converts that list with a CurrentTicketsItemParser bound to this parser.
 */
package app.tavern;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.tavern.TavernCurrentTicketsEntity;

public class TavernCurrentTicketsParser extends BaseResponseParser {

  @Override
  public BaseEntity createEntity(JsonObject json, Type typeOfT, JsonDeserializationContext context) {
    TavernCurrentTicketsEntity entity = new TavernCurrentTicketsEntity();
    JsonPrimitive isLastPage = getPrimitive(json, "isLastPage");
    // A null isLastPage primitive reads as false, which marks this page as not the last one.
    entity.setLastPage(isLastPage != null ? isLastPage.getAsBoolean() : false);
    entity.setCurrentTickets(
        parseTypedArray(json, "currentTickets", new CurrentTicketsItemParser(this)));
    return entity;
  }
}
