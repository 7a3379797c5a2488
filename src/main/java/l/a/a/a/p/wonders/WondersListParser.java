/*
 * Builds a WondersListEntity from the root's wonders array, each element converted by a
 * WondersItemParser that borrows this parser's lookup helpers; the array is the only key read.
 */
package l.a.a.a.p.wonders;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.wonders.WondersListEntity;

public class WondersListParser extends BaseResponseParser {

	@Override
	public BaseEntity createEntity(JsonObject jsonObject, Type type,
			JsonDeserializationContext jsonDeserializationContext) {
		WondersListEntity entity = new WondersListEntity();

		entity.setWonders(parseTypedArray(
				jsonObject, "wonders", new WondersItemParser(this)));

		return entity;
	}
}
