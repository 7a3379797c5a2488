/*
 * Captures, through Gson's TypeToken, the type of a map from string keys to ImperialItem values.
 */
package alliance.premium.json;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;

public final class ImperialItemMapType extends TypeToken<Map<String, ? extends ImperialItem>> {}
