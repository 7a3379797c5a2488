/*
 * Subclasses TypeToken so that getType() reports the ImperialItem[] array type.
 */
package app.parser.festivals;

import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;

public class ImperialItemArrayToken extends com.google.gson.reflect.TypeToken<ImperialItem[]> {
	public ImperialItemArrayToken(FestivalsParser parser) {
		super();
	}
}
