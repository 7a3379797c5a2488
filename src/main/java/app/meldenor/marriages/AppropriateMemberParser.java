package app.meldenor.marriages;

import e.e.d.n;
import e.e.d.r;
import e.e.d.s;

import java.lang.reflect.Type;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.meldenor.marriages.CheckForAppropriatePersonEntity;

import app.json.BaseResponseParser;

/**
 * Builds the response for the appropriate-member check; the entity carries a single flag.
 */
public class AppropriateMemberParser extends BaseResponseParser {

    @Override
    public BaseEntity createEntity(r json, Type type, n context) {
        CheckForAppropriatePersonEntity entity = new CheckForAppropriatePersonEntity();
        s hasAppropriateMember = getPrimitive(json, "hasAppropriateMember");
        // A missing hasAppropriateMember key reads as false, so absence means no appropriate
        // member.
        boolean hasAppropriateMemberValue = hasAppropriateMember != null && hasAppropriateMember.a();
        entity.setHasAppropriateMember(hasAppropriateMemberValue);
        return entity;
    }
}
