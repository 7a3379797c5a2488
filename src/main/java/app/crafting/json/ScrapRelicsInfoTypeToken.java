/*
 * Supplies RelicInfo as a Type, through Gson's TypeToken subclassing, for ScrapRelicsInfoReader's
 * context call.
 */
package app.crafting.json;

import com.google.gson.reflect.TypeToken;

import org.pelrirel.android.v6.mvc.entity.crafting.RelicInfo;

@SuppressWarnings("unused")
public class ScrapRelicsInfoTypeToken extends TypeToken<RelicInfo> {
	public ScrapRelicsInfoTypeToken(ScrapRelicsInfoReader reader) {
	}
}
