/*
 * Reads invite progress: the current step, the accepted invitation count and the steps array.
 * createEntity only forwards to parseProgress. parseProgress is public so that the invite friend
 * and ranking parsers can reuse it on their nested inviteProgress blocks.
 */
package app.parsers.viber;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.viber.InviteProgressEntity;

public class InviteProgressDeserializer extends BaseResponseParser {

	@Override
	public BaseEntity createEntity(JsonObject jsonObject, Type type, JsonDeserializationContext context) {
		return parseProgress(jsonObject);
	}

	/**
	 * Missing counters become 0, and a missing steps array becomes an empty Step array, never
	 * null.
	 */
	public InviteProgressEntity parseProgress(JsonObject jsonObject) {
		InviteProgressEntity entity = new InviteProgressEntity();
		JsonPrimitive s = getPrimitive(jsonObject, "currentStep");
		entity.setCurrentStep(s != null ? s.getAsInt() : 0);

		s = getPrimitive(jsonObject, "acceptedInvitationCount");
		entity.setAcceptedInvitationCount(s != null ? s.getAsInt() : 0);

		JsonArray array = jsonObject.getAsJsonArray("steps");
		// Each step is parsed by an InviteStepDeserializer bound to this instance.
		InviteProgressEntity.Step[] steps = array != null
				? parseArray(array, new InviteStepDeserializer(this))
				: new InviteProgressEntity.Step[0];
		entity.setSteps(steps);
		return entity;
	}

}
