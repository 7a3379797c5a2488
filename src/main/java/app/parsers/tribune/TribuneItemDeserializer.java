/*
 * Parses one element of the announcements items array into an ItemsItem. It has no lookup logic of
 * its own and borrows getPrimitive from the TribuneAnnouncementsDeserializer passed to its
 * constructor, which is why that parser creates it with itself. When a key is absent, flags
 * default to false, text fields to null and userId to 0.
 */
package app.parsers.tribune;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import app.json.JsonParserHelper;

import org.pelrirel.android.v6.mvc.entity.messages.tribuneAnnouncements.TribuneAnnouncementsEntity;

public class TribuneItemDeserializer implements JsonParserHelper.ElementParser<TribuneAnnouncementsEntity.ItemsItem> {

    /**
     * Source of the getPrimitive helper; set once at construction and never changed.
     */
    public final TribuneAnnouncementsDeserializer announcementsDeserializer;

    public TribuneItemDeserializer(TribuneAnnouncementsDeserializer announcementsDeserializer) {
        this.announcementsDeserializer = announcementsDeserializer;
    }

    @Override
    public TribuneAnnouncementsEntity.ItemsItem parse(JsonElement element) {
        // The element must be a JSON object, because it is cast without a null check, unlike the
        // invite and ranking item parsers.
        JsonObject jsonObject = element.getAsJsonObject();
        TribuneAnnouncementsEntity.ItemsItem item = new TribuneAnnouncementsEntity.ItemsItem();

        JsonPrimitive s = announcementsDeserializer.getPrimitive(jsonObject, "isMine");
        item.setMine(s != null ? s.getAsBoolean() : false);

        s = announcementsDeserializer.getPrimitive(jsonObject, "player");
        item.setPlayer(s != null ? s.getAsString() : null);

        s = announcementsDeserializer.getPrimitive(jsonObject, "time");
        item.setTime(s != null ? s.getAsString() : null);

        s = announcementsDeserializer.getPrimitive(jsonObject, "text");
        item.setText(s != null ? s.getAsString() : null);

        s = announcementsDeserializer.getPrimitive(jsonObject, "isRead");
        item.setRead(s != null ? s.getAsBoolean() : false);

        s = announcementsDeserializer.getPrimitive(jsonObject, "userId");
        item.setUserId(s != null ? s.getAsInt() : 0);

        return item;
    }
}
