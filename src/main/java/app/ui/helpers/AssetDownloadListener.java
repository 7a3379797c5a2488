package app.ui.helpers;

import java.io.File;

/**
 * A listener for asset download result callbacks.
 * Used by {@link AssetDownloadTask}.
 */
public interface AssetDownloadListener {

    void onSuccess(File file);

    void onError(Exception e, AssetDownloadTask task);

    void onCanceled();
}
