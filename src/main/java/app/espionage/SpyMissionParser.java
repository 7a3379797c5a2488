package app.espionage;

import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import app.json.JsonParserHelper;
import e.e.d.n;
import e.e.d.o;
import e.e.d.p;
import e.e.d.r;
import e.e.d.s;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.SpyMission;

/**
 * Deserializer callback that builds a SpyMission by hand from a JSON object. A null element
 * returns null.
 */
public class SpyMissionParser extends JsonParserHelper implements o {
	@Override
	public Object a(p jsonElement, Type type, n context) throws JsonParseException {
		SpyMission spyMission = null;
		if (jsonElement != null) {
			r vo = jsonElement.i();
			spyMission = new SpyMission();
			// Both missionId and id are read, and each defaults to 0 on its own when missing.
			s missionId = getPrimitive(vo, "missionId");

			spyMission.setMissionId(missionId != null ? missionId.g() : 0);
			s id = getPrimitive(vo, "id");
			spyMission.setId(id != null ? id.g() : 0);

			s name = getPrimitive(vo, "name");
			spyMission.setName(name != null ? name.k() : null);

			s spyCount = getPrimitive(vo, "spyCount");
			spyMission.setSpyCount(spyCount != null ? spyCount.g() : 0);

			s spyState = getPrimitive(vo, "spyState");
			spyMission.setSpyState(spyState != null ? spyState.g() : 0);

			s travelTime = getPrimitive(vo, "travelTime");
			// travelTime defaults to 0L, unlike the other counters in this mission, which default
			// to 0.
			spyMission.setTravelTime(travelTime != null ? travelTime.m() : 0L);

			s posX = getPrimitive(vo, "posX");
			spyMission.setPosX(posX != null ? posX.g() : 0);

			s posY = getPrimitive(vo, "posY");
			spyMission.setPosY(posY != null ? posY.g() : 0);
		}
		return spyMission;
	}
}
