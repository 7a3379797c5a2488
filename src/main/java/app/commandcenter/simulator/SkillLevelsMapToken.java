/*
 * Names the HashMap<String, Integer> type for a general skill's levels object.
 */
package app.commandcenter.simulator;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

public class SkillLevelsMapToken extends TypeToken<HashMap<String, Integer>> {
}
