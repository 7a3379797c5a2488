/*
 * Gson type token carrying Relic, used by RelicDeserializer.
 */
package relic;

import com.google.gson.reflect.TypeToken;

import org.pelrirel.android.v6.mvc.entity.crafting.Relic;

public class RelicTypeToken extends TypeToken<Relic> {
}
