/*
 * Builds the army donations response entity by parsing the top-level allianceMembers array element
 * by element with AllianceMembersParser, which in turn parses each member's donations, so the
 * whole tree is read from this one call.
 */
package app.alliance.armydonations;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.armydonations.AllianceArmyDonationsEntity;

import app.json.BaseResponseParser;

public class ArmyDonationsParser extends BaseResponseParser {
    @Override
    public BaseEntity createEntity(JsonObject json, Type type, JsonDeserializationContext context) {
        AllianceArmyDonationsEntity entity = new AllianceArmyDonationsEntity();
        entity.setAllianceMembers(parseTypedArray(json, "allianceMembers", new AllianceMembersParser(this)));
        return entity;
    }
}
