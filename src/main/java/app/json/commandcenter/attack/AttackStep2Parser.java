/*
 * Parses the second attack step, which describes a target. It reads name, points, honor and a
 * dynasty-marriage flag at the top level, maps the holdings array through HoldingsItemParser, and
 * reads an optional attackInfo object with distance, travel time, morale and protection data.
 * Missing fields get 0, false or null, and a missing attackInfo leaves the entity's attackInfo
 * null.
 */
package app.json.commandcenter.attack;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.attack.AttackStep2Entity;

public class AttackStep2Parser extends BaseResponseParser {
    @Override
    public BaseEntity createEntity(JsonObject jsonObject, Type type, JsonDeserializationContext context) {
        AttackStep2Entity entity = new AttackStep2Entity();

        JsonPrimitive primitive = getPrimitive(jsonObject, "name");
        entity.setName(primitive != null ? primitive.getAsString() : null);

        primitive = getPrimitive(jsonObject, "points");
        entity.setPoints(primitive != null ? primitive.getAsInt() : 0);

        primitive = getPrimitive(jsonObject, "honor");
        entity.setHonor(primitive != null ? primitive.getAsInt() : 0);

        primitive = getPrimitive(jsonObject, "hasDynastyMarriage");
        entity.setHasDynastyMarriage(primitive != null && primitive.getAsBoolean());

        entity.setHoldings(parseTypedArray(jsonObject, "holdings", new HoldingsItemParser(this)));

        // When attackInfo is absent, getObject returns null here and no AttackInfo is created.
        JsonObject attackInfoObject = getObject(jsonObject, "attackInfo");
        AttackStep2Entity.AttackInfo attackInfo = null;
        if (attackInfoObject != null) {
            attackInfo = new AttackStep2Entity.AttackInfo();
            primitive = getPrimitive(attackInfoObject, "distance");
            attackInfo.setDistance((primitive != null) ? primitive.getAsInt() : 0);

            primitive = getPrimitive(attackInfoObject, "travelTime");
            attackInfo.setTravelTime((primitive != null) ? primitive.getAsInt() : 0);

            primitive = getPrimitive(attackInfoObject, "pointsRange");
            // pointsRange is the only fractional value here; it is read as a double and falls back
            // to 0.
            attackInfo.setPointsRange((primitive != null) ? primitive.getAsDouble() : 0);

            primitive = getPrimitive(attackInfoObject, "pillageHonor");
            attackInfo.setPillageHonor((primitive != null) ? primitive.getAsInt() : 0);

            primitive = getPrimitive(attackInfoObject, "armyMorale");
            attackInfo.setArmyMorale((primitive != null) ? primitive.getAsInt() : 0);

            primitive = getPrimitive(attackInfoObject, "inWar");
            attackInfo.setInWar(primitive != null && primitive.getAsBoolean());

            primitive = getPrimitive(attackInfoObject, "attack");
            attackInfo.setAttack((primitive != null) ? primitive.getAsInt() : 0);

            primitive = getPrimitive(attackInfoObject, "isInBeginnerProtection");
            attackInfo.setInBeginnerProtection(primitive != null && primitive.getAsBoolean());
        }
        entity.setAttackInfo(attackInfo);

        // setEntitySet(true) runs on every call, whether or not any field was present, and before
        // avatarUrl is read.
        entity.setEntitySet(true);
        primitive = getPrimitive(jsonObject, "avatarUrl");
        entity.setAvatarUrl((primitive != null) ? primitive.getAsString() : null);

        return entity;
    }
}
