package app.meldenor.marriages;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import app.json.JsonParserHelper;

import org.pelrirel.android.v6.mvc.entity.meldenor.marriages.MarriagesEntity;

public class CurrentMarriageParser implements JsonParserHelper.ElementParser<MarriagesEntity.CurrentMarriagesItem> {
    /**
     * Parent parser, used here only for its getPrimitive and getObject lookups; it must be
     * non-null before parse runs.
     */
    public final MarriagesParser helper;

    public CurrentMarriageParser(MarriagesParser helper) {
        this.helper = helper;
    }

    @Override
    public MarriagesEntity.CurrentMarriagesItem parse(JsonElement element) {
        // getAsJsonObject throws IllegalStateException if the array element is not a JSON object,
        // so a malformed entry raises an error instead of yielding an empty item.
        JsonObject object = element.getAsJsonObject();

        MarriagesEntity.CurrentMarriagesItem marriage = new MarriagesEntity.CurrentMarriagesItem();
        JsonPrimitive numberPrim = helper.getPrimitive(object, "number");
        int number = numberPrim == null ? 0 : numberPrim.getAsInt();
        marriage.setNumber(number);

        MarriagesEntity.CurrentMarriagesItem.User user = null;
        JsonObject theUser = helper.getObject(object, "user");

        // Without a user object the user stays null rather than becoming an empty User.
        if (theUser != null) {
            user = new MarriagesEntity.CurrentMarriagesItem.User();

            JsonPrimitive idPrim = helper.getPrimitive(theUser, "id");
            int id = idPrim == null ? 0 : idPrim.getAsInt();
            user.setId(id);
            JsonPrimitive namePrim = helper.getPrimitive(theUser, "name");
            String name = namePrim == null ? null : namePrim.getAsString();
            user.setName(name);
            JsonPrimitive pointsPrim = helper.getPrimitive(theUser, "points");
            int points = pointsPrim == null ? 0 : pointsPrim.getAsInt();
            user.setPoints(points);

            MarriagesEntity.CurrentMarriagesItem.User.Alliance alliance = null;
            JsonObject theAlliance = helper.getObject(theUser, "alliance");

            // A missing alliance likewise leaves alliance null, and the user is still set on the
            // item without it.
            if (theAlliance != null) {
                alliance = new MarriagesEntity.CurrentMarriagesItem.User.Alliance();

                JsonPrimitive allianceIdPrim = helper.getPrimitive(theAlliance, "id");
                int allianceId = allianceIdPrim == null ? 0 : allianceIdPrim.getAsInt();
                alliance.setId(allianceId);

                JsonPrimitive allianceNamePrim = helper.getPrimitive(theAlliance, "name");
                String allianceName = allianceNamePrim == null ? null : allianceNamePrim.getAsString();
                alliance.setName(allianceName);
            }

            user.setAlliance(alliance);
        }

        marriage.setUser(user);

        return marriage;
    }
}
