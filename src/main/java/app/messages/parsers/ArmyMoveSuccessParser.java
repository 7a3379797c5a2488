package app.messages.parsers;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.messages.system.MessagesSystemArmyMovePartSuccessEntity;

public class ArmyMoveSuccessParser extends
		BaseResponseParser {
	/**
	 * Only the "army" array is read. Each element goes through ArmyTelviDexItemParser, which is
	 * handed this instance for its field helpers.
	 */
	@Override
	public BaseEntity createEntity(JsonObject object, Type typeOfT,
			JsonDeserializationContext context) {
		MessagesSystemArmyMovePartSuccessEntity entity = new MessagesSystemArmyMovePartSuccessEntity();
		entity.setArmy(parseTypedArray(object, "army", new ArmyTelviDexItemParser(this)));
		return entity;
	}

}
