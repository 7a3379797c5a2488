package app.parser.ranking;

import com.google.gson.JsonParseException;

import e.e.d.r;
import e.e.d.s;

import java.lang.reflect.Type;

import app.json.JsonParserHelper;

import org.pelrirel.android.v6.mvc.entity.ranking.LevelInfo;

/**
 * Builds a LevelInfo from a single object element.
 */
public class LevelInfoParser extends JsonParserHelper implements e.e.d.o {
	@Override
	public Object a(e.e.d.p json, Type typeOfT,
			e.e.d.n context) throws JsonParseException {
		r jsonObject = json.i();
		LevelInfo entity = new LevelInfo();
		// Absent fields stay zero; experience defaults to 0L.
		s level = getPrimitive(jsonObject, "level");
		entity.setLevel(level != null ? level.g() : 0);
		s progress = getPrimitive(jsonObject, "progress");
		entity.setProgress(progress != null ? progress.g() : 0);
		s experience = getPrimitive(jsonObject, "experience");
		entity.setExperience(experience != null ? experience.m() : 0L);
		s experienceToNextLevel = getPrimitive(jsonObject,
				"experienceToNextLevel");
		entity.setExperienceToNextLevel(experienceToNextLevel != null ? experienceToNextLevel
				.m() : 0);
		return entity;
	}

}
