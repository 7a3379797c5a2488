/*
 * Supplies Totem as a Type for the context call that reads the rareTotem field in
 * CraftingDeserializer.
 */
package app.crafting.json;

import com.google.gson.reflect.TypeToken;

import org.pelrirel.android.v6.mvc.entity.crafting.Totem;

@SuppressWarnings("unused")
public class RareTotemTypeToken extends TypeToken<Totem> {
	public RareTotemTypeToken(CraftingDeserializer craftingDeserializer) {
		super();
	}
}
