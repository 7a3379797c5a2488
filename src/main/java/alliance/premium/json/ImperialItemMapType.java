package alliance.premium.json;

import e.e.d.a0.a;

import java.util.Map;

import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;

/**
 * Names the map type of string keys to ImperialItem values.
 */
public final class ImperialItemMapType extends a<Map<String, ? extends ImperialItem>> {}
