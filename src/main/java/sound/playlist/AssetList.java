/*
 * Holds a playlist of asset paths and hands them out in order. Four known folders take their names
 * from SoundService lists; any other folder is listed from the app's assets. Each name gets the
 * folder as prefix. The list is reordered on creation through shuffle and on each wraparound
 * through clear, both of which subclasses override.
 */
package sound.playlist;

import android.content.Context;
import android.util.Log;

import java.io.IOException;

import app.tutorial.ui.TutorialUtils;

import org.pelrirel.android.v6.sound.SoundService;

public class AssetList
{
    public int index;
    public String[] files;

    public AssetList(Context context, String assetFolder)
    {
        try {
            String[] fileNames;
            if (assetFolder.equals("sound/effects")) {
                fileNames = SoundService.ambientSoundFiles;
            } else if (assetFolder.equals("sound/music/festival")) {
                fileNames = SoundService.festivalTracks;
            } else if (assetFolder.equals("sound/music/peace")) {
                fileNames = SoundService.ambientTracks;
            } else if (assetFolder.equals("sound/music/underAttack")) {
                fileNames = SoundService.battleTracks;
            } else {
                fileNames = context.getAssets().list(assetFolder);
            }

            this.files = new String[fileNames.length];
            for (int i = 0; i < fileNames.length; i++) {
                // Folder sound/music/peace with name a.ogg gives sound/music/peace/a.ogg.
                this.files[i] = String.format("%s/%s", new Object[] { assetFolder, fileNames[i] });
            }
        } catch (IOException e) {
            // On failure files is left unassigned; the shuffle below still runs.
            Log.w("AssetUtil", "Could not read files from " + assetFolder);
        }

        // Called from the constructor, so a subclass override runs before that subclass's own
        // constructor body.
        shuffle();
    }

    public String next()
    {
        // Wrapping resets the index and reorders through clear before returning; with 3 files the
        // fourth call returns the first entry of a new order.
        if (this.index >= this.files.length)
        {
            this.index = 0;
            clear();
        }
        return this.files[(this.index++)];
    }

    public void shuffle()
    {
        TutorialUtils.shuffleArray(this.files);
    }

    public void clear()
    {
        TutorialUtils.shuffleArray(this.files);
    }
}
