/*
 * Builds an AllianceMemberAmiesEntity from a userName string and two arrays. The army array is
 * mapped by an ArmyItemMapper and the trainings array by a TrainingsItemMapper. Both mappers
 * receive this parser so they can reuse its getPrimitive.
 */
package app.alliance.members;

import app.json.BaseResponseParser;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.members.AllianceMemberAmiesEntity;

public class AllianceMembersAmiesParser extends BaseResponseParser {

    @Override
    public BaseEntity createEntity(JsonObject response, Type type, JsonDeserializationContext context) {
        AllianceMemberAmiesEntity entity = new AllianceMemberAmiesEntity();

        JsonPrimitive userName = getPrimitive(response, "userName");
        // userName stays null when getPrimitive returns null.
        entity.setUserName(userName != null ? userName.getAsString() : null);

        // army
        entity.setArmy(parseTypedArray(response, "army", new ArmyItemMapper(this)));
        // trainings
        entity.setTrainings(parseTypedArray(response, "trainings", new TrainingsItemMapper(this)));

        return entity;
    }
}
