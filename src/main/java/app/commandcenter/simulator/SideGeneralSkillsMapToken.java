/*
 * Names the HashMap<String, String> type for the skills of a side's general.
 */
package app.commandcenter.simulator;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

public class SideGeneralSkillsMapToken extends TypeToken<HashMap<String, String>> {
}
