package app.settings;

import e.e.d.n;
import e.e.d.r;
import e.e.d.s;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.settings.OtherSettingsEntity;

public class OtherSettingsParser extends BaseResponseParser {
    @Override
    public BaseEntity createEntity(r converted, Type returnType, n context) {
        OtherSettingsEntity entity = new OtherSettingsEntity();
        // Notifications come from the "notifications" array. canUnregister is false unless the
        // response sets it.
        entity.setNotifications(parseTypedArray(converted, "notifications",
                new NotificationItemParser(this)));
        s canUnregister = getPrimitive(converted, "canUnregister");
        entity.setCanUnregister(canUnregister != null && canUnregister.a());
        return entity;
    }
}
