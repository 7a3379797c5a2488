package app.ui.helpers;

/**
 * Empty marker type taken by the {@link AssetDownloadTask} constructor.
 */
public class UnusedToken {
}
