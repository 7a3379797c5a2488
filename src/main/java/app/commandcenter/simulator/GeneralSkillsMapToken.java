/*
 * Names the HashMap<String, String> type for a standalone general's skills.
 */
package app.commandcenter.simulator;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

public class GeneralSkillsMapToken extends TypeToken<HashMap<String, String>> {
}
