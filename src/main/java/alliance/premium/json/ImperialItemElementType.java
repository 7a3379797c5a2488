/*
 * Captures ImperialItem as a Gson Type, which ImperialItemReader uses to deserialize single
 * elements.
 */
package alliance.premium.json;

import com.google.gson.reflect.TypeToken;

import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;

public final class ImperialItemElementType extends TypeToken<ImperialItem> {}
