package app.ui.helpers;

/**
 * A listener for asset download result callbacks.
 * Used by {@link AssetDownloadTask}.
 */
public interface AssetDownloadListener {

}
