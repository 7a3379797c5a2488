/*
 * Collects the fields of a change-username response into locals and builds an immutable-style
 * ChangeUsernameEntity through one constructor call. Scalars default to 0, false or null when
 * getPrimitive returns nothing. changeNameStatus and the old and new names are read only when
 * their keys exist, which lets the entity tell an absent key apart from one that is present but
 * empty.
 */
package app.settings;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.settings.ChangeUsernameEntity;

public final class ChangeUsernameParser extends BaseResponseParser {

    @Override
    public BaseEntity createEntity(JsonObject converted, Type returnType, JsonDeserializationContext context) {
        // availableDiamonds and timeLeft are read with getAsLong, so values above
        // Integer.MAX_VALUE are kept rather than cut down.
        long availableDiamonds = 0;
        int price = 0;
        String currentName = null;
        boolean rights = false;
        long timeLeft = 0;
        // -1 marks that the response had no changeNameStatus key at all, which differs from the 0
        // set below.
        Integer changeNameStatus = -1;
        String oldName = null;
        String newName = null;

        JsonPrimitive availableDiamondsValue = getPrimitive(converted, "availableDiamonds");
        if (availableDiamondsValue != null) {
            availableDiamonds = availableDiamondsValue.getAsLong();
        }

        JsonPrimitive priceValue = getPrimitive(converted, "price");
        if (priceValue != null) {
            price = priceValue.getAsInt();
        }

        JsonPrimitive currentNameValue = getPrimitive(converted, "currentName");
        if (currentNameValue != null) {
            currentName = currentNameValue.getAsString();
        }

        JsonPrimitive rightsValue = getPrimitive(converted, "rights");
        if (rightsValue != null) {
            rights = rightsValue.getAsBoolean();
        }

        JsonPrimitive timeLeftValue = getPrimitive(converted, "timeLeft");
        if (timeLeftValue != null) {
            timeLeft = timeLeftValue.getAsLong();
        }

        // Guards against a null converted before has is called; when the key is absent, the status
        // stays at -1.
        if (converted != null ? converted.has("changeNameStatus") : false) {
            JsonPrimitive changeNameStatusValue = getPrimitive(converted, "changeNameStatus");
            // The key exists but getPrimitive returned null, for example when the value is not a
            // primitive, so the status becomes 0 instead of -1.
            changeNameStatus = changeNameStatusValue != null ? changeNameStatusValue.getAsInt() : 0;
        }

        // Both names are read only when both keys exist; if just oldName is present, both stay
        // null.
        if (converted != null && converted.has("oldName") && converted.has("newName")) {
            JsonPrimitive oldNameValue = getPrimitive(converted, "oldName");
            if (oldNameValue != null) {
                oldName = oldNameValue.getAsString();
            }

            JsonPrimitive newNameValue = getPrimitive(converted, "newName");
            if (newNameValue != null) {
                newName = newNameValue.getAsString();
            }
        }

        // Arguments are positional, so their order must match the ChangeUsernameEntity constructor
        // exactly.
        return new ChangeUsernameEntity(availableDiamonds, price, currentName, rights, timeLeft,
                changeNameStatus, oldName, newName);
    }
}
