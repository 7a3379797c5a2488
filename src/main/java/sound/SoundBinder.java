/*
 * Binder handed to clients of the sound service; it holds the service only weakly, so each call
 * first resolves it and does nothing once it is gone. changeGroup folds the three timed attack
 * groups into one and records the request in lastSoundMode. It then either applies a first mode at
 * once or starts a volume fade whose last step applies the new mode. play starts playback only
 * while the screen is on and playback is not already active; stop pauses it through the service.
 */
package sound;

import android.os.Binder;
import android.util.Log;

import app.ui.helpers.AppUtils;
import app.ui.helpers.DeviceInfo;

import java.lang.ref.WeakReference;

import org.pelrirel.android.v6.sound.SoundService;

public class SoundBinder extends Binder implements MusicControl
{

    public WeakReference<SoundService> service;

    public SoundBinder(SoundService service)
    {
        this.service = new WeakReference<>(service);
    }

    // Gets the SoundService instance from the WeakReference.
    public final SoundService getService()
    {
        if (service != null)
        {
            return service.get();
        }
        return null;
    }

    // Changes the group of the music being played.
    @Override
    public void changeGroup(String groupName)
    {
        Log.i(AppUtils.getObjectClassName(this), "Change music group to: " + groupName);

        // underAttack15, underAttack30 and underAttack60 all become one group, so switching
        // between them counts as no change in the check below.
        if ("underAttack15".equals(groupName) || "underAttack30".equals(groupName) || "underAttack60".equals(groupName)) {
            groupName = "underAttack";
        }

        SoundService service = getService();

        if (service == null || groupName == null || groupName.equals(service.soundMode))
        {
            return;
        }

        String oldMode = service.soundMode;

        // Stored before the branches, so even a skipped change such as festival to default leaves
        // the requested group where ServiceMusicPlayer can restore it after a festival track ends.
        service.lastSoundMode = groupName;

        // With no previous mode there is nothing to fade out, so the mode is applied directly; a
        // change from startFestival to default only records lastSoundMode and keeps the current
        // music.
        if (oldMode == null) {
            service.soundMode = groupName;
            service.applyMode();
        } else if (!("startFestival".equals(oldMode) && "default".equals(groupName))) {
            if ("startFestival".equals(oldMode) && "startFestival".equals(groupName)) {
                return;
            }

            service.soundMode = groupName;

            // Cancels any fade already stepping and drops its target before a new one starts, so
            // an earlier fade cannot keep lowering the volume.
            service.soundHelper.handler.removeCallbacks(service.soundHelper.fadeStep);
            service.soundHelper.target = null;

            // With the screen off no fade is posted, so soundMode is updated but applyMode is not
            // called from here.
            if (DeviceInfo.isScreenOn()) {
                if (service.festivalMode) {
                    service.soundHelper.start(service.festivalPlayer);
                } else {
                    service.soundHelper.start(service.ambientPlayer);
                }
                // Restarting at step 0 fades from the player's current volume down to zero; the
                // fader calls applyMode after its final step.
                service.soundHelper.step = 0;
                service.soundHelper.handler.post(service.soundHelper.fadeStep);
            }
        }
    }

    // Starts the playback if needed and marks it as active.
    @Override
    public void play()
    {
        SoundService service = getService();
        if (service != null)
        {
            if (!service.playbackActive && DeviceInfo.isScreenOn())
            {
                service.applyVolumes();
                service.startPlayback();
            }
            // Set even when the screen is off, so a later play call will not start playback.
            service.playbackActive = true;
        }
    }

    @Override
    public void stop()
    {
        SoundService service = getService();
        if (service != null)
        {
            service.pausePlayback();
        }
    }
}
