/*
 * A bound Android Service that plays background music and timed sound effects, chosen by a mode
 * string. A client binds through SoundBinder, sets soundMode and calls applyMode. "startFestival"
 * loads festival music into festivalPlayer. A null or empty mode is treated as "default" and loads
 * peace music plus shuffled effects. Any other value loads under-attack music with effects off.
 * Volumes come from SharedPreferences through SoundPrefs and are reapplied on each preference
 * change. Players start only while the screen is on, the ambient and festival players never play
 * together, and any loss of audio focus pauses everything.
 */
package org.pelrirel.android.v6.sound;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.preference.PreferenceManager;

import sound.SoundBinder;
import sound.VolumeFader;
import sound.player.LoopMusicPlayer;
import sound.player.MediaPlayerBase;
import sound.player.ServiceMusicPlayer;
import sound.player.SoundPoolPlayer;
import sound.playlist.AssetList;
import sound.playlist.ShuffledAssetList;

import app.ui.helpers.DeviceInfo;
import app.ui.helpers.SoundPrefs;

import org.pelrirel.android.v6.config.ReleaseConfigurations;

public class SoundService extends Service implements VolumeFader.FadeCallback,
		SharedPreferences.OnSharedPreferenceChangeListener, AudioManager.OnAudioFocusChangeListener {

	/**
	 * The bracketed prefix of each name equals its array index, so "[13]" sits at index 13.
	 */
	public static final String[] ambientSoundFiles = { "[00]_Amb_Single_001_dog3.mp3",
		"[01]_Amb_Single_002_Owl1.mp3", "[02]_Amb_Single_003_dog4.mp3",
		"[03]_Amb_Single_004_Nail.mp3", "[04]_Amb_Single_005_HorseA.mp3",
		"[05]_Amb_Single_006_Eagle.mp3", "[06]_Amb_Single_007_Cow_A.mp3",
		"[07]_Amb_Single_008_rooster_A.mp3", "[08]_Amb_Single_009_Crow.mp3",
		"[09]_Amb_Single_010_Hammer_A.mp3", "[10]_Amb_Single_011_Owl_B.mp3",
		"[11]_Amb_Single_012_Pottery.mp3", "[12]_Amb_Single_013_Bird_A.mp3",
		"[13]_Amb_Single_014_Church.mp3", "[14]_Amb_Single_015_Sheep.mp3",
		"[15]_Amb_Single_016_Hit.mp3", "[16]_Amb_Single_017_Horse_B.mp3",
		"[17]_Amb_Single_018_Metal_Drop.mp3",
		"[18]_Amb_Single_019_Blacksmith.mp3", "[19]_Amb_Single_020_Bird.mp3",
		"[20]_Amb_Single_021_Metal_Drop.mp3",
		"[21]_Amb_Single_022_Chicken.mp3", "[22]_Amb_Single_023_Bird.mp3",
		"[23]_Amb_Single_024_Wings.mp3", "[24]_Amb_Single_025_Bamboo.mp3",
		"[25]_Amb_Single_026_Chicken.mp3", "[26]_Amb_Single_027_Dog.mp3",
		"[27]_Amb_Single_028_Metal.mp3", "[28]_Amb_Single_029_Chan.mp3",
		"[29]_Amb_Single_030_Horse.mp3", "[30]_Amb_Single_031_Horse.mp3",
		"[31]_Amb_Single_032_Church.mp3", "[32]_Amb_Single_033_Dog.mp3",
		"[33]_Amb_Single_035_Lumber.mp3",
		"[34]_Amb_Single_036_WorkMetal.mp3",
		"[35]_Amb_Single_037_HorseGrain.mp3",
		"[36]_Amb_Single_038_Rocks.mp3", "[37]_Amb_Single_039_Wagon.mp3",
		"[38]_Amb_Single_040_Shovel.mp3", "[39]_Amb_Single_041_Turkey.mp3" };

	static {
		// When the two store constants are equal, slots 13 and 31 hold copies of slots 12 and 30,
		// so those indices play the preceding file.
		if (ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC.equals(ReleaseConfigurations.Store.KINGDOMS)) {
			ambientSoundFiles[13] = ambientSoundFiles[12];
			ambientSoundFiles[31] = ambientSoundFiles[30];
		}
	}

	public static final String[] festivalTracks = { "IO_Imperial_Festive_02.mp3" };
	public static final String[] ambientTracks = { "IO_Imperial_Ambient_03.mp3" };
	public static final String[] battleTracks = { "IO_Battle_03.mp3" };
	public SoundBinder binder;
	/**
	 * The mode requested by the client, read only by applyMode.
	 */
	public String soundMode;

	public MediaPlayerBase ambientPlayer;
	public ServiceMusicPlayer festivalPlayer;
	public SoundPoolPlayer effectsPlayer;
	public SharedPreferences preferences;
	public String lastSoundMode;
	public VolumeFader soundHelper;

	/**
	 * Whether playback should run. applyMode and preference changes start or resume players only
	 * while this is true, and pausePlayback clears it.
	 */
	public boolean playbackActive;
	public boolean festivalMode;
	public boolean effectsActive;

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	/**
	 * Rebuilds the asset lists for the current mode and restarts playback if it is active.
	 * Example: a mode of "x" gives no festival list, so festivalMode is false, ambientPlayer gets
	 * sound/music/underAttack, effectsActive stays false and pending effects are cancelled.
	 */
	public void applyMode() {

		// detect desired mode
		String mode = (soundMode == null || soundMode.equals("")) ? "default"
				: soundMode;
		AssetList festivalList = "startFestival".equals(mode) ? new AssetList(this, "sound/music/festival")
				: null;
		// Cleared first so that only the default branch below can turn effects back on.
		effectsActive = false;

		if (festivalList != null) {
			festivalMode = true;
			MediaPlayer festivalMediaPlayer = festivalPlayer.mediaPlayer;
			// The current track is stopped before the list is swapped, so old music does not keep
			// playing under the new mode.
			if (festivalMediaPlayer != null)
				festivalMediaPlayer.stop();
			festivalPlayer.assets = festivalList;
		} else {
			festivalMode = false;
			AssetList ambientList = new AssetList(this, "default"
					.equals(mode) ? "sound/music/peace" : "sound/music/underAttack");
			MediaPlayer ambientMediaPlayer = ambientPlayer.mediaPlayer;
			if (ambientMediaPlayer != null)
				ambientMediaPlayer.stop();
			ambientPlayer.assets = ambientList;
		}

		if ("default".equals(mode)) {
			effectsActive = true;
			ShuffledAssetList effectsList = new ShuffledAssetList(this,
					"sound/effects");
			effectsPlayer.cancel();
			effectsPlayer.assets = effectsList;
		}

		if (!effectsActive)
			effectsPlayer.cancel();

		// Both branches of applyVolumes cancel any pending effect, so effects come back only when
		// startPlayback calls scheduleEffects.
		applyVolumes();
		if (playbackActive)
			startPlayback();

	}

	/**
	 * Replaces any pending effect with a single reloadTask posted on the effects handler. Nothing
	 * is posted while effects are off or the screen is off.
	 */
	public void scheduleEffects() {
		if (effectsActive && DeviceInfo.isScreenOn()) {
			effectsPlayer.cancel();
			// next effect is played after 15 seconds
			effectsPlayer.handler.postDelayed(effectsPlayer.reloadTask, 15000L);
		}
	}

	/**
	 * Stops the player the mode does not use, advances the other with playNext, and then schedules
	 * effects. It returns at once while the screen is off.
	 */
	public void startPlayback() {
		if (!DeviceInfo.isScreenOn())
			return;

		if (DeviceInfo.isScreenOn()) {
			if (festivalMode) {
				ambientPlayer.stopPlayback();
				festivalPlayer.playNext();
			} else {
				festivalPlayer.stopPlayback();
				ambientPlayer.playNext();
			}
		}
		scheduleEffects();
	}

	/**
	 * Works like startPlayback, but resumes the current track instead of advancing. Volume and
	 * mute changes use it, so the music does not skip.
	 */
	public final void restartPlayback() {
		if (!DeviceInfo.isScreenOn())
			return;

		if (festivalMode) {
			ambientPlayer.stopPlayback();
			festivalPlayer.resume();
		} else {
			festivalPlayer.stopPlayback();
			ambientPlayer.resume();
		}
		scheduleEffects();
	}

	/**
	 * Muting silences both music players and zeroes the effects volume. Otherwise each volume is
	 * read from its own preference.
	 */
	public final void applyVolumes() {

		if (SoundPrefs.isMuted(preferences)) {
			ambientPlayer.setVolume(0);
			festivalPlayer.setVolume(0);
			effectsPlayer.volume = 0;
			effectsPlayer.cancel();
		} else {
			applyMusicVolume(preferences);
			applySoundEffectsVolume(preferences);
		}

	}

	public void applySoundEffectsVolume(SharedPreferences preferences) {
		// The stored value is divided by 100, so a setting of 40 gives 0.4f.
		float soundsVolumeF = SoundPrefs.getVolume(preferences, "sounds_volume_settings") / 100f;
		effectsPlayer.volume = soundsVolumeF;
		// Any pending effect is dropped here and plays again only after a later scheduleEffects
		// call.
		effectsPlayer.cancel();
	}

	public void applyMusicVolume(SharedPreferences preferences) {
		float vol = SoundPrefs.getVolume(preferences, "music_volume_settings") / 100f;
		ambientPlayer.setVolume(vol);
		festivalPlayer.setVolume(vol);
	}

	/**
	 * Runs when playback is active or the screen is off. With playback inactive and the screen on,
	 * it does nothing.
	 */
	public void pausePlayback() {
		if (playbackActive || !DeviceInfo.isScreenOn()) {
			ambientPlayer.stopPlayback();
			festivalPlayer.stopPlayback();
			effectsPlayer.cancel();
			playbackActive = false;
		}
	}

	@Override
	public void onCreate() {
		super.onCreate();
		festivalMode = false;
		effectsActive = true;
		binder = new SoundBinder(this);
		ambientPlayer = new LoopMusicPlayer();
		effectsPlayer = new SoundPoolPlayer();
		festivalPlayer = new ServiceMusicPlayer();
		// The festival player reaches back to this service through getService.
		festivalPlayer.listener = new ServiceMusicPlayer.FinishListener() {
			@Override
			public SoundService getService() {
				return SoundService.this;
			}
		};
		soundHelper = new VolumeFader(this);
		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		preferences.registerOnSharedPreferenceChangeListener(this);
		AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
		if (audioManager != null) {
			// Requests lasting focus on the music stream. Focus changes then arrive at
			// onAudioFocusChange until onDestroy abandons it.
			audioManager.requestAudioFocus(this,
					AudioManager.STREAM_MUSIC,
					AudioManager.AUDIOFOCUS_GAIN);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		if (preferences != null)
			preferences.unregisterOnSharedPreferenceChangeListener(this);
		AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
		if (audioManager != null)
			audioManager.abandonAudioFocus(this);

		// A music player's MediaPlayer is stopped, released and set to null only if one exists.
		// The asset list is cleared inside the same check.
		if (ambientPlayer != null) {
			MediaPlayer ambientMediaPlayer = ambientPlayer.mediaPlayer;
			if (ambientMediaPlayer != null) {
				ambientMediaPlayer.stop();
				ambientPlayer.mediaPlayer.release();
				ambientPlayer.mediaPlayer = null;
				ambientPlayer.assets = null;
			}
		}

		if (effectsPlayer != null) {
			effectsPlayer.pool.release();
			effectsPlayer.assets = null;
			// Removing the pending reloadTask keeps a scheduled effect from firing after the pool
			// has been released.
			effectsPlayer.handler.removeCallbacks(effectsPlayer.reloadTask);
		}

		if (festivalPlayer != null) {
			MediaPlayer festivalMediaPlayer = festivalPlayer.mediaPlayer;
			if (festivalMediaPlayer != null) {
				festivalMediaPlayer.stop();
				festivalPlayer.mediaPlayer.release();
				festivalPlayer.mediaPlayer = null;
				festivalPlayer.assets = null;
			}
		}
	}

	/**
	 * Mute keys silence or restore every volume. Other keys are ignored while muted; otherwise the
	 * matching volume is reapplied. An active session is then resumed, which also re-posts effects
	 * that applySoundEffectsVolume cancelled.
	 */
	@Override
	public void onSharedPreferenceChanged(SharedPreferences preferences,
			String key) {
		boolean muted = SoundPrefs.isMuted(preferences);

		if ("mute_settings".equals(key) || "mute_device_state".equals(key)) {

			if (muted) {
				ambientPlayer.setVolume(0);
				festivalPlayer.setVolume(0);
				effectsPlayer.volume = 0;
				effectsPlayer.cancel();
			} else {
				applyMusicVolume(preferences);
				applySoundEffectsVolume(preferences);
				if (playbackActive)
					restartPlayback();
			}
		} else {
			// While muted, volume changes are not applied here. The unmute branch above reads them
			// fresh.
			if (muted)
				return;
			if ("music_volume_settings".equals(key))
				applyMusicVolume(preferences);
			if ("sounds_volume_settings".equals(key))
				applySoundEffectsVolume(preferences);
			// This runs for any unmuted key, including ones that are not volume keys.
			if (playbackActive)
				restartPlayback();
		}
	}

	/**
	 * The three loss kinds all pause. Any other focus value, including a gain, matches no case and
	 * does nothing.
	 */
	@Override
	public void onAudioFocusChange(int focusChange) {

		switch (focusChange) {
		case AudioManager.AUDIOFOCUS_LOSS:
			// Lost focus for an unbounded amount of time
			pausePlayback();
			break;

		case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
			// Lost focus for a short time
			pausePlayback();
			break;

		case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
			// Lost focus for a short time, ducking allowed
			pausePlayback();
			break;
		}
	}

}
