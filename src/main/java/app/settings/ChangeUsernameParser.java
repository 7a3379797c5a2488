package app.settings;

import e.e.d.n;
import e.e.d.r;
import e.e.d.s;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.settings.ChangeUsernameEntity;

public final class ChangeUsernameParser extends BaseResponseParser {

    @Override
    public BaseEntity createEntity(r converted, Type returnType, n context) {
        long availableDiamonds = 0;
        int price = 0;
        String currentName = null;
        boolean rights = false;
        long timeLeft = 0;
        // -1 means the response has no "changeNameStatus" key. If the key is present but
        // getPrimitive returns null, the status becomes 0 instead, so -1 and 0 mean different
        // things.
        Integer changeNameStatus = -1;
        String oldName = null;
        String newName = null;

        // availableDiamonds and timeLeft are held in long variables, while price is an int.
        s availableDiamondsValue = getPrimitive(converted, "availableDiamonds");
        if (availableDiamondsValue != null) {
            availableDiamonds = availableDiamondsValue.m();
        }

        s priceValue = getPrimitive(converted, "price");
        if (priceValue != null) {
            price = priceValue.g();
        }

        s currentNameValue = getPrimitive(converted, "currentName");
        if (currentNameValue != null) {
            currentName = currentNameValue.k();
        }

        s rightsValue = getPrimitive(converted, "rights");
        if (rightsValue != null) {
            rights = rightsValue.a();
        }

        s timeLeftValue = getPrimitive(converted, "timeLeft");
        if (timeLeftValue != null) {
            timeLeft = timeLeftValue.m();
        }

        if (converted != null ? converted.r("changeNameStatus") : false) {
            s changeNameStatusValue = getPrimitive(converted, "changeNameStatus");
            changeNameStatus = changeNameStatusValue != null ? changeNameStatusValue.g() : 0;
        }

        // The old and new names are read only when both keys are present. With just one of them,
        // both stay null.
        if (converted != null && converted.r("oldName") && converted.r("newName")) {
            s oldNameValue = getPrimitive(converted, "oldName");
            if (oldNameValue != null) {
                oldName = oldNameValue.k();
            }

            s newNameValue = getPrimitive(converted, "newName");
            if (newNameValue != null) {
                newName = newNameValue.k();
            }
        }

        return new ChangeUsernameEntity(availableDiamonds, price, currentName, rights, timeLeft,
                changeNameStatus, oldName, newName);
    }
}
