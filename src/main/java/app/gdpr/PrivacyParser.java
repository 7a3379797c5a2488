package app.gdpr;

import e.e.d.n;
import e.e.d.r;
import e.e.d.s;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.gdpr.PrivacyEntity;

public class PrivacyParser extends BaseResponseParser {
    @Override
    public BaseEntity createEntity(r converted, Type returnType, n context) {
        PrivacyEntity entity = new PrivacyEntity();
        PrivacyEntity.Settings settings = new PrivacyEntity.Settings();
        // Settings are keyed by string ids inside settingsList. Id "3" fills primary and id "8"
        // fills secondary.
        r settingsList = converted.q("settingsList");

        // Setting 1 is parsed but its result is not stored
        parseSetting(settingsList.q(String.valueOf(1)));
        settings.primary = parseSetting(settingsList.q(String.valueOf(3)));
        settings.secondary = parseSetting(settingsList.q(String.valueOf(8)));
        entity.setSettings(settings);

        s email = getPrimitive(converted, "email");
        entity.setEmail(email == null ? null : email.k());

        s exportDataDays = getPrimitive(converted, "exportDataDays");
        entity.setExportDataDays(exportDataDays == null ? 0 : exportDataDays.g());

        s canCancel = getPrimitive(converted, "canCancel");
        // canCancel and hasPassword are false unless present. A missing email or requestDate stays
        // null, and a missing exportDataDays becomes 0.
        entity.setCanCancel(canCancel != null && canCancel.a());

        s requestDate = getPrimitive(converted, "requestDate");
        entity.setRequestDate(requestDate == null ? null : requestDate.k());

        s hasPassword = getPrimitive(converted, "hasPassword");
        entity.setHasPassword(hasPassword != null && hasPassword.a());

        return entity;
    }

    /**
     * Only "value" decides the toggle, so a setting without it comes out disabled.
     */
    public final PrivacyEntity.Toggle parseSetting(r setting) {
        PrivacyEntity.Toggle option = new PrivacyEntity.Toggle();

        // id, categoryId and version are read but not stored
        s id = getPrimitive(setting, "id");
        if (id != null) {
            id.g();
        }
        s categoryId = getPrimitive(setting, "categoryId");
        if (categoryId != null) {
            categoryId.g();
        }
        s version = getPrimitive(setting, "version");
        if (version != null) {
            version.g();
        }
        s value = getPrimitive(setting, "value");
        option.enabled = value != null && value.a();

        return option;
    }
}
