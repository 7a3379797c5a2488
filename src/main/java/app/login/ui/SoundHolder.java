/*
 * Process-wide static media player and its playing flag, shared by all callers.
 */
package app.login.ui;

import android.media.MediaPlayer;

public class SoundHolder {
    public static MediaPlayer player;
    public static boolean playing;

}
