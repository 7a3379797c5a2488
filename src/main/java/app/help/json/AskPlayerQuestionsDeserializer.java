/*
 * Builds the AskPlayerQuestionsEntity for one page of player questions. The paging fields are read
 * directly, then the tickets and formOptions arrays are handed to TicketParser and
 * FormOptionParser, both bound to this deserializer for their getPrimitive calls.
 */
package app.help.json;

import app.json.BaseResponseParser;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.help.AskPlayerQuestionsEntity;

public class AskPlayerQuestionsDeserializer extends BaseResponseParser {
    @Override
    public BaseEntity createEntity(JsonObject json, Type type, JsonDeserializationContext ctx) {
        AskPlayerQuestionsEntity entity = new AskPlayerQuestionsEntity();
        JsonPrimitive s;

        int currentPage = 0;
        if ((s = getPrimitive(json, "currentPage")) != null) {
            currentPage = s.getAsInt();
        }
        entity.setCurrentPage(currentPage);

        boolean isLastPage = false;
        if ((s = getPrimitive(json, "isLastPage")) != null) {
            isLastPage = s.getAsBoolean();
        }
        entity.setLastPage(isLastPage);

        // Both parsers call getAsJsonObject on each element they receive, without a null check.
        entity.setTickets(parseTypedArray(json, "tickets", new TicketParser(this)));
        entity.setFormOptions(parseTypedArray(json, "formOptions", new FormOptionParser(this)));

        return entity;
    }
}
