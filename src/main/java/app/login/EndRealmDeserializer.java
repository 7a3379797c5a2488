/*
 * Builds an EndRealmEntity from a response. It reads scalar fields with type defaults, parses the
 * alliance list per element with AllianceItemParser and passes the chat map's values through
 * StringValueParser. An optional chatConfirmation object is also read. When chatConfirmation is
 * present, the parsed object is set on the entity and also published to static app state, so
 * parsing has a side effect beyond the returned value.
 */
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

public class EndRealmDeserializer extends BaseResponseParser {

    @Override
    public BaseEntity createEntity(JsonObject root, Type type, JsonDeserializationContext context) {
        EndRealmEntity entity = new EndRealmEntity();
        JsonPrimitive messagePrimitive = this.getPrimitive(root, "message");
        entity.setMessage(messagePrimitive != null ? messagePrimitive.getAsString() : null);

        // Flags default to false, and the counts availableDiamonds and unreadMessagesCount default
        // to 0, when their keys are missing.
        JsonPrimitive hasAlliancePrimitive = getPrimitive(root, "hasAlliance");
        entity.setHasAlliance(hasAlliancePrimitive != null ? hasAlliancePrimitive.getAsBoolean() : false);

        JsonPrimitive hasChangeRealmPrimitive = getPrimitive(root, "hasChangeRealm");
        entity.setHasChangeRealm(hasChangeRealmPrimitive != null ? hasChangeRealmPrimitive.getAsBoolean() : false);

        JsonPrimitive availableDiamondsPrimitive = getPrimitive(root, "availableDiamonds");
        entity.setAvailableDiamonds(availableDiamondsPrimitive != null ? availableDiamondsPrimitive.getAsInt() : 0);

        JsonPrimitive unreadMessagesCountPrimitive = getPrimitive(root, "unreadMessagesCount");
        entity.setUnreadMessagesCount(unreadMessagesCountPrimitive != null ? unreadMessagesCountPrimitive.getAsInt() : 0);

        entity.setAlliances(parseTypedArray(root, "alliances", new AllianceItemParser(this)));
        // root.get returns null when availableChats is absent, and that null is passed to parseMap
        // unchanged.
        entity.setAvailableChats(parseMap(root.get("availableChats"), new StringValueParser(this)));
        JsonPrimitive userIdPrimitive = getPrimitive(root, "userId");
        entity.setUserId(userIdPrimitive != null ? userIdPrimitive.getAsInt() : 0);

        JsonPrimitive isBannedInChatPrimitive = getPrimitive(root, "isBannedInChat");
        entity.setBannedInChat(isBannedInChatPrimitive != null ? isBannedInChatPrimitive.getAsBoolean() : false);

        // Without a chatConfirmation key no confirmation setter is called, and the static
        // PelriRelV6App.chatConfirmation keeps whatever an earlier parse stored.
        if (root.has("chatConfirmation")) {
            // has only checks that the key exists, so the value must be a JSON object; Gson's
            // getAsJsonObject fails the cast on any other value, including JSON null.
            JsonObject chatConfirmationElement = root.getAsJsonObject("chatConfirmation");
            VillageEntity.ChatConfirmation chatConf = new VillageEntity.ChatConfirmation();
            JsonPrimitive acceptedPrimitive = getPrimitive(chatConfirmationElement, "accepted");
            chatConf.setAccepted(acceptedPrimitive != null ? acceptedPrimitive.getAsBoolean() : false);
            // The JSON key is spelled disclamer while the setter is setDisclaimer; renaming either
            // side breaks the mapping.
            JsonPrimitive disclaimerPrimitive = getPrimitive(chatConfirmationElement, "disclamer");
            chatConf.setDisclaimer(disclaimerPrimitive != null ? disclaimerPrimitive.getAsString() : null);
            JsonPrimitive bannerPrimitive = getPrimitive(chatConfirmationElement, "banner");
            chatConf.setBanner(bannerPrimitive != null ? bannerPrimitive.getAsString() : null);
            JsonPrimitive checkboxTextPrimitive = getPrimitive(chatConfirmationElement, "checkboxText");
            chatConf.setCheckBoxText(checkboxTextPrimitive != null ? checkboxTextPrimitive.getAsString() : null);
            JsonPrimitive buttonTextPrimitive = getPrimitive(chatConfirmationElement, "buttonText");
            chatConf.setButtonText(buttonTextPrimitive != null ? buttonTextPrimitive.getAsString() : null);
            entity.setChatConfirmation(chatConf);
            // Also stored in the static PelriRelV6App.chatConfirmation, so the most recently
            // parsed confirmation is reachable app-wide, not just through this entity.
            PelriRelV6App.chatConfirmation = chatConf;
        }
        return entity;
    }
}
