package app.login;

import e.e.d.n;
import e.e.d.r;
import e.e.d.s;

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
    public BaseEntity createEntity(r root, Type type, n context) {
        EndRealmEntity entity = new EndRealmEntity();
        s primitive = this.getPrimitive(root, "message");
        entity.setMessage(primitive != null ? primitive.k() : null);

        s primitive2 = getPrimitive(root, "hasAlliance");
        entity.setHasAlliance(primitive2 != null ? primitive2.a() : false);

        s primitive3 = getPrimitive(root, "hasChangeRealm");
        entity.setHasChangeRealm(primitive3 != null ? primitive3.a() : false);

        s primitive4 = getPrimitive(root, "availableDiamonds");
        entity.setAvailableDiamonds(primitive4 != null ? primitive4.g() : 0);

        s primitive5 = getPrimitive(root, "unreadMessagesCount");
        entity.setUnreadMessagesCount(primitive5 != null ? primitive5.g() : 0);

        entity.setAlliances(parseTypedArray(root, "alliances", new AllianceItemParser(this)));
        // availableChats is parsed as a map, and StringValueParser reads each value as a string.
        entity.setAvailableChats(parseMap(root.o("availableChats"), new StringValueParser(this)));
        s primitive6 = getPrimitive(root, "userId");
        entity.setUserId(primitive6 != null ? primitive6.g() : 0);

        s primitive7 = getPrimitive(root, "isBannedInChat");
        entity.setBannedInChat(primitive7 != null ? primitive7.a() : false);

        // The chat confirmation is set only when the member exists. Otherwise the entity's field
        // is left as it was.
        if (root.r("chatConfirmation")) {
            r chatConfirmationElement = root.q("chatConfirmation");
            VillageEntity.ChatConfirmation chatConf = new VillageEntity.ChatConfirmation();
            s primitive8 = getPrimitive(chatConfirmationElement, "accepted");
            chatConf.setAccepted(primitive8 != null ? primitive8.a() : false);
            // The key "disclamer" feeds setDisclaimer, so the key string must match the response
            // exactly for the text to be read.
            s primitive9 = getPrimitive(chatConfirmationElement, "disclamer");
            chatConf.setDisclaimer(primitive9 != null ? primitive9.k() : null);
            s primitive10 = getPrimitive(chatConfirmationElement, "banner");
            chatConf.setBanner(primitive10 != null ? primitive10.k() : null);
            s primitive11 = getPrimitive(chatConfirmationElement, "checkboxText");
            chatConf.setCheckBoxText(primitive11 != null ? primitive11.k() : null);
            s primitive12 = getPrimitive(chatConfirmationElement, "buttonText");
            chatConf.setButtonText(primitive12 != null ? primitive12.k() : null);
            entity.setChatConfirmation(chatConf);
            // Also stored in the static PelriRelV6App.chatConfirmation, so the most recently
            // parsed confirmation is reachable app-wide, not just through this entity.
            PelriRelV6App.chatConfirmation = chatConf;
        }
        return entity;
    }
}
