package app.parsers.viber;

import e.e.d.m;
import e.e.d.n;
import e.e.d.r;
import e.e.d.s;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.viber.InviteProgressEntity;

/**
 * Parses invite progress either as a whole response or, through parseProgress, as a nested object
 * of another response.
 */
public class InviteProgressDeserializer extends BaseResponseParser {

	@Override
	public BaseEntity createEntity(r jsonObject, Type type, n context) {
		return parseProgress(jsonObject);
	}

	/**
	 * Used by InviteFriendDeserializer and RankingDeserializer for their "inviteProgress" objects.
	 */
	public InviteProgressEntity parseProgress(r jsonObject) {
		InviteProgressEntity entity = new InviteProgressEntity();
		s s = getPrimitive(jsonObject, "currentStep");
		entity.setCurrentStep(s != null ? s.g() : 0);

		s = getPrimitive(jsonObject, "acceptedInvitationCount");
		entity.setAcceptedInvitationCount(s != null ? s.g() : 0);

		m array = jsonObject.p("steps");
		// A missing "steps" key gives an empty array, never null.
		InviteProgressEntity.Step[] steps = array != null
				? parseArray2(array, new InviteStepDeserializer(this))
				: new InviteProgressEntity.Step[0];
		entity.setSteps(steps);
		return entity;
	}

}
