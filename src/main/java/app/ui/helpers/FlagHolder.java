/*
 * Holds a shared static flag that defaults lazily to true on its first read.
 */
package app.ui.helpers;

public class FlagHolder {
	public static Boolean enabled;
	public static boolean isEnabled(){
		if (enabled == null){
			enabled = true;
		}
		return enabled;
	}
}
