/*
 * Gives RelicsInfoReader the RelicInfo Type through Gson's TypeToken subclass capture.
 */
package app.crafting.json;

import com.google.gson.reflect.TypeToken;

import org.pelrirel.android.v6.mvc.entity.crafting.RelicInfo;

@SuppressWarnings("unused")
public class RelicsInfoTypeToken extends TypeToken<RelicInfo> {
	public RelicsInfoTypeToken(RelicsInfoReader reader) {
	}
}
