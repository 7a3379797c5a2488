/*
 * Reads and writes sound settings in the default shared preferences. The two mute flags are cached
 * in static fields on first read, so later reads skip storage. setMuteSettings updates both the
 * cache and storage, while saveIntPreference mirrors only the sounds_volume_settings key into
 * soundsVolume.
 */
package app.ui.helpers;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.annotation.Nullable;

import org.pelrirel.android.v6.PelriRelV6App;

public class SoundPrefs {
	public static Boolean muteDeviceState;
	public static Boolean muteSettings;
	/**
	 * Stays -1 until saveIntPreference writes the sounds_volume_settings key.
	 */
	public static int soundsVolume = -1;

	public static int getVolume(@Nullable SharedPreferences pref, String key) {
		pref = pref != null ? pref : PreferenceManager.getDefaultSharedPreferences(PelriRelV6App.instance);
		// Returns 50 when the key was never stored.
		return pref.getInt(key, 50);
	}

	public static boolean isMuted(@Nullable SharedPreferences pref) {
		// Either mute source is enough, e.g. settings unmuted but device muted still reports
		// muted.
		return isSettingsMuted(pref) || isDeviceMuted(pref);
	}

	public static boolean isDeviceMuted(@Nullable SharedPreferences pref) {
		// Read from storage once; after that, this class never reloads or resets the field.
		if (muteDeviceState == null) {
			pref = pref != null ? pref : PreferenceManager.getDefaultSharedPreferences(PelriRelV6App.instance);
			muteDeviceState = (Boolean) pref.getBoolean(
					"mute_device_state", false);
		}
		return muteDeviceState;
	}

	public static boolean isSettingsMuted(@Nullable SharedPreferences pref) {
		if (muteSettings == null) {
			pref = pref != null ? pref : PreferenceManager.getDefaultSharedPreferences(PelriRelV6App.instance);
			muteSettings = (Boolean) pref.getBoolean(
					"mute_settings", false);
		}
		return muteSettings;
	}

	public static void setMuteSettings(boolean muted) {
		muteSettings = muted;
		SharedPreferences.Editor mEditor = PreferenceManager.getDefaultSharedPreferences(PelriRelV6App.instance)
				.edit();
		mEditor.putBoolean("mute_settings", muted);
		// commit writes synchronously, so a later read from storage sees the new value.
		mEditor.commit();
	}

	public static void saveIntPreference(String className, int value) {
		SharedPreferences.Editor mEditor = PreferenceManager.getDefaultSharedPreferences(PelriRelV6App.instance)
				.edit();
		mEditor.putInt(className, value);
		mEditor.commit();
		if (className.equals("sounds_volume_settings")) {
			soundsVolume = value;
		}
	}
}
