/*
 * Builds one page of past tavern tickets. It reads an isLastPage flag, false when its primitive is
 * null, and the oldTickets list, whose elements go through an OldTicketsItemParser bound to this
 * parser.
 */
package app.tavern;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.tavern.TavernOldTicketsEntity;

public class TavernOldTicketsParser extends BaseResponseParser {

  @Override
  public BaseEntity createEntity(JsonObject json, Type typeOfT, JsonDeserializationContext context) {
    TavernOldTicketsEntity entity = new TavernOldTicketsEntity();
    JsonPrimitive isLastPage = getPrimitive(json, "isLastPage");
    entity.setLastPage(isLastPage != null ? isLastPage.getAsBoolean() : false);
    // The element parser uses this instance's lookup helpers for every field it reads.
    entity.setOldTickets(parseTypedArray(json, "oldTickets", new OldTicketsItemParser(this)));
    return entity;
  }
}
