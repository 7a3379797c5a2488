/*
 * Declares the three commands a music service exposes: group change, play and stop.
 */
package sound;

public interface MusicControl {

    void changeGroup(String groupName);

    void play();

    void stop();
}
