package app.meldenor.marriages;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import app.json.JsonParserHelper;

import org.pelrirel.android.v6.mvc.entity.meldenor.marriages.MarriagesEntity;

public class MarriageArchiveParser implements JsonParserHelper.ElementParser<MarriagesEntity.MarriagesArchiveItem> {
    public final MarriagesParser helper;

    public MarriageArchiveParser(MarriagesParser helper) {
        this.helper = helper;
    }

    @Override
    public MarriagesEntity.MarriagesArchiveItem parse(JsonElement element) {
        // A non-object array entry makes getAsJsonObject throw IllegalStateException.
        JsonObject object = element.getAsJsonObject();

        MarriagesEntity.MarriagesArchiveItem archiveItem = new MarriagesEntity.MarriagesArchiveItem();
        JsonPrimitive statusPrim = helper.getPrimitive(object, "status");
        // A missing status reads as 0, so a real status of 0 cannot be told apart from an absent
        // one.
        int statusVal = statusPrim == null ? 0 : statusPrim.getAsInt();
        archiveItem.setStatus(statusVal);

        JsonPrimitive datePrimitive = helper.getPrimitive(object, "date");
        // The date is kept as the raw string from the response; nothing here parses or formats it.
        String date = datePrimitive == null ? null : datePrimitive.getAsString();
        archiveItem.setDate(date);

        JsonPrimitive descriptionPrimitive = helper.getPrimitive(object, "description");
        String description = descriptionPrimitive == null ? null : descriptionPrimitive.getAsString();
        archiveItem.setDescription(description);

        MarriagesEntity.MarriagesArchiveItem.User user = null;
        JsonObject theUser = helper.getObject(object, "user");

        // Without a user object, setUser receives null.
        if (theUser != null) {
            user = new MarriagesEntity.MarriagesArchiveItem.User();

            JsonPrimitive idPrim = helper.getPrimitive(theUser, "id");
            int id = idPrim == null ? 0 : idPrim.getAsInt();
            user.setId(id);

            JsonPrimitive namePrim = helper.getPrimitive(theUser, "name");
            String name = namePrim == null ? null : namePrim.getAsString();
            user.setName(name);
        }

        archiveItem.setUser(user);

        return archiveItem;
    }
}
