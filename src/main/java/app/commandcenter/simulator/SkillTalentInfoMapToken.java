/*
 * Names the HashMap<String, Integer> type for a general skill's talentInfo object.
 */
package app.commandcenter.simulator;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

public class SkillTalentInfoMapToken extends TypeToken<HashMap<String, Integer>> {
}
