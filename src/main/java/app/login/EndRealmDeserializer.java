package app.login;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import org.pelrirel.android.v6.PelriRelV6App;
import app.json.BaseResponseParser;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.login.EndRealmEntity;
import org.pelrirel.android.v6.mvc.entity.village.VillageEntity;

/**
 * Builds EndRealmEntity. Absent primitives default to null, false or 0 according to their type.
 */
public class EndRealmDeserializer extends BaseResponseParser {

    @Override
    public BaseEntity createEntity(JsonObject root, Type type, JsonDeserializationContext context) {
        EndRealmEntity entity = new EndRealmEntity();
        JsonPrimitive primitive = this.getPrimitive(root, "message");
        entity.setMessage(primitive != null ? primitive.getAsString() : null);

        JsonPrimitive primitive2 = getPrimitive(root, "hasAlliance");
        entity.setHasAlliance(primitive2 != null ? primitive2.getAsBoolean() : false);

        JsonPrimitive primitive3 = getPrimitive(root, "hasChangeRealm");
        entity.setHasChangeRealm(primitive3 != null ? primitive3.getAsBoolean() : false);

        JsonPrimitive primitive4 = getPrimitive(root, "availableDiamonds");
        entity.setAvailableDiamonds(primitive4 != null ? primitive4.getAsInt() : 0);

        JsonPrimitive primitive5 = getPrimitive(root, "unreadMessagesCount");
        entity.setUnreadMessagesCount(primitive5 != null ? primitive5.getAsInt() : 0);

        entity.setAlliances(parseTypedArray(root, "alliances", new AllianceItemParser(this)));
        // availableChats is parsed as a map, and StringValueParser reads each value as a string.
        entity.setAvailableChats(parseMap(root.get("availableChats"), new StringValueParser(this)));
        JsonPrimitive primitive6 = getPrimitive(root, "userId");
        entity.setUserId(primitive6 != null ? primitive6.getAsInt() : 0);

        JsonPrimitive primitive7 = getPrimitive(root, "isBannedInChat");
        entity.setBannedInChat(primitive7 != null ? primitive7.getAsBoolean() : false);

        // The chat confirmation is set only when the member exists. Otherwise the entity's field
        // is left as it was.
        if (root.has("chatConfirmation")) {
            JsonObject chatConfirmationElement = root.getAsJsonObject("chatConfirmation");
            VillageEntity.ChatConfirmation chatConf = new VillageEntity.ChatConfirmation();
            JsonPrimitive primitive8 = getPrimitive(chatConfirmationElement, "accepted");
            chatConf.setAccepted(primitive8 != null ? primitive8.getAsBoolean() : false);
            // The key "disclamer" feeds setDisclaimer, so the key string must match the response
            // exactly for the text to be read.
            JsonPrimitive primitive9 = getPrimitive(chatConfirmationElement, "disclamer");
            chatConf.setDisclaimer(primitive9 != null ? primitive9.getAsString() : null);
            JsonPrimitive primitive10 = getPrimitive(chatConfirmationElement, "banner");
            chatConf.setBanner(primitive10 != null ? primitive10.getAsString() : null);
            JsonPrimitive primitive11 = getPrimitive(chatConfirmationElement, "checkboxText");
            chatConf.setCheckBoxText(primitive11 != null ? primitive11.getAsString() : null);
            JsonPrimitive primitive12 = getPrimitive(chatConfirmationElement, "buttonText");
            chatConf.setButtonText(primitive12 != null ? primitive12.getAsString() : null);
            entity.setChatConfirmation(chatConf);
            // Also stored in the static PelriRelV6App.chatConfirmation, so the most recently
            // parsed confirmation is reachable app-wide, not just through this entity.
            PelriRelV6App.chatConfirmation = chatConf;
        }
        return entity;
    }
}
