package app.settings;

import e.e.d.p;
import e.e.d.r;
import e.e.d.s;

import java.io.Serializable;

import app.json.JsonParserHelper;
import org.pelrirel.android.v6.mvc.entity.settings.OtherSettingsEntity;

/**
 * One notification toggle. An item without "type" gets 0 and cannot be told apart from a real type
 * 0. A missing value means off.
 */
public class NotificationItemParser implements JsonParserHelper.ElementParser {
    public final OtherSettingsParser parser;

    public NotificationItemParser(OtherSettingsParser parser) {
        this.parser = parser;
    }

    @Override
    public Serializable parse(p element) {
        r object = element.i();
        OtherSettingsEntity.NotificationsItem item = new OtherSettingsEntity.NotificationsItem();
        s type = parser.getPrimitive(object, "type");
        item.setType(type != null ? type.g() : 0);
        s value = parser.getPrimitive(object, "value");
        item.setValue(value != null ? value.a() : false);
        return item;
    }
}
