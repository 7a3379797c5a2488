/*
 * Turns an alliance members response into an AllianceMembersEntity that holds the alliance's
 * identity, flags, counts and two member lists. The "members" array and the "inactivePlayers"
 * array are each parsed element by element by small ElementParser classes. Both call back into
 * parseMember on this same instance, so the two lists share one field mapping and differ only in
 * the inactive flag passed in.
 */
package app.alliance.members;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.members.AllianceMembersEntity;

public class AllianceMembersDeserializer extends BaseResponseParser {
    @Override
    public BaseEntity createEntity(JsonObject jsonObject, Type typeOfT, JsonDeserializationContext context) {
        AllianceMembersEntity entity = new AllianceMembersEntity();

        JsonPrimitive primitive = getPrimitive(jsonObject, "allianceId");
        // Each scalar read follows one pattern: when getPrimitive returns null, ints become 0,
        // strings null and booleans false. So an allianceId of 0 cannot be told apart from a
        // missing one.
        entity.setAllianceId(primitive != null ? primitive.getAsInt() : 0);

        primitive = getPrimitive(jsonObject, "allianceName");
        entity.setAllianceName(primitive != null ? primitive.getAsString() : null);

        primitive = getPrimitive(jsonObject, "isMyAlliance");
        // The && short-circuits, so getAsBoolean runs only on a non-null primitive.
        entity.setMyAlliance(primitive != null && primitive.getAsBoolean());

        // MembersListDeserializer passes false to parseMember, so every entry here is marked
        // active.
        entity.setMembers(parseTypedArray(jsonObject, "members", new MembersListDeserializer(this)));

        // Inactive players use the same member layout. InactivePlayersDeserializer passes true, so
        // setInactivePlayer records which list an entry came from.
        entity.setInactiveMembers(parseTypedArray(jsonObject, "inactivePlayers", new InactivePlayersDeserializer(this)));

        primitive = getPrimitive(jsonObject, "membersCount");
        entity.setMembersCount(primitive != null ? primitive.getAsInt() : 0);

        primitive = getPrimitive(jsonObject, "maxMembers");
        entity.setMaxMembers(primitive != null ? primitive.getAsInt() : 0);

        primitive = getPrimitive(jsonObject, "canApplyToAlliance");
        entity.setCanApplyToAlliance(primitive != null && primitive.getAsBoolean());

        primitive = getPrimitive(jsonObject, "canJoinAlliance");
        entity.setCanJoinAlliance(primitive != null && primitive.getAsBoolean());

        return entity;
    }

    /**
     * Maps one member object to a MembersItem, and is public so the element parsers can reuse it.
     * isInactivePlayer is not read from JSON but copied from the caller. If a primitive cannot be
     * read as an int, such as a non-numeric string, getAsInt throws NumberFormatException, which
     * propagates out of this method.
     */
    public final AllianceMembersEntity.MembersItem parseMember(JsonObject jsonObject, boolean isInactivePlayer) {
        AllianceMembersEntity.MembersItem membersItem = new AllianceMembersEntity.MembersItem();
        JsonPrimitive primitive = getPrimitive(jsonObject, "id");
        membersItem.setId(primitive != null ? primitive.getAsString() : null);

        primitive = getPrimitive(jsonObject, "name");
        membersItem.setName(primitive != null ? primitive.getAsString() : null);

        primitive = getPrimitive(jsonObject, "positionId");
        membersItem.setPositionId(primitive != null ? primitive.getAsString() : null);

        primitive = getPrimitive(jsonObject, "position");
        membersItem.setPosition(primitive != null ? primitive.getAsString() : null);

        primitive = getPrimitive(jsonObject, "points");
        membersItem.setPoints(primitive != null ? primitive.getAsInt() : 0);

        primitive = getPrimitive(jsonObject, "militaryPoints");
        membersItem.setMilitaryPoints(primitive != null ? primitive.getAsInt() : 0);

        primitive = getPrimitive(jsonObject, "isOnline");
        membersItem.setOnline(primitive != null && primitive.getAsBoolean());

        primitive = getPrimitive(jsonObject, "honor");
        membersItem.setHonor(primitive != null ? primitive.getAsInt() : 0);

        primitive = getPrimitive(jsonObject, "distance");
        membersItem.setDistance(primitive != null ? primitive.getAsInt() : 0);

        primitive = getPrimitive(jsonObject, "rankLevel");
        membersItem.setRankLevel(primitive != null ? primitive.getAsInt() : 0);

        primitive = getPrimitive(jsonObject, "status");
        membersItem.setStatus(primitive != null ? primitive.getAsInt() : 0);

        // Actions are an array of ints read by the shared INT_PARSER rather than a single
        // primitive.
        membersItem.setActions(parseTypedArray(jsonObject, "actions", ElementParser.INT_PARSER));

        primitive = getPrimitive(jsonObject, "canJoinAllianceAgain");
        membersItem.setCanJoinAllianceAgain(primitive != null && primitive.getAsBoolean());

        membersItem.setInactivePlayer(isInactivePlayer);

        primitive = getPrimitive(jsonObject, "countryFlag");
        membersItem.setCountryFlag(primitive != null ? primitive.getAsString() : null);

        primitive = getPrimitive(jsonObject, "ioLevel");
        membersItem.setIoLevel(primitive != null ? primitive.getAsInt() : 0);

        // -1 when the response carries no positionIcon at all
        int positionIcon = -1;

        // JsonObject.has separates three cases: a missing key gives -1, a key present with
        // getPrimitive returning null gives 0, and otherwise the int value is used, e.g.
        // "positionIcon": 3 gives 3.
        if (jsonObject.has("positionIcon")) {
            primitive = getPrimitive(jsonObject, "positionIcon");
            positionIcon = primitive != null ? primitive.getAsInt() : 0;
        }

        membersItem.setPositionIcon(positionIcon);

        primitive = getPrimitive(jsonObject, "governmentId");
        membersItem.setGovernmentId(primitive != null ? primitive.getAsInt() : 0);

        primitive = getPrimitive(jsonObject, "daysInThisPosition");
        membersItem.setDaysInThisPosition(primitive != null ? primitive.getAsInt() : 0);

        return membersItem;
    }
}
