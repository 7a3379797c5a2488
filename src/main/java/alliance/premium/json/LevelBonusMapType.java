package alliance.premium.json;

import e.e.d.a0.a;

import java.util.Map;

import org.pelrirel.android.v6.mvc.entity.alliance.alliancepremium.LevelBonus;

/**
 * Names the levels map type, string keys to LevelBonus values, for BonusesTabDeserializer.
 */
public final class LevelBonusMapType extends a<Map<String, ? extends LevelBonus>> {}
