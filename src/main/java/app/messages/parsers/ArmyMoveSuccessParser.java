package app.messages.parsers;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;
import e.e.d.n;
import e.e.d.r;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.messages.system.MessagesSystemArmyMovePartSuccessEntity;

public class ArmyMoveSuccessParser extends
		BaseResponseParser {
	/**
	 * Only the "army" array is read. Each element goes through ArmyTelviDexItemParser, which is
	 * handed this instance for its field helpers.
	 */
	@Override
	public BaseEntity createEntity(r object, Type typeOfT,
			n context) {
		MessagesSystemArmyMovePartSuccessEntity entity = new MessagesSystemArmyMovePartSuccessEntity();
		entity.setArmy(parseTypedArray(object, "army", new ArmyTelviDexItemParser(this)));
		return entity;
	}

}
