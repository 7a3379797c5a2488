package app.alliance.armydonations;

import e.e.d.n;
import e.e.d.r;

import java.lang.reflect.Type;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.armydonations.AllianceArmyDonationsEntity;

import app.json.BaseResponseParser;

/**
 * Top-level parser for the army donations response. It passes itself to the item parsers so they
 * reuse its field helpers.
 */
public class ArmyDonationsParser extends BaseResponseParser {
    @Override
    public BaseEntity createEntity(r json, Type type, n context) {
        AllianceArmyDonationsEntity entity = new AllianceArmyDonationsEntity();
        entity.setAllianceMembers(parseTypedArray(json, "allianceMembers", new AllianceMembersParser(this)));
        return entity;
    }
}
