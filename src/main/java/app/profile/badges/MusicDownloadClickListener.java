/*
 * Click listener that downloads a music reward into the public Music folder with an
 * AssetDownloadTask. A click disables the fragment's layout and prepares an ad. Each of the three
 * download callbacks, success, error and cancel, re-enables the layout and detaches the loader, so
 * the screen stays disabled until one of them runs.
 */
package app.profile.badges;

import android.media.MediaScannerConnection;
import android.os.Build;
import android.os.Environment;
import android.view.View;

import java.io.File;

import net.drasato.pocketkingdom.R;

import app.tutorial.ui.TutorialUtils;
import app.ui.helpers.AssetDownloadListener;
import app.ui.helpers.AssetDownloadTask;
import app.ui.toast.ToastUtils;

public class MusicDownloadClickListener implements View.OnClickListener {

    public final ProfileAssetsFragment fragment;
    public final String musicUrl;

    public MusicDownloadClickListener(ProfileAssetsFragment fragment, String musicUrl) {
        this.fragment = fragment;
        this.musicUrl = musicUrl;
    }

    @Override
    public void onClick(View view) {
        fragment.disableLayout();
        fragment.prepareAd();
        File musicFolder = Environment
                .getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC);
        AssetDownloadListener downloadListener = new AssetDownloadListener() {

            @Override
            public void onSuccess(File file) {
                TutorialUtils.log("ASSET DOWNLOAD TASK SUCCESS: " + file.getName());

                ToastUtils.showToastResourceSimple(fragment.getActivity(),
                        R.string.asset_download_state_success, 1);

                // The media scan that makes the new file visible to other apps is skipped on
                // devices whose manufacturer is Huawei, in any letter case, and on releases below
                // KitKat; the download still counts as a success.
                if (!Build.MANUFACTURER.equalsIgnoreCase("Huawei")
                        && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

                    MediaScannerConnection.scanFile(fragment.getActivity(),
                            new String[]{file.getAbsolutePath()}, null, null);
                }
                fragment.enableLayout();
                fragment.detachLoader();
            }

            @Override
            public void onError(Exception e, AssetDownloadTask task) {
                ToastUtils.showToastResource(fragment.getActivity(),
                        R.string.asset_download_state_failed, 1);
                // The task may be null here, so the URL is read only when a task is present.
                TutorialUtils.log("ASSET DOWNLOAD TASK ERROR: "
                        + (task == null ? null : task.getDownloadUrl()));
                e.printStackTrace();
                fragment.enableLayout();
                fragment.detachLoader();
            }

            @Override
            public void onCanceled() {
                TutorialUtils.log("ASSET DOWNLOAD TASK CANCELED");
                fragment.enableLayout();
                fragment.detachLoader();
            }
        };
        AssetDownloadTask downloadTask = new AssetDownloadTask(null);
        downloadTask.listener = downloadListener;
        // Parameters are, in order, the source URL, the destination folder path and a null third
        // entry.
        downloadTask.execute(new String[]{musicUrl, musicFolder.getAbsolutePath(), null});
    }
}
