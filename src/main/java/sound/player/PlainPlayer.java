/*
 * Media player that installs no listeners, so it stops after one track.
 */
package sound.player;

public class PlainPlayer extends MediaPlayerBase
{

    public void setupListeners()
    {
    }
}
