package app.settings;

import e.e.d.n;
import e.e.d.r;
import e.e.d.s;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.settings.CouncilOfPrincipalsEntity;

public class CouncilOfPrincipalsParser extends BaseResponseParser {
    @Override
    public BaseEntity createEntity(r converted, Type returnType, n context) {
        // Every field is optional. Booleans default to false, counts and prices to 0, and the two
        // text fields to null.
        CouncilOfPrincipalsEntity entity = new CouncilOfPrincipalsEntity();

        s isTimeShiftingPossible = getPrimitive(converted, "isTimeShiftingPossible");
        entity.setTimeShiftingPossible(isTimeShiftingPossible != null
                && isTimeShiftingPossible.a());

        s infoAboutFunctionality = getPrimitive(converted, "infoAboutFunctionality");
        entity.setInfoAboutFunctionality(infoAboutFunctionality == null ? null
                : infoAboutFunctionality.k());

        // dateOfNextMeeting is stored as the text from the response with no date parsing here.
        // timeLeft is stored separately and defaults to 0.
        s dateOfNextMeeting = getPrimitive(converted, "dateOfNextMeeting");
        entity.setDateOfNextMeeting(dateOfNextMeeting == null ? null
                : dateOfNextMeeting.k());

        s timeLeft = getPrimitive(converted, "timeLeft");
        entity.setTimeLeft(timeLeft == null ? 0 : timeLeft.g());

        s availableDiamonds = getPrimitive(converted, "availableDiamonds");
        entity.setAvailableDiamonds(availableDiamonds == null ? 0 : availableDiamonds.g());

        s councilDiamondsPrice = getPrimitive(converted, "councilDiamondsPrice");
        entity.setCouncilDiamondsPrice(councilDiamondsPrice == null ? 0 : councilDiamondsPrice.g());

        return entity;
    }
}
