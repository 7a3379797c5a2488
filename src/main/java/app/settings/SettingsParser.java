package app.settings;

import e.e.d.n;
import e.e.d.r;
import e.e.d.s;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.settings.SettingsEntity;

public class SettingsParser extends BaseResponseParser {
    @Override
    public BaseEntity createEntity(r converted, Type returnType, n context) {
        SettingsEntity entity = new SettingsEntity();

        // When absent, numeric fields default to 0 and flags to false, so a serverTime of 0 also
        // covers a response without it.
        s serverTime = getPrimitive(converted, "serverTime");
        entity.setServerTime(serverTime == null ? 0 : serverTime.g());

        s babysitterVisitCount = getPrimitive(converted, "babysitterVisitCount");
        entity.setBabysitterVisitCount(babysitterVisitCount == null ? 0
                : babysitterVisitCount.g());

        s incognitoTime = getPrimitive(converted, "incognitoTime");
        entity.setIncognitoTime(incognitoTime == null ? 0 : incognitoTime.g());

        s incognitoIsOn = getPrimitive(converted, "incognitoIsOn");
        entity.setIncognitoIsOn(incognitoIsOn != null && incognitoIsOn.a());

        s isInVacationMode = getPrimitive(converted, "isInVacationMode");
        entity.setInVacationMode(isInVacationMode != null && isInVacationMode.a());

        s canActivateIncognito = getPrimitive(converted, "canActivateIncognito");
        entity.setCanActivateIncognito(canActivateIncognito != null && canActivateIncognito.a());

        s eraIsOver = getPrimitive(converted, "eraIsOver");
        entity.setEraIsOver(eraIsOver != null && eraIsOver.a());

        s endOfEraMessage = getPrimitive(converted, "endOfEraMessage");
        // endOfEraMessage stays null when absent, independently of eraIsOver, which defaults to
        // false.
        entity.setEndOfEraMessage(endOfEraMessage == null ? null : endOfEraMessage.k());

        s userPoints = getPrimitive(converted, "userPoints");
        entity.setUserPoints(userPoints == null ? 0 : userPoints.g());

        s isFromPartner = getPrimitive(converted, "isFromPartner");
        entity.setFromPartner(isFromPartner != null && isFromPartner.a());

        s hasChangePassword = getPrimitive(converted, "hasChangePassword");
        entity.setHasChangePassword(hasChangePassword != null && hasChangePassword.a());

        s hasPayedChangeName = getPrimitive(converted, "hasPayedChangeName");
        entity.setHasPayedChangeName(hasPayedChangeName != null && hasPayedChangeName.a());

        s hasChangeEmail = getPrimitive(converted, "hasChangeEmail");
        entity.setHasChangeEmail(hasChangeEmail != null && hasChangeEmail.a());

        s hasConfirmEmail = getPrimitive(converted, "hasConfirmEmail");
        entity.setHasConfirmEmail(hasConfirmEmail != null && hasConfirmEmail.a());

        s hasBabysit = getPrimitive(converted, "hasBabysit");
        entity.setHasBabysit(hasBabysit != null && hasBabysit.a());

        // Only inviteFriendLink is guarded by a presence check on converted. When the key is
        // absent the setter is never called, so the entity keeps its own initial value instead of
        // being set to null.
        if (converted.r("inviteFriendLink")) {
            s inviteFriendLink = getPrimitive(converted, "inviteFriendLink");
            entity.setInviteFriendLink(inviteFriendLink == null ? null : inviteFriendLink.k());
        }

        return entity;
    }
}
