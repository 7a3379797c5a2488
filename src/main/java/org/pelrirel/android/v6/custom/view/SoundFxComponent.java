/*
 * Finds the SoundFxActivity behind a context and registers a sound resource with it. The activity
 * keeps loaded sounds in soundIds, keyed by resource id, and plays them through its soundPool.
 * setSoundResId unloads the previous resource before loading the new one. playSound plays the
 * current one at the saved volume unless muted. Without such an activity, nothing is loaded or
 * played.
 */
package org.pelrirel.android.v6.custom.view;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import app.ids.ResourceIds;
import app.ui.helpers.SoundPrefs;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.activity.SoundFxActivity;

public class SoundFxComponent {
    public SoundFxActivity activity;
    public int soundId;

    public SoundFxComponent(Context context, AttributeSet attrs) {
        SoundFxActivity soundFxActivity = null;

        if (context instanceof SoundFxActivity) {
            soundFxActivity = (SoundFxActivity) context;
        }
        // Only one level of wrapping is unwrapped; a context wrapped twice yields no activity.
        if (soundFxActivity == null) {
            if (context instanceof ContextWrapper) {
                Context baseContext = ((ContextWrapper) context).getBaseContext();
                if (baseContext instanceof SoundFxActivity) {
                    soundFxActivity = (SoundFxActivity) baseContext;
                }
            }
        }

        this.activity = soundFxActivity;

        int audioClipId = -1;
        soundId = audioClipId;
        if (attrs != null) {
            // With attrs, the activity's theme is used when found, else the context's. A missing
            // attribute keeps -1, so no sound is loaded.
            Resources.Theme theme = activity != null ? activity.getTheme() : context.getTheme();
            TypedArray soundsArray = theme.obtainStyledAttributes(attrs, ResourceIds.rawIds, 0, 0);
            audioClipId = soundsArray.getResourceId(0, audioClipId);
            soundsArray.recycle();
        } else {
            // Without attributes, as when the component is built in code, the default click sound
            // is used.
            audioClipId = R.raw.btn_click;
        }
        setSoundResId(audioClipId);
    }

    public void playSound() {
        if (activity != null && -1 != soundId && activity.soundIds.indexOfKey(soundId) >= 0
                && !SoundPrefs.isMuted(null)) {
            int streamId = activity.soundIds.get(soundId, 0);
            if (streamId != 0) {
                // -1 marks the volume as not yet read, so the preference is read once and then
                // cached in the shared field.
                if (SoundPrefs.soundsVolume == -1)
                    SoundPrefs.soundsVolume = SoundPrefs.getVolume(null, "sounds_volume_settings");
                int calculatedVolume = SoundPrefs.soundsVolume;
                if (calculatedVolume > 0) {
                    // The volume is a percentage: 50 gives 0.5 on both channels, played once with
                    // no loop at normal rate and priority 1.
                    float volume = (float) calculatedVolume / 100.f;
                    activity.soundPool.play(streamId, volume, volume, 1, 0, 1);
                }
            }
        }
    }

    public void setSoundResId(int id) {
        // An id of -1 or a missing activity leaves soundId unchanged, so without an activity it
        // stays -1.
        if (-1 != id && activity != null) {
            // The old sound leaves soundIds only when the pool confirms the unload, so a failed
            // unload keeps its entry.
            if (-1 != soundId && activity.soundIds.indexOfKey(soundId) >= 0) {
                int streamId = activity.soundIds.get(soundId);
                if (activity.soundPool.unload(streamId)) {
                    activity.soundIds.delete(soundId);
                }
            }
            soundId = id;
            activity.loadSound(id);
        }
    }

}
