/*
 * Maps one tickets element of the ask-player page to a TicketEntity by reading five string fields
 * with the owning AskPlayerQuestionsDeserializer's getPrimitive. Each field is set, and it is null
 * when absent.
 */
package app.help.json;

import app.json.JsonParserHelper;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.help.TicketEntity;

public class TicketParser implements JsonParserHelper.ElementParser<TicketEntity> {
    public final AskPlayerQuestionsDeserializer deserializer;

    public TicketParser(AskPlayerQuestionsDeserializer deserializer) {
        this.deserializer = deserializer;
    }

    @Override
    public TicketEntity parse(JsonElement element) {
        // There is no null guard: a null element throws NullPointerException and a non-object
        // element throws IllegalStateException.
        JsonObject object = element.getAsJsonObject();
        TicketEntity ticketEntity = new TicketEntity();
        JsonPrimitive s;

        String ticketId = null;
        if ((s = deserializer.getPrimitive(object, "ticketId")) != null) {
            ticketId = s.getAsString();
        }
        ticketEntity.setTickedId(ticketId);

        String subject = null;
        if ((s = deserializer.getPrimitive(object, "subject")) != null) {
            subject = s.getAsString();
        }
        ticketEntity.setSubject(subject);

        String message = null;
        if ((s = deserializer.getPrimitive(object, "message")) != null) {
            message = s.getAsString();
        }
        ticketEntity.setMessage(message);

        String date = null;
        if ((s = deserializer.getPrimitive(object, "date")) != null) {
            date = s.getAsString();
        }
        ticketEntity.setDate(date);

        // repliesCount is read as a string, so a numeric count such as 3 reaches the entity as
        // "3".
        String repliesCount = null;
        if ((s = deserializer.getPrimitive(object, "repliesCount")) != null) {
            repliesCount = s.getAsString();
        }
        ticketEntity.setRepliesCount(repliesCount);

        return ticketEntity;
    }
}
