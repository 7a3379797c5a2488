/*
 * Names the HashMap<String, String> type for the talents of a side's general.
 */
package app.commandcenter.simulator;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

public class SideGeneralTalentsMapToken extends TypeToken<HashMap<String, String>> {
}
