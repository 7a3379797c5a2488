package app.messages.parsers;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;
import e.e.d.n;
import e.e.d.r;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.messages.system.MessagesSystemBreakDynastyPeaceEntity;

/**
 * @see BaseResponseParser
 */
public class BreakDynastyPeaceParser extends BaseResponseParser {
	/**
	 * This parser reads no fields from the response, so it always returns a newly built, empty
	 * entity.
	 */
	@Override
	public BaseEntity createEntity(r object, Type typeOfT, n context) {
		MessagesSystemBreakDynastyPeaceEntity entity = new MessagesSystemBreakDynastyPeaceEntity();
		return entity;
	}

}
