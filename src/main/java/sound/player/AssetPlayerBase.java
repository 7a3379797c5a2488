/*
 * Base for players that read sound files from the app's main expansion zip: it keeps the playlist
 * and current volume, and openAsset yields a descriptor, or null when the zip is unavailable.
 */
package sound.player;

import android.content.res.AssetFileDescriptor;

import app.animation.flash.AppUtils;

import com.android.vending.expansion.zipfile.ZipResourceFile;

import org.pelrirel.android.v6.PelriRelV6App;

import sound.playlist.AssetList;

public abstract class AssetPlayerBase
{
    public AssetList assets;
    public float volume;

    public AssetFileDescriptor openAsset(String fileName)
    {
        PelriRelV6App app = PelriRelV6App.instance;
        ZipResourceFile zipFile = AppUtils.getMainZipFile(app, null);

        if (zipFile == null) {
            return null;
        }

        return zipFile.getAssetFileDescriptor(fileName);
    }
}
