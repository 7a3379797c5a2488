package app.espionage;

import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import app.json.JsonParserHelper;
import e.e.d.n;
import e.e.d.o;
import e.e.d.p;
import e.e.d.r;
import e.e.d.s;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.SpyUser;

/**
 * Builds a SpyUser by hand from a JSON object. A null element yields null, and missing keys give 0
 * or null.
 */
public class SpyUserParser extends JsonParserHelper implements o {
	@Override
	public Object a(p jsonElement, Type type, n context) throws JsonParseException {
		// This is declared as Object, so each setter call below casts back to SpyUser.
		Object spyUser = null;
		if (jsonElement != null) {
			r vo = jsonElement.i();
			spyUser = new SpyUser();
			s id = getPrimitive(vo, "id");

			((SpyUser)spyUser).setId(id != null ? id.g() : 0);
			s name = getPrimitive(vo, "name");
			((SpyUser)spyUser).setName(name != null ? name.k() : null);

			s points = getPrimitive(vo, "points");
			((SpyUser)spyUser).setPoints(points != null ? points.g() : 0);
		}
		return spyUser;
	}
}
