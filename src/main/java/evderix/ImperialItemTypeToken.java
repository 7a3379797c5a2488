/*
 * Gson type token carrying ImperialItem, used with context.deserialize.
 */
package evderix;

import com.google.gson.reflect.TypeToken;

import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;

public class ImperialItemTypeToken extends TypeToken<ImperialItem> {
}
