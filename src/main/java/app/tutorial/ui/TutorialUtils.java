/*
 * Maps tutorial step names to handlers created on first request and kept in static fields, so the
 * same name returns the same instance while those fields stay set. The remaining methods are
 * helpers without shared state: array concatenation, shuffling and reversal; file paths from
 * content queries; directory and unique file names; MD5 hex strings; a point-side test; and crash
 * reports sent as JSON through AppUtils.
 */
package app.tutorial.ui;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;
import java.lang.reflect.Array;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Objects;
import java.util.Random;

import app.animation.flash.AppUtils;
import org.pelrirel.android.v6.config.ReleaseConfigurations;
import org.pelrirel.android.v6.mvc.entity.tutorial.TutorialData;
import org.json.JSONObject;

/**
 * Tutorial utils is responsible for getting instances of tutorial step handlers and holds
 * assorted array, file, hashing and crash report helpers.
 */
public class TutorialUtils {
    /**
     * Handler fields filled by handlerFor the first time their step name is requested.
     */
    public static BuildingTutorialHandler palaceHandler;
    public static UniversityStepHandler researchHandler;
    public static ResearchStepHandler meleeResearchHandler;
    public static OneTimeBuildStepHandler archerBarracksHandler;
    public static RecruitTutorialHandler recruitHandler;
    public static AttackDelegate mobilizeHandler;
    public static GarrisonTutorialHandler garrisonHandler;
    public static EmperorSkillTutorialHandler emperorSkillHandler;
    public static BeginnerProtectionTutorialHandler profileHandler;
    public static MenuStepHandler endHandler;
    public static HireStepHandler hireHandler;
    public static CloseControllerStep beginHandler;
    public static boolean initialized;
    public static boolean firstRun;

    /**
     * Writes one debug line to the log under this class's tag.
     */
    public static void log(String message) {
        Log.d("TutorialUtils", message);
    }

    /**
     * Starts with the exception's toString, then adds one line per stack frame prefixed with "at".
     * Cause exceptions are not appended.
     */
    public static String stackTraceToString(Throwable e) {
        StringBuilder sb = new StringBuilder();
        StackTraceElement[] trace = e.getStackTrace();
        sb.append(e.toString());
        for (StackTraceElement element : trace) {
            sb.append("\nat ");
            sb.append(element.toString());
        }
        return sb.toString();
    }

    /**
     * Concatenates arrays using arraycopy.
     *
     * @param c     - Class from which the array is composed
     * @param first - first array
     * @param rest  - arrays appended after the first one
     * @return a new concatenated array of element type c, or null if all arrays are null
     */
    public static <T> T[] concatArrays(Class<?> c, T[] first, T[]... rest) {
        // If first is null, the first non-null array in rest takes its place. For example, first
        // null and rest {A of 2, null, B of 3} gives a total of 5, with A copied at 0 and B at 2.
        int totalLength = first == null ? 0 : first.length;
        for (T[] array : rest) {
            if (array != null) {
                totalLength += array.length;
                if (first == null) {
                    first = array;
                }
            }
        }
        if (first == null) {
            return null;
        }
        // Array.newInstance gives the result the element type c rather than Object, so the
        // unchecked cast holds when c matches T.
        T[] result = (T[]) Array.newInstance(c, totalLength);
        System.arraycopy(first, 0, result, 0, first.length);
        int offset = first.length;
        for (T[] array : rest) {
            // An array promoted to first is skipped here, since it was already copied at offset 0.
            if (array != null && array != first) {
                System.arraycopy(array, 0, result, offset, array.length);
                offset += array.length;
            }
        }
        return result;
    }

    /**
     * File helper
     * Gets path from given {@link Uri} through a {@link Cursor} query of the content resolver
     *
     * @param uri       - The uri from which a path needs to be extracted
     * @param selection - The selection for the content resolver query
     * @return a {@link String} path to uri file
     */
    public static String getFilePathFromUri(Context context, Uri uri, String selection, String[] selectionArgs) {
        String path = null;
        String[] projection = { MediaStore.Images.Media.DATA };
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            // Returns null when the query yields no cursor or no rows.
            if (cursor != null && cursor.moveToFirst()) {
                // getColumnIndexOrThrow throws IllegalArgumentException if the data column is
                // missing.
                int index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                path = cursor.getString(index);
                return path;
            }
        } finally {
            // Runs even after the early return inside the try, so the cursor is always closed.
            if (cursor != null) {
                cursor.close();
            }
        }
        return path;
    }

    /**
     * Returns the directory if it exists or a single mkdir creates it; mkdir does not create
     * missing parents. Otherwise it retries with the path cut before its last dot.
     */
    public static File ensureDirectory(String path) {
        File directory = new File(path);
        if (directory.exists() || directory.mkdir()) {
            return directory;
        } else {
            return ensureDirectory(path.substring(0, path.lastIndexOf(".")));
        }
    }

    /**
     * Inserts a counter in parentheses before the extension until the name is free. With a.png and
     * a(1).png present, the calls go i=0, 1, 2 and return a(2).png; a name without a dot gets the
     * counter at the end, as readme(1).
     */
    public static File uniqueFile(File destination, String fileName, int i) {
        String unique = fileName;
        if (i > 0) {
            String suffix = "(" + i + ")";
            int indexOf = fileName.lastIndexOf(".");
            if (indexOf < 0) {
                unique = fileName + suffix;
            } else {
                unique = fileName.substring(0, indexOf) + suffix + fileName.substring(indexOf);
            }
        }

        File file = new File(destination, unique);
        if (file.exists()) {
            return uniqueFile(destination, fileName, i + 1);
        } else {
            return file;
        }
    }

    @SuppressWarnings("unchecked")
    public static <TD extends TutorialData> BaseTutorialStepHandler<TD> handlerFor(String step) {
        if ("BeginTutorial".equals(step)) {
            if (beginHandler == null) {
                beginHandler = new CloseControllerStep();
            }
            return (BaseTutorialStepHandler<TD>) beginHandler;
        } else if ("HirePopulation".equals(step)) {
            if (hireHandler == null) {
                hireHandler = new HireStepHandler();
            }
            return (BaseTutorialStepHandler<TD>) hireHandler;
        } else if ("BuildPalaceAndMeetMeldeNor".equals(step)) {
            if (palaceHandler == null) {
                palaceHandler = new BuildingTutorialHandler();
            }
            return (BaseTutorialStepHandler<TD>) palaceHandler;
        } else if ("ResearchMedicineOrArchitecture".equals(step)) {
            if (researchHandler == null) {
                researchHandler = new UniversityStepHandler();
            }
            return (BaseTutorialStepHandler<TD>) researchHandler;
        } else if ("ResearchMeleAttackOrArmor".equals(step)) {
            if (meleeResearchHandler == null) {
                meleeResearchHandler = new ResearchStepHandler();
            }
            return (BaseTutorialStepHandler<TD>) meleeResearchHandler;
        } else if ("BuildArcherBarracks".equals(step)) {
            if (archerBarracksHandler == null) {
                archerBarracksHandler = new OneTimeBuildStepHandler();
            }
            return (BaseTutorialStepHandler<TD>) archerBarracksHandler;
        } else if ("RecruitSwordsmanOrBatteringRam".equals(step)) {
            if (recruitHandler == null) {
                recruitHandler = new RecruitTutorialHandler();
            }
            return (BaseTutorialStepHandler<TD>) recruitHandler;
        } else if ("MobilizeArmyAndAttackNpc".equals(step)) {
            if (mobilizeHandler == null) {
                mobilizeHandler = new AttackDelegate();
            }
            return (BaseTutorialStepHandler<TD>) mobilizeHandler;
        } else if ("GarissonArmy".equals(step)) {
            if (garrisonHandler == null) {
                garrisonHandler = new GarrisonTutorialHandler();
            }
            return (BaseTutorialStepHandler<TD>) garrisonHandler;
        } else if ("SelectEmperorSkill".equals(step)) {
            if (emperorSkillHandler == null) {
                emperorSkillHandler = new EmperorSkillTutorialHandler();
            }
            return (BaseTutorialStepHandler<TD>) emperorSkillHandler;
        } else if ("FindUserAndSeeHisProfile".equals(step)) {
            if (profileHandler == null) {
                profileHandler = new BeginnerProtectionTutorialHandler();
            }
            return (BaseTutorialStepHandler<TD>) profileHandler;
        } else if ("End".equals(step)) {
            if (endHandler == null) {
                endHandler = new MenuStepHandler();
            }
            return (BaseTutorialStepHandler<TD>) endHandler;
        } else {
            return null;
        }
    }

    /**
     * An in-place Fisher–Yates shuffle using a new Random per call. A null array throws
     * NullPointerException with the message "Array is null", and arrays of length 0 or 1 are left
     * unchanged.
     */
    public static <T> void shuffleArray(T[] array) {
        Objects.requireNonNull(array, "Array is null");
        Random r = new Random();
        for (int i = array.length - 1; i > 0; i--) {
            // The index is drawn from 0 to i inclusive, so an element may stay where it is.
            int index = r.nextInt(i + 1);
            // Simple swap
            T a = array[index];
            array[index] = array[i];
            array[i] = a;
        }
    }

    /**
     * Reverses in place and returns the same array. For length 5 it swaps 0 with 4 and 1 with 3,
     * and leaves index 2 where it is.
     */
    public static <T> T[] reverseArray(T[] inputArray) {
        if (inputArray == null) {
            return null;
        }
        for (int i = 0; i < inputArray.length / 2; i++) {
            T temp = inputArray[i];
            inputArray[i] = inputArray[inputArray.length - i - 1];
            inputArray[inputArray.length - i - 1] = temp;
        }
        return inputArray;
    }

    public static boolean isSupportedStore() {
        // The store is fixed to POCKET_KINGDOMS_MBC, which also appears in the list below, so the
        // method returns true.
        ReleaseConfigurations.Store currentStore = ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC;

        return currentStore.equals(ReleaseConfigurations.Store.GOOGLE_PLAY) ||
                currentStore.equals(ReleaseConfigurations.Store.KINGDOMS) ||
                currentStore.equals(ReleaseConfigurations.Store.SEASONS) ||
                currentStore.equals(ReleaseConfigurations.Store.CARTOON) ||
                currentStore.equals(ReleaseConfigurations.Store.GAME_OF_EMPERORS) ||
                currentStore.equals(ReleaseConfigurations.Store.CARTOON_GEN_ONE) ||
                currentStore.equals(ReleaseConfigurations.Store.POCKET_KINGDOMS) ||
                currentStore.equals(ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC);
    }

    /**
     * Hashes the string's bytes in the platform default charset and returns lowercase hex. If MD5
     * is unavailable, it logs the error and returns the input unchanged.
     */
    public static String md5(String input) {
        String result = input;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] hash = md.digest(input.getBytes());
            // BigInteger drops leading zero digits, so a hash whose first byte is below 0x10 gives
            // fewer than 32 characters until the loop pads it.
            StringBuilder sb = new StringBuilder(new BigInteger(1, hash).toString(16));
            // Pad with leading zeros to a 32 character string
            while (sb.length() < 32) {
                sb.insert(0, "0");
            }
            result = sb.toString();
        } catch (NoSuchAlgorithmException e) {
            Log.e("DigestUtil", "MD5 algotithm not found", e);
        }
        return result;
    }

    /**
     * Tests the sign of the cross product of a→b and a→point. With a (0,0), b (1,0) and point
     * (0,1), it is 1·1 − 0·0 = 1, so true; points on the line give 0 and return false.
     */
    public static boolean isLeftOfLine(Point a, Point b, Point point) {
        return ((b.x - a.x) * (point.y - a.y) - (b.y - a.y) * (point.x - a.x)) > 0;
    }

    /**
     * Builds a JSON object with the error fields, the OS release, the device maker and model, and
     * a fixed version code, then sends it under crashReport. Any exception is printed and not
     * rethrown.
     */
    public static void sendCrashReport(String type, String stackTrace, String cause) {
        try {
            final JSONObject statsJSON = new JSONObject();
            statsJSON.put("error_type", type);
            statsJSON.put("stack_trace", stackTrace);
            statsJSON.put("cause", cause);
            statsJSON.put("os_version", Build.VERSION.RELEASE);
            statsJSON.put("device_name", Build.MANUFACTURER + " " + Build.MODEL);
            statsJSON.put("version_code", 13314600);
            AppUtils.sendStatsAsync("crashReport", statsJSON);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
