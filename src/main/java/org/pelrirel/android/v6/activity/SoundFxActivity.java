package org.pelrirel.android.v6.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.IBinder;
import android.util.SparseIntArray;

import app.receivers.CrashHandler;
import sound.MusicControl;

import org.pelrirel.android.v6.activity.base.BaseActivity;
import org.pelrirel.android.v6.sound.SoundService;

/**
 * Base for the screens that play sound. The music runs in SoundService, bound while the activity
 * is started; short effects (button clicks, loaded by SoundFxComponent by raw resource id) play
 * from this activity's own SoundPool.
 */
public abstract class SoundFxActivity extends BaseActivity {

    public MusicControl soundService;
    public SoundPool soundPool;
    /**
     * Raw resource id to the SoundPool sample id loaded for it.
     */
    public SparseIntArray soundIds = new SparseIntArray();
    public boolean shouldReplaySounds;
    /**
     * Set by onRestart; the subclass resumes the music once the service is connected again.
     */
    public boolean restarted;
    /**
     * While false, popping a view off the back stack is refused.
     */
    public boolean canPop = true;
    public boolean soundServiceBound;

    public ServiceConnection soundConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            soundService = (MusicControl) service;
            onSoundServiceConnected();
            if (resumed) {
                onUserVisibilityChanged(true);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            soundService = null;
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An uncaught exception stops the music, reopens login and ends the process.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        soundPool = createSoundPool();
    }

    @Override
    public void onStart() {
        super.onStart();
        soundServiceBound = bindService(new Intent(this, SoundService.class), soundConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        restarted = true;
    }

    @Override
    public void onResumeFragments() {
        super.onResumeFragments();
        onUserVisibilityChanged(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        onUserVisibilityChanged(false);
    }

    @Override
    public void onStop() {
        unbindSoundService();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        soundIds.clear();
        soundPool.release();
    }

    public SoundPool createSoundPool() {
        AudioAttributes attributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_GAME)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build();
        return new SoundPool.Builder().setMaxStreams(4).setAudioAttributes(attributes).build();
    }

    /**
     * Loads a raw sound into the pool once; later calls for the same id do nothing.
     */
    public void loadSound(int resId) {
        if (soundIds.indexOfKey(resId) < 0) {
            soundIds.put(resId, soundPool.load(this, resId, 1));
        }
    }

    /**
     * Called once the music service is bound; the subclasses choose what plays.
     */
    public void onSoundServiceConnected() {
    }

    /**
     * The music plays while the screen is shown and stops when it is left.
     */
    public void onUserVisibilityChanged(boolean isUserVisible) {
        if (soundService != null) {
            if (isUserVisible) {
                soundService.play();
            } else {
                soundService.stop();
            }
        }
    }

    public void resumeSound() {
        if (soundService != null) {
            soundService.play();
        }
    }

    public void stopSound() {
        if (soundService != null) {
            soundService.stop();
        }
    }

    public void unbindSoundService() {
        if (soundServiceBound) {
            unbindService(soundConnection);
            soundServiceBound = false;
        }
        soundService = null;
    }
}
