/*
 * Gson type token carrying RelicInfo, used by RelicInfoDeserializer.
 */
package relic;

import com.google.gson.reflect.TypeToken;

import org.pelrirel.android.v6.mvc.entity.crafting.RelicInfo;

public class RelicInfoTypeToken extends TypeToken<RelicInfo> {
}
