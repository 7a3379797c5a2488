/*
 * Gson type token for a map from string keys to LevelBonus values, used by BonusesTabDeserializer
 * for its levels field.
 */
package alliance.premium.json;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

import org.pelrirel.android.v6.mvc.entity.alliance.alliancepremium.LevelBonus;

public final class LevelBonusMapType extends TypeToken<Map<String, ? extends LevelBonus>> {}
