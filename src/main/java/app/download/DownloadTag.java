/*
 * Empty marker interface with no methods, usable only as a type.
 */
package app.download;

public interface DownloadTag {
}
