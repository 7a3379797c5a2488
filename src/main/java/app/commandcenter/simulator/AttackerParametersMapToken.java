/*
 * Names the HashMap<String, String> type for the attacker's default parameters map.
 */
package app.commandcenter.simulator;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

public class AttackerParametersMapToken extends TypeToken<HashMap<String, String>> {
}
