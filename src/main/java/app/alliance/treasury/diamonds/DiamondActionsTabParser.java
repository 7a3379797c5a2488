package app.alliance.treasury.diamonds;

import app.json.BaseResponseParser;

import e.e.d.n;
import e.e.d.r;
import e.e.d.s;

import java.lang.reflect.Type;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.treasury.diamonds.AllianceDiamondTreasuryActionsTabEntity;

/**
 * Builds the diamond actions tab entity. Every diamond count defaults to 0 and hasRights defaults
 * to false when missing.
 */
public class DiamondActionsTabParser extends BaseResponseParser {

    @Override
    public BaseEntity createEntity(r jsonObject, Type type, n jsonDeserializationContext) {
        AllianceDiamondTreasuryActionsTabEntity diamondTreasuryActionsTabEntity = new AllianceDiamondTreasuryActionsTabEntity();
        s allianceDiamonds = getPrimitive(jsonObject, "allianceDiamonds");
        diamondTreasuryActionsTabEntity.setAllianceDiamonds(allianceDiamonds != null ? allianceDiamonds.g() : 0);
        s diamondsQuota = getPrimitive(jsonObject, "diamondsQuota");
        diamondTreasuryActionsTabEntity.setDiamondsQuota(diamondsQuota != null ? diamondsQuota.g() : 0);
        s availableDiamonds = getPrimitive(jsonObject, "availableDiamonds");
        diamondTreasuryActionsTabEntity.setAvailableDiamonds(availableDiamonds != null ? availableDiamonds.g() : 0);
        s diamondsLeftToDraw = getPrimitive(jsonObject, "diamondsLeftToDraw");
        diamondTreasuryActionsTabEntity.setDiamondsLeftToDraw(diamondsLeftToDraw != null ? diamondsLeftToDraw.g() : 0);
        s hasRights = getPrimitive(jsonObject, "hasRights");
        diamondTreasuryActionsTabEntity.setHasRights(hasRights != null ? hasRights.a() : false);
        // The timed hours are set only when the key exists. Otherwise the setter is never called
        // and the entity keeps whatever value it had. A key that exists but whose lookup gives
        // null sets 0.
        if (jsonObject.r("timedAllianceDiamondsHours")) {
            s timedAllianceDiamondsHours = getPrimitive(jsonObject, "timedAllianceDiamondsHours");
            diamondTreasuryActionsTabEntity.setTimedAllianceDiamondsHours(timedAllianceDiamondsHours != null ? timedAllianceDiamondsHours.g() : 0);
        }
        return diamondTreasuryActionsTabEntity;
    }
}
