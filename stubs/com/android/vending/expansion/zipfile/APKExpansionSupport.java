// Stand-in for the APK expansion zip library's APKExpansionSupport (com.android.vending.expansion.zipfile,
// not served by Maven Central): finds this app's expansion files, named main.<version>.<package>.obb
// and patch.<version>.<package>.obb, and opens them as one ZipResourceFile. The files are looked
// for in the app's OBB folder and then in its internal files folder (where the app's own download
// puts them).
package com.android.vending.expansion.zipfile;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class APKExpansionSupport {
    public static String getExpansionFileName(Context ctx, boolean mainFile, int versionCode) {
        return (mainFile ? "main." : "patch.") + versionCode + "." + ctx.getPackageName() + ".obb";
    }

    private static String find(Context ctx, String fileName) {
        File[] dirs = {ctx.getObbDir(), ctx.getFilesDir()};
        for (File dir : dirs) {
            if (dir == null) {
                continue;
            }
            File file = new File(dir, fileName);
            if (file.isFile()) {
                return file.getPath();
            }
        }
        return null;
    }

    public static String[] getAPKExpansionFiles(Context ctx, int mainVersion, int patchVersion) {
        ArrayList<String> ret = new ArrayList<>();
        if (mainVersion > 0) {
            String main = find(ctx, getExpansionFileName(ctx, true, mainVersion));
            if (main != null) {
                ret.add(main);
            }
        }
        if (patchVersion > 0) {
            String patch = find(ctx, getExpansionFileName(ctx, false, patchVersion));
            if (patch != null) {
                ret.add(patch);
            }
        }
        return ret.toArray(new String[0]);
    }

    /** Opens the given files as one ZipResourceFile; null when there is none. */
    public static ZipResourceFile getResourceZipFile(String[] expansionFiles) throws IOException {
        ZipResourceFile apkExpansionFile = null;
        for (String expansionFilePath : expansionFiles) {
            if (apkExpansionFile == null) {
                apkExpansionFile = new ZipResourceFile(expansionFilePath);
            } else {
                apkExpansionFile.addPatchFile(expansionFilePath);
            }
        }
        return apkExpansionFile;
    }

    public static ZipResourceFile getAPKExpansionZipFile(Context ctx, int mainVersion, int patchVersion) throws IOException {
        return getResourceZipFile(getAPKExpansionFiles(ctx, mainVersion, patchVersion));
    }
}
