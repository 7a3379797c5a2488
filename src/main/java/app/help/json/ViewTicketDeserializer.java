/*
 * Assembles a ViewTicketEntity from two optional nested objects. userRights holds the viewer's id
 * and the admin and gm flags, while ticketData holds the ticket itself plus its answers. Each part
 * is read only when getObject returns an object for it; otherwise that part of the entity is set
 * to null. Answers are parsed by AnswerParser, which calls back into this deserializer's
 * getPrimitive for every field.
 */
package app.help.json;

import app.json.BaseResponseParser;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.help.ViewTicketEntity;

public class ViewTicketDeserializer extends BaseResponseParser {
    @Override
    public BaseEntity createEntity(JsonObject json, Type type, JsonDeserializationContext ctx) {
        ViewTicketEntity entity = new ViewTicketEntity();
        JsonPrimitive s;

        // Stays null when userRights is absent, and setUserRights is still called with that null.
        ViewTicketEntity.UserRights userRights = null;
        JsonObject userRightsObject = getObject(json, "userRights");
        if (userRightsObject != null) {
            userRights = new ViewTicketEntity.UserRights();

            String userId = null;
            // This block reads the key users_id, while ticketData below reads userId; both feed a
            // setUserId.
            if ((s = getPrimitive(userRightsObject, "users_id")) != null) {
                userId = s.getAsString();
            }
            userRights.setUserId(userId);

            // admin and gm default to false, so a missing flag reads the same as a denied right.
            boolean admin = false;
            if ((s = getPrimitive(userRightsObject, "admin")) != null) {
                admin = s.getAsBoolean();
            }
            userRights.setAdmin(admin);

            boolean gm = false;
            if ((s = getPrimitive(userRightsObject, "gm")) != null) {
                gm = s.getAsBoolean();
            }
            userRights.setGm(gm);
        }
        entity.setUserRights(userRights);

        // ticketData follows the same pattern: it is null and still set on the entity when the
        // object is absent.
        ViewTicketEntity.TicketData ticketData = null;
        JsonObject ticketDataObject = getObject(json, "ticketData");
        if (ticketDataObject != null) {
            ticketData = new ViewTicketEntity.TicketData();

            String ticketId = null;
            if ((s = getPrimitive(ticketDataObject, "ticketId")) != null) {
                ticketId = s.getAsString();
            }
            ticketData.setTicketId(ticketId);

            String subject = null;
            if ((s = getPrimitive(ticketDataObject, "subject")) != null) {
                subject = s.getAsString();
            }
            ticketData.setSubject(subject);

            String message = null;
            if ((s = getPrimitive(ticketDataObject, "message")) != null) {
                message = s.getAsString();
            }
            ticketData.setMessage(message);

            String userId = null;
            if ((s = getPrimitive(ticketDataObject, "userId")) != null) {
                userId = s.getAsString();
            }
            ticketData.setUserId(userId);

            String userName = null;
            if ((s = getPrimitive(ticketDataObject, "userName")) != null) {
                userName = s.getAsString();
            }
            ticketData.setUserName(userName);

            String date = null;
            if ((s = getPrimitive(ticketDataObject, "date")) != null) {
                date = s.getAsString();
            }
            ticketData.setDate(date);

            // A missing canAnswer is stored as false.
            boolean canAnswer = false;
            if ((s = getPrimitive(ticketDataObject, "canAnswer")) != null) {
                canAnswer = s.getAsBoolean();
            }
            ticketData.setCanAnswer(canAnswer);

            // Answers are only parsed when ticketData exists, and since AnswerParser does not
            // null-check, each entry must be a JSON object.
            ticketData.setAnswers(parseTypedArray(ticketDataObject,"answers",new AnswerParser(this)));
        }
        entity.setTicketData(ticketData);

        return entity;
    }
}
