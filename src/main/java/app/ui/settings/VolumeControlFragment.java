/*
 * Sets music and sound volume on two sliders from 0 to 100, with a mute checkbox, and writes every
 * change to SoundPrefs. Muting stores the current slider levels under the _mute keys and zeroes
 * the sliders. Unmuting restores the sliders from those keys and then sets the keys to 0. While
 * muted, lastProgress holds a slider's position at the start of a drag, and moving a slider above
 * it clears the mute.
 */
package app.ui.settings;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.SeekBar;

import app.settings2.PushSettingsModule;
import app.ui.helpers.SoundPrefs;
import app.ui.list.AbstractView;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.settings.VolumeSettingsEntity;

public class VolumeControlFragment extends AbstractView<VolumeSettingsEntity, PushSettingsModule> implements SeekBar.OnSeekBarChangeListener, CompoundButton.OnCheckedChangeListener { 

    public SeekBar soundsSeekBar;
    public SeekBar musicSeekBar;
    public CheckBox muteCheckBox;
    /**
     * Set to 0 in initUi and on muting, and recorded in onStartTrackingTouch only while muted.
     */
    public int lastProgress;

    @Override
    public int getLayoutId() {
        return R.layout.control_volume;
    }

    @Override
    public void initUi(View rootView) {
        musicSeekBar = (SeekBar) rootView.findViewById(R.id.sbMusicVol);
        musicSeekBar.setOnSeekBarChangeListener(this);

        soundsSeekBar = (SeekBar) rootView.findViewById(R.id.sbSoundsVol);
        soundsSeekBar.setOnSeekBarChangeListener(this);

        muteCheckBox = (CheckBox) rootView.findViewById(R.id.cbMute);
        muteCheckBox.setTextColor(getResources().getColor(R.color.TextColorInDefaultBackground));
        muteCheckBox.setOnCheckedChangeListener(this);

        lastProgress = 0;
    }

    @Override
    public void refreshContent() {
        // Each setProgress here fires onProgressChanged, which writes the value back to the same
        // preference key.
        musicSeekBar.setMax(100);
        int musicProgress = SoundPrefs.getVolume(null, "music_volume_settings");
        musicSeekBar.setProgress(musicProgress);
        soundsSeekBar.setMax(100);
        int soundsProgress = SoundPrefs.getVolume(null, "sounds_volume_settings");
        soundsSeekBar.setProgress(soundsProgress);
        boolean mute = SoundPrefs.isSettingsMuted(null);
        // When the stored state is muted, the sliders first take the pre-mute levels.
        // setChecked(true) on a box not yet checked then fires onCheckedChanged, which saves those
        // levels back and zeroes the sliders. For example, a saved music level of 70 ends with the
        // slider at 0 and 70 kept for unmuting.
        if (mute) {
            applyMute();
        }
        muteCheckBox.setChecked(mute);
    }

    /**
     * Moves both sliders to the levels stored under the _mute keys. Through onProgressChanged,
     * those levels are also written to the main volume keys.
     */
    public final void applyMute() {
        musicSeekBar.setMax(100);
        int musicProgress = SoundPrefs.getVolume(null, "music_volume_settings_mute");
        musicSeekBar.setProgress(musicProgress);

        soundsSeekBar.setMax(100);
        int soundsProgress = SoundPrefs.getVolume(null, "sounds_volume_settings_mute");
        soundsSeekBar.setProgress(soundsProgress);
    }

    @Override
    public String getTitle() {
        return getStringRes(R.string.volume_control);
    }

    @Override
    public boolean canGoBack() {
        return false;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (seekBar.getId()) {
            case R.id.sbMusicVol:
                // Every change is saved, programmatic ones included, since fromUser is not
                // checked; this is how muting's setProgress(0) stores zero volumes.
                SoundPrefs.saveIntPreference("music_volume_settings", seekBar.getProgress());
                break;

            case R.id.sbSoundsVol:
                SoundPrefs.saveIntPreference("sounds_volume_settings", seekBar.getProgress());
                break;
        }

        // Raising a slider above its position at touch start lifts the mute
        if (muteCheckBox.isChecked()) {
            // For example, when muted with lastProgress 0, dragging music to 5 unchecks the box,
            // and onCheckedChanged then restores both sliders from the saved mute levels.
            if (lastProgress < progress) {
                muteCheckBox.setChecked(false);
                SoundPrefs.setMuteSettings(false);
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        if (muteCheckBox.isChecked()) {
            lastProgress = seekBar.getProgress();
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.cbMute:
                // Setting the state it already has fires no further callback, so this does not
                // recurse.
                muteCheckBox.setChecked(isChecked);

                SoundPrefs.setMuteSettings(isChecked);
                if (!isChecked) {
                    // When unmuting, the sliders return to the levels saved at mute time, and only
                    // then are those saved levels cleared to 0.
                    applyMute();
                    SoundPrefs.saveIntPreference("music_volume_settings_mute", 0);
                    SoundPrefs.saveIntPreference("sounds_volume_settings_mute", 0);
                } else {
                    // The current levels are saved before zeroing so a later unmute can restore
                    // them. For example, music at 70 is stored, and its slider goes to 0, which
                    // onProgressChanged writes to music_volume_settings.
                    SoundPrefs.saveIntPreference("music_volume_settings_mute", musicSeekBar.getProgress());
                    SoundPrefs.saveIntPreference("sounds_volume_settings_mute", soundsSeekBar.getProgress());
                    musicSeekBar.setProgress(0);
                    soundsSeekBar.setProgress(0);
                    lastProgress = 0;
                }
                break;
        }

    }
}
