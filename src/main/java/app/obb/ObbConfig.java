/*
 * Fixes the expected expansion file version, name and byte size when the class loads, choosing
 * between two sets by FlagHolder.isEnabled(), and checks whether those files are on the device.
 * isObbPresent first looks for each listed file in the OBB directory, where it must exist, be
 * readable and match the size exactly. It then tries the internal files directory, where existence
 * and matching size are enough. A single missing file makes the check fail.
 */
package app.obb;

import android.content.Context;

import java.io.File;
import java.util.Objects;

import app.ui.helpers.FlagHolder;

import org.pelrirel.android.v6.PelriRelV6App;

public class ObbConfig {

	public static final ObbFile[] obbFiles;
	public static final int obbVersion;
	public static final String obbName;
	public static final long obbSize;

	static {
		final PelriRelV6App app = PelriRelV6App.instance;
		obbVersion = FlagHolder.isEnabled() ? 13114600 : 31014000;
		obbName = "main." + obbVersion + ".net.drasato.pocketkingdom.obb";
		// The size is chosen from the version, so both switch together with the flag.
		obbSize = obbVersion == 13114600 ? 60645011 : 48839155;
		obbFiles = new ObbFile[] {new ObbFile(true, obbVersion, obbSize)};
	}

    public static boolean isObbPresent(final Context context) {
        for (final ObbFile obbFile : obbFiles) {
            Objects.requireNonNull(obbFile);
            // This name uses the running package name, whereas obbName uses a fixed package
            // segment.
            final String fileName = "main." + obbFile.version + "." +
	                context.getPackageName() + ".obb";
            final long fileSize = obbFile.size;

            File file;
            boolean isObbFilePresent = false;
            boolean isObbFilePresentInInternalStorage = false;
            try {
                file = new File(context.getObbDir().getPath() + File.separator + fileName);
	            isObbFilePresent = file.exists() && file.canRead() && file.length() == fileSize;
			} catch (Exception e) {
                e.printStackTrace();
            }

	        // An exception in the first check leaves the flag false, so the files directory is
	        // tried next.
	        if (!isObbFilePresent) {
		        try {
			        file = new File(context.getFilesDir().getPath() + File.separator + fileName);
		            isObbFilePresentInInternalStorage = file.exists()
						    && file.length() == fileSize;
		        } catch (Exception e) {
            		e.printStackTrace();
            	}
            }

            if (!isObbFilePresent && !isObbFilePresentInInternalStorage) {
                return false;
            }
        }
        return true;
    }
    
    public static String getObbDirPath(final Context context) {
        return context.getObbDir().getPath() + File.separator;
    }

    public static String getFilesDirPath(final Context context) {
        return context.getFilesDir().getPath() + File.separator;
    }

    /**
     * Holds the version that forms the file name and the exact byte size the file must have.
     */
    public static class ObbFile {

		public final int version;
		public final long size;

        public ObbFile(final boolean main, final int version, final long size) {
            this.version = version;
            this.size = size;
        }
    }

}
