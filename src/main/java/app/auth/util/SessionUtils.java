/*
 * Static helpers that read and write the app's default SharedPreferences, pick the Firebase app,
 * database, instance id and auth object for this build, and offer argument, state, index and
 * thread checks. Every preference method except isAnimationAllowed first checks
 * PelriRelV6App.instance. When it is null, reads return their default and writes do nothing.
 * Writes use commit, so they finish before the method returns. The login-recording methods share
 * the keys last_login_type, param_last_social_login, has_partner_login and the guest username, and
 * clearLoginState also resets UserSingleton's login type. The Firebase lookups ask for the app
 * named "base", so initFirebase has to run before getDatabaseInstance, getDatabaseReference or
 * registerAuthListener.
 */
package app.auth.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.internal.firebase_auth_api.zzze;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.PhoneMultiFactorInfo;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.iid.FirebaseInstanceId;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.annotation.CheckForNull;

import net.drasato.pocketkingdom.R;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;
import org.checkerframework.checker.nullness.qual.EnsuresNonNull;
import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.authentication.UserSingleton;
import org.pelrirel.android.v6.config.ReleaseConfigurations;
import org.pelrirel.android.v6.custom.view.global.map.IsometricGlobalMapView;
import app.ui.helpers.AppUtils;

/**
 * All members are static, and the only mutable state is the animationAllowed flag.
 */
public final class SessionUtils {

    /**
     * Cache for isAnimationAllowed. Once it becomes true it stays true and the preference is no
     * longer read. While it is false, each call reads the preference again. Because the field is
     * public, other code can also set it directly.
     */
    public static boolean animationAllowed = false;

    /**
     * Returns the stored string, or defaultValue when the key is absent or the app instance is not
     * set. As with any SharedPreferences read, a value stored under the key with another type
     * makes getString throw ClassCastException.
     */
    public static String getPrefString(String key, String defaultValue) {
        if (PelriRelV6App.instance != null) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(PelriRelV6App.instance);
            return prefs.getString(key, defaultValue);
        }
        return defaultValue;
    }

    /**
     * Reads the token written by setViberToken, using an empty string as the default in both the
     * missing-key case and the null-instance case.
     */
    public static String getViberToken() {
        if (PelriRelV6App.instance != null) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(PelriRelV6App.instance);
            return prefs.getString("viber_token", "");
        }
        return "";
    }

    /**
     * Reconnects the database returned by getDatabaseInstance, but only when the build's store
     * supports the Google services feature. Any exception, such as FirebaseApp.getInstance failing
     * because "base" was never initialized, is printed and swallowed.
     */
    public static void goOnline() {
        if (ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC.isFeatureSupported(ReleaseConfigurations.Feature.GOOGLE_SERVICES)) {
            try {
                FirebaseDatabase database = getDatabaseInstance();
                database.goOnline();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Counterpart of goOnline with the same feature check. Failures are printed and ignored, so
     * callers cannot tell whether the connection was dropped.
     */
    public static void goOffline() {
        if (ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC.isFeatureSupported(ReleaseConfigurations.Feature.GOOGLE_SERVICES)) {
            try {
                FirebaseDatabase database = getDatabaseInstance();
                database.goOffline();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * FirebaseApp.getInstance throws IllegalStateException when no app of that name has been
     * registered by initFirebase. For that reason goOnline and goOffline wrap this call in
     * try/catch.
     */
    public static FirebaseDatabase getDatabaseInstance() {
        // The list contains POCKET_KINGDOMS_MBC itself, so the "base" app is always used in this build.
        if (ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC == ReleaseConfigurations.Store.KINGDOMS ||
                ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC == ReleaseConfigurations.Store.SEASONS ||
                ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC == ReleaseConfigurations.Store.HUAWEI ||
                ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC == ReleaseConfigurations.Store.GAME_OF_EMPERORS ||
                ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC == ReleaseConfigurations.Store.POCKET_KINGDOMS ||
                ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC == ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC ||
                ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC == ReleaseConfigurations.Store.CARTOON_GEN_ONE) {

            return FirebaseDatabase.getInstance(FirebaseApp.getInstance("base"));
        }
        return FirebaseDatabase.getInstance();
    }

    /**
     * Its constant list differs from the other lookups by one entry. It still contains the build's
     * own store constant, so the condition holds and the instance id of the "base" app is
     * returned.
     */
    public static FirebaseInstanceId getFirebaseInstanceId() {
        if (ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC == ReleaseConfigurations.Store.KINGDOMS ||
                ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC == ReleaseConfigurations.Store.SEASONS ||
                ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC == ReleaseConfigurations.Store.VIBER ||
                ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC == ReleaseConfigurations.Store.GAME_OF_EMPERORS ||
                ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC == ReleaseConfigurations.Store.POCKET_KINGDOMS ||
                ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC == ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC ||
                ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC == ReleaseConfigurations.Store.CARTOON_GEN_ONE) {
            return FirebaseInstanceId.getInstance(FirebaseApp.getInstance("base"));
        } else {
            return FirebaseInstanceId.getInstance();
        }
    }

    /**
     * Registers the "base" Firebase app from three string resources, and the first condition
     * always holds as in the other lookups. The API key and application id must be non-empty,
     * while the database URL is not checked. An empty key raises IllegalArgumentException, which
     * is not caught here and reaches the caller. A second call makes initializeApp throw
     * IllegalStateException for the duplicate name, which the catch prints and ignores.
     */
    public static void initFirebase(Context context) {
        try {
            if (ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC == ReleaseConfigurations.Store.KINGDOMS ||
                    ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC == ReleaseConfigurations.Store.SEASONS ||
                    ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC == ReleaseConfigurations.Store.HUAWEI ||
                    ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC == ReleaseConfigurations.Store.GAME_OF_EMPERORS ||
                    ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC == ReleaseConfigurations.Store.POCKET_KINGDOMS ||
                    ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC == ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC ||
                    ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC == ReleaseConfigurations.Store.CARTOON_GEN_ONE) {

                String apiKey = context.getString(R.string.fbak);
                checkNotEmptyWithMessage(apiKey, "ApiKey must be set.");
                String appId = context.getString(R.string.fbid);
                checkNotEmptyWithMessage(appId, "ApplicationId must be set.");
                String databaseUrl = context.getString(R.string.fbu);

                // The name "base" is the one later passed to FirebaseApp.getInstance by the
                // database, instance id, reference and auth lookups. Automatic resource management
                // is turned on for this app.
                FirebaseApp.initializeApp(context, new FirebaseOptions.Builder().setApplicationId(appId).setApiKey(apiKey).setDatabaseUrl(databaseUrl).build(), "base").setAutomaticResourceManagementEnabled(true);
            } else if (ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC == ReleaseConfigurations.Store.GOOGLE_PLAY ||
                    ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC == ReleaseConfigurations.Store.CARTOON) {

                FirebaseDatabase.getInstance().getApp().setAutomaticResourceManagementEnabled(true);
            }

        } catch (IllegalStateException illegalStateException) {
            illegalStateException.printStackTrace();
        }
    }

    /**
     * Throws IllegalArgumentException, not NullPointerException, for a null reference. The
     * annotation tells the nullness checker that the argument is non-null after the call returns.
     */
    @EnsuresNonNull("#1")
    public static void checkNonNullRef(@javax.annotation.Nullable Object reference) {
        if (reference == null) {
            throw new IllegalArgumentException("null reference");
        }
    }


    /**
     * Reads is_animation_allowed, with a default of true, only while the cached flag is false.
     * Once it is true, later changes to the preference are not seen. Unlike the other preference
     * helpers it does not test PelriRelV6App.instance, so that instance must already be set.
     */
    public static boolean isAnimationAllowed() {
        if (!animationAllowed) {
            animationAllowed = PreferenceManager.getDefaultSharedPreferences(PelriRelV6App.instance.getApplicationContext()).
                    getBoolean("is_animation_allowed", true);
        }
        return animationAllowed;
    }

    /**
     * A missing key is a no-op. The removal is committed synchronously before the method returns.
     */
    public static void removePref(String key) {
        if (PelriRelV6App.instance != null) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(PelriRelV6App.instance);
            SharedPreferences.Editor e = prefs.edit();
            e.remove(key);
            e.commit();
        }
    }

    /**
     * Stored as a boolean under its own key. Nothing is written when the app instance is null.
     */
    public static void setViberForceSignIn(boolean hasViberForceSignIn) {
        if (PelriRelV6App.instance != null) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(PelriRelV6App.instance);
            SharedPreferences.Editor e = prefs.edit();
            e.putBoolean("has_viber_force_sign_in", hasViberForceSignIn);
            e.commit();
        }
    }

    /**
     * Records the Google sign-in flag and, in the same commit, clears the partner-login markers
     * that setSocialLoginType writes. All of these key changes land together because they share
     * one editor and one commit.
     */
    public static void setGoogleSignIn(boolean hasGoogleSignIn) {
        if (PelriRelV6App.instance != null) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(PelriRelV6App.instance);
            SharedPreferences.Editor e = prefs.edit();
            e.putBoolean("has_google_sign_in", hasGoogleSignIn);
            e.remove("param_last_social_login");
            e.remove("has_partner_login");

            // The guest username is kept only for the six store constants listed here. For every
            // other store it is deleted along with the partner markers.
            if (!ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC.equals(ReleaseConfigurations.Store.CAFE_BAZAAR)
                    && !ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC.equals(ReleaseConfigurations.Store.GAMGOS_CAFE_BAZAAR)
                    && !ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC.equals(ReleaseConfigurations.Store.GAMGOS_IRAN_APPS)
                    && !ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC.equals(ReleaseConfigurations.Store.JOY_GAME)
                    && !ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC.equals(ReleaseConfigurations.Store.NARANYA)
                    && !ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC.equals(ReleaseConfigurations.Store.SAMSUNG))
                e.remove("org.pelrirel.android.v6.GUEST_USERNAME");


            e.commit();
        }
    }

    /**
     * Stores the credentials, then clears social-login state, which also sets UserSingleton's
     * login type to NORMAL. It then drops the guest username and records the login type. Each
     * helper commits on its own, so the five writes are separate commits, not one atomic change.
     */
    public static void saveJoyGameCredentials(String userName, String password) {
        putStringPref("joy_game_username", userName);
        putStringPref("joy_game_password", password);

        clearLoginState();
        removePref("org.pelrirel.android.v6.GUEST_USERNAME");
        // Value 1 marks this login path. setSocialLoginType writes 2 and saveLoginCredentials
        // writes 3.
        putIntPref("last_login_type", 1);
    }

    /**
     * getPlayerLastRealm reads this key back and returns -1 when nothing was stored.
     */
    public static void setPlayerLastRealm(int lastPlayerRealm) {
        if (PelriRelV6App.instance != null) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(PelriRelV6App.instance);
            SharedPreferences.Editor e = prefs.edit();
            e.putInt("player_last_realm", lastPlayerRealm);
            e.commit();
        }
    }

    /**
     * shouldShowChat reads this flag back and treats a missing value as true.
     */
    public static void setShouldShowChat(boolean shouldShowChat) {
        if (PelriRelV6App.instance != null) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(PelriRelV6App.instance);
            SharedPreferences.Editor e = prefs.edit();
            e.putBoolean("should_show_chat", shouldShowChat);
            e.commit();
        }
    }

    /**
     * Records a partner login. The code, has_partner_login and last_login_type 2 are written in
     * one commit. Afterwards the code is mapped onto UserSingleton through LoginType.fromCode.
     */
    public static void setSocialLoginType(int type) {
        if (PelriRelV6App.instance != null) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(PelriRelV6App.instance);
            SharedPreferences.Editor e = prefs.edit();
            e.putInt("param_last_social_login", type);
            e.putBoolean("has_partner_login", true);
            e.putInt("last_login_type", 2);
            e.commit();
            // Runs only after the commit, so the stored code is written before the in-memory login
            // type changes. What fromCode returns for an unknown code is decided inside
            // UserSingleton.
            UserSingleton.LoginType loginType = UserSingleton.LoginType.fromCode(type);
            UserSingleton.getInstance().loginType = loginType;

            // For every store except the one constant checked here, the guest username and the
            // saved username and password are removed, each in its own commit through removePref.
            if (!ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC.equals(ReleaseConfigurations.Store.JOY_GAME)) {
                removePref("org.pelrirel.android.v6.GUEST_USERNAME");
                removePref("username");
                removePref("password");
            }
        }
    }

    /**
     * Same sequence as saveJoyGameCredentials but for the username and password keys, which
     * setSocialLoginType later removes. last_login_type becomes 3.
     */
    public static void saveLoginCredentials(String userName, String password) {
        putStringPref("username", userName);
        putStringPref("password", password);

        clearLoginState();
        removePref("org.pelrirel.android.v6.GUEST_USERNAME");
        putIntPref("last_login_type", 3);
    }

    /**
     * Boolean flag committed synchronously. It is ignored when the app instance is null.
     */
    public static void setViberSignIn(boolean hasViberSignIn) {
        if (PelriRelV6App.instance != null) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(PelriRelV6App.instance);
            SharedPreferences.Editor e = prefs.edit();
            e.putBoolean("has_viber_sign_in", hasViberSignIn);
            e.commit();
        }
    }

    /**
     * A null token is passed to putString, which on Android removes the entry, so getViberToken
     * then returns its empty default.
     */
    public static void setViberToken(String token) {
        if (PelriRelV6App.instance != null) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(PelriRelV6App.instance);
            SharedPreferences.Editor e = prefs.edit();
            e.putString("viber_token", token);
            e.commit();
        }
    }

    /**
     * Returns defValue both for a missing key and when the app instance is null.
     */
    public static long getLongPref(String key, long defValue) {
        if (PelriRelV6App.instance != null) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(PelriRelV6App.instance);
            return prefs.getLong(key, defValue);
        }
        return defValue;
    }

    /**
     * True only when AppUtils.hasLollipop() returns true and animations are allowed. Because &&
     * short-circuits, the preference is not read at all when the first test fails.
     */
    public static boolean canAnimate() {
        return AppUtils.hasLollipop() && isAnimationAllowed();
    }

    /**
     * Generic boolean read that falls back to defaultValue when the key is missing or there is no
     * app instance.
     */
    public static boolean getBoolPref(String key, boolean defaultValue) {
        if (PelriRelV6App.instance != null) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(PelriRelV6App.instance);
            return prefs.getBoolean(key, defaultValue);
        }
        return defaultValue;
    }

    /**
     * -1 means no realm has been saved, both for a missing key and for a null app instance.
     */
    public static int getPlayerLastRealm() {
        if (PelriRelV6App.instance != null) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(PelriRelV6App.instance);
            return prefs.getInt("player_last_realm", -1);
        }
        return -1;
    }

    /**
     * Returns -1 when the key is missing but 0 when the app instance is null, so callers see
     * different values for these two cases.
     */
    public static int getSocialLoginType() {
        if (PelriRelV6App.instance != null) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(PelriRelV6App.instance);
            return prefs.getInt("param_last_social_login", -1);
        }
        return 0;
    }

    /**
     * Defaults to true both for a missing key and for a null app instance.
     */
    public static boolean shouldShowChat() {
        if (PelriRelV6App.instance != null) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(PelriRelV6App.instance);
            return prefs.getBoolean("should_show_chat", true);
        }
        return true;
    }

    /**
     * Reads the saved zoom id. The default is ZOOM_IN's id when getInZoomState is true and
     * ZOOM_OUT's id otherwise, and the id is then mapped back through the fixed values below. For
     * example, with nothing stored and getInZoomState true, the default is ZOOM_IN.getId(), and if
     * that id is 2 the result is ZOOM_IN. Without an app instance the result is ZOOM_OUT whatever
     * the argument. A stored id other than 1 or 2 yields null.
     */
    public static IsometricGlobalMapView.ZoomState getZoomState(boolean getInZoomState) {
        IsometricGlobalMapView.ZoomState inState = IsometricGlobalMapView.ZoomState.ZOOM_IN;
        IsometricGlobalMapView.ZoomState outState = IsometricGlobalMapView.ZoomState.ZOOM_OUT;
        if (PelriRelV6App.instance != null) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(PelriRelV6App.instance);
            int id = prefs.getInt("pref_global_map_zoom", (getInZoomState ? inState : outState).getId());
            // 1 is the zoomed-out state, 2 the zoomed-in one; any other id has no state
            if (id == 1) {
                return outState;
            } else if (id == 2) {
                return inState;
            }
            return null;
        }
        return outState;
    }

    /**
     * Generic synchronous writer used by the credential methods. Each call is its own commit.
     */
    public static void putIntPref(String key, int value) {
        if (PelriRelV6App.instance != null) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(PelriRelV6App.instance);
            SharedPreferences.Editor e = prefs.edit();
            e.putInt(key, value);
            e.commit();
        }
    }

    /**
     * A null value is handed to putString, which removes the key instead of storing a string.
     */
    public static void putStringPref(String key, String value) {
        if (PelriRelV6App.instance != null) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(PelriRelV6App.instance);
            SharedPreferences.Editor e = prefs.edit();
            e.putString(key, value);
            e.commit();
        }
    }

    /**
     * Boolean counterpart of putIntPref, with the same null-instance behavior.
     */
    public static void putBooleanPref(String key, boolean value) {
        if (PelriRelV6App.instance != null) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(PelriRelV6App.instance);
            SharedPreferences.Editor e = prefs.edit();
            e.putBoolean(key, value);
            e.commit();
        }
    }

    /**
     * Removes both partner-login keys and resets UserSingleton's login type to NORMAL. Both steps
     * happen only when the app instance is set, so with a null instance the singleton is left
     * unchanged.
     */
    public static void clearLoginState() {
        if (PelriRelV6App.instance != null) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(PelriRelV6App.instance);
            SharedPreferences.Editor e = prefs.edit();
            e.remove("param_last_social_login");
            e.remove("has_partner_login");
            e.commit();

            UserSingleton.getInstance().loginType = UserSingleton.LoginType.NORMAL;
        }
    }

    /**
     * Throws IllegalArgumentException with no message when expression is false.
     */
    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * The message is turned into text with String.valueOf only on failure, so a null message
     * produces the text "null".
     */
    public static void checkArgumentWithMessage(boolean expression, @NonNull Object errorMessage) {
        if (!expression) {
            throw new IllegalArgumentException(String.valueOf(errorMessage));
        }
    }

    /**
     * Behaves exactly like checkState: it throws IllegalStateException with no message.
     */
    public static void checkStateSimple(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }

    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }

    /**
     * The message is converted only on failure, so building it costs nothing on the success path.
     */
    public static void checkStateWithMessage(boolean expression, @NonNull Object errorMessage) {
        if (!expression) {
            throw new IllegalStateException(String.valueOf(errorMessage));
        }
    }

    /**
     * Uses String.format, so the template follows java.util.Formatter syntax, not the %s-only
     * scheme of lenientFormat. Too few arguments make String.format throw a formatting exception
     * instead of the IllegalStateException. Formatting happens only when the check fails.
     */
    public static void checkStateFormatted(
            boolean expression,
            @NonNull String errorMessageTemplate,
            @NonNull Object... errorMessageArgs) {
        if (!expression) {
            throw new IllegalStateException(String.format(errorMessageTemplate, errorMessageArgs));
        }
    }

    @EnsuresNonNull("#1")
    @NonNull
    public static <T> T checkNotNullWithMessage(
            @NonNull T reference,
            @NonNull Object message) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return reference;
    }

    /**
     * Objects.requireNonNull throws NullPointerException with the text "null reference" and
     * otherwise returns the argument unchanged.
     */
    @EnsuresNonNull("#1")
    @NonNull
    public static <T> T checkNotNull(@Nullable T reference) {
        return java.util.Objects.requireNonNull(reference, "null reference");
    }

    /**
     * TextUtils.isEmpty treats both null and a zero-length string as empty. A string of only
     * spaces passes.
     */
    @EnsuresNonNull("#1")
    @NonNull
    public static String checkNotEmpty(
            @Nullable String value) {
        if (TextUtils.isEmpty(value)) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        return value;
    }

    /**
     * initFirebase uses this to require the API key and application id. The message is converted
     * with String.valueOf only on failure.
     */
    @EnsuresNonNull("#1")
    @NonNull
    public static String checkNotEmptyWithMessage(
            @Nullable String string, @NonNull Object errorMessage) {
        if (TextUtils.isEmpty(string)) {
            throw new IllegalArgumentException(String.valueOf(errorMessage));
        }
        return string;
    }

    /**
     * Compares the calling thread's Looper with the handler's. A thread with no Looper has null
     * here and always fails. For example, a worker thread without a Looper checking a main-looper
     * handler gets "Must be called on main thread, but got null current looper."
     */
    public static void checkHandlerThread(@NonNull Handler handler) {
        Looper current = Looper.myLooper();
        if (current != handler.getLooper()) {
            throw new IllegalStateException(
                    "Must be called on "
                            + handler.getLooper().getThread().getName()
                            + " thread, but got "
                            + (current != null ? current.getThread().getName() : "null current looper")
                            + ".");
        }
    }

    /**
     * Checks that the range from start to end lies within 0..size. The message reports the first
     * broken rule: a start outside 0..size is reported first, then an end outside 0..size,
     * otherwise end < start. For example, start 3, end 2, size 5 gives "end index (2) must not be
     * less than start index (3)", and start 0, end 7, size 5 gives "end index (7) must not be
     * greater than size (5)".
     */
    public static void checkPositionIndexes(int start, int end, int size) {
        if (start < 0 || end < start || end > size) {
            throw new IndexOutOfBoundsException(start >= 0 && start <= size ? end >= 0 && end <= size ?
                    lenientFormat("end index (%s) must not be less than start index (%s)", new Object[]{Integer.valueOf(end), Integer.valueOf(start)}) :
                    badPositionIndex(end, size, "end index") :
                    badPositionIndex(start, size, "start index"));
        }
    }

    /**
     * Replaces successive %s markers in template with the string forms of the arguments, and no
     * other format codes are recognized. Each element of args is overwritten in place with its
     * string, so the caller's array changes. A null template, or a null array passed explicitly,
     * throws NullPointerException.
     */
    public static String lenientFormat(@CheckForNull String template, @CheckForNull Object... args) {
        for (int i = 0; i < args.length; ++i) {
            Object arg = args[i];
            if (arg == null) {
                arg = "null";
            } else {
                try {
                    arg = arg.toString();
                } catch (Exception e) {
                    // When toString throws, the fallback text is built from the class name and
                    // identity hash, so this path does not call toString again. The failure is
                    // logged at WARNING.
                    String objectToString = arg.getClass().getName() + '@' + Integer.toHexString(System.identityHashCode(arg));
                    Logger.getLogger("com.google.common.base.Strings").logp(Level.WARNING, "com.google.common.base.Strings",
                            "lenientToString", "Exception during lenientFormat for " + objectToString, e);
                    arg = "<" + objectToString + " threw " + e.getClass().getName() + ">";
                }
            }
            args[i] = arg;
        }

        // Reserves about 16 characters per argument on top of the template length. The builder
        // still grows if an argument is longer.
        StringBuilder builder = new StringBuilder(template.length() + 16 * args.length);
        int templateStart = 0;

        int i;
        int placeholderStart;
        // Each pass copies text up to the next %s and then the next argument, and resumes two
        // characters past the marker. For example, template "a %s b %s" with args 1, 2, 3 appends
        // "a 1", then " b 2", and then stops because there is no further marker.
        for (i = 0; i < args.length; templateStart = placeholderStart + 2) {
            placeholderStart = template.indexOf("%s", templateStart);
            if (placeholderStart == -1) {
                break;
            }

            builder.append(template, templateStart, placeholderStart);
            builder.append(args[i++]);
        }

        // Copies the rest of the template after the last marker used. Markers left without an
        // argument stay in the output as literal "%s".
        builder.append(template, templateStart, template.length());
        // Arguments left over after all markers are appended in brackets. The example above ends
        // as "a 1 b 2 [3]".
        if (i < args.length) {
            builder.append(" [");
            builder.append(args[i++]);

            while (i < args.length) {
                builder.append(", ");
                builder.append(args[i++]);
            }

            builder.append(']');
        }

        return builder.toString();
    }

    /**
     * Behaves identically to lenientFormat, including overwriting the elements of args in place.
     */
    public static String formatLenient(@CheckForNull String template, @CheckForNull Object... args) {
        for (int i = 0; i < args.length; ++i) {
            Object arg = args[i];
            if (arg == null) {
                arg = "null";
            } else {
                try {
                    arg = arg.toString();
                } catch (Exception e) {
                    String objectToString = arg.getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(arg));
                    Logger.getLogger("com.google.common.base.Strings").logp(Level.WARNING, "com.google.common.base.Strings",
                            "lenientToString", "Exception during lenientFormat for " + objectToString, e);
                    arg = "<" + objectToString + " threw " + e.getClass().getName() + ">";
                }
            }
            args[i] = arg;
        }

        StringBuilder builder = new StringBuilder(template.length() + 16 * args.length);
        int templateStart = 0;

        int i;
        int placeholderStart;
        for (i = 0; i < args.length; templateStart = placeholderStart + 2) {
            placeholderStart = template.indexOf("%s", templateStart);
            if (placeholderStart == -1) {
                break;
            }

            builder.append(template, templateStart, placeholderStart);
            builder.append(args[i++]);
        }

        builder.append(template, templateStart, template.length());
        if (i < args.length) {
            builder.append(" [");
            builder.append(args[i++]);

            while (i < args.length) {
                builder.append(", ");
                builder.append(args[i++]);
            }

            builder.append(']');
        }

        return builder.toString();
    }

    /**
     * Also identical to lenientFormat: it does %s substitution only, appends extra arguments in
     * brackets, and rewrites args in place.
     */
    public static String lenientStringFormat(@CheckForNull String template, @CheckForNull Object... args) {
        for (int i = 0; i < args.length; ++i) {
            Object arg = args[i];
            if (arg == null) {
                arg = "null";
            } else {
                try {
                    arg = arg.toString();
                } catch (Exception e) {
                    String objectToString = arg.getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(arg));
                    Logger.getLogger("com.google.common.base.Strings").logp(Level.WARNING, "com.google.common.base.Strings",
                            "lenientToString", "Exception during lenientFormat for " + objectToString, e);
                    arg = "<" + objectToString + " threw " + e.getClass().getName() + ">";
                }
            }
            args[i] = arg;
        }

        StringBuilder builder = new StringBuilder(template.length() + 16 * args.length);
        int templateStart = 0;

        int i;
        int placeholderStart;
        for (i = 0; i < args.length; templateStart = placeholderStart + 2) {
            placeholderStart = template.indexOf("%s", templateStart);
            if (placeholderStart == -1) {
                break;
            }

            builder.append(template, templateStart, placeholderStart);
            builder.append(args[i++]);
        }

        builder.append(template, templateStart, template.length());
        if (i < args.length) {
            builder.append(" [");
            builder.append(args[i++]);

            while (i < args.length) {
                builder.append(", ");
                builder.append(args[i++]);
            }

            builder.append(']');
        }

        return builder.toString();
    }


    /**
     * Builds the message for a position index outside 0..size, and checkPositionIndexes calls it
     * only in that case. A negative index is reported first. Otherwise a negative size throws
     * IllegalArgumentException instead of returning text. For example, index -1 with desc "start
     * index" gives "start index (-1) must not be negative".
     */
    public static String badPositionIndex(int index, int size, @NullableDecl String desc) {
        if (index < 0) {
            return lenientFormat("%s (%s) must not be negative", new Object[]{desc, Integer.valueOf(index)});
        } else if (size < 0) {
            throw new IllegalArgumentException("negative size: " + size);
        } else {
            return lenientFormat("%s (%s) must not be greater than size (%s)", new Object[]{desc, Integer.valueOf(index), Integer.valueOf(size)});
        }
    }

    /**
     * Only the first length elements are checked, and elements from length on are never inspected.
     * A length larger than the array throws ArrayIndexOutOfBoundsException before any
     * NullPointerException for later slots. The same array is returned.
     */
    public static Object[] checkElementsNotNull(Object[] array, int length) {
        for (int i = 0; i < length; ++i) {
            checkNonNullElement(array[i], i);
        }

        return array;
    }

    /**
     * The NullPointerException message gives the failing position, for example "at index 2".
     */
    public static Object checkNonNullElement(@CheckForNull Object element, int index) {
        if (element == null) {
            throw new NullPointerException("at index " + index);
        } else {
            return element;
        }
    }

    /**
     * Null-safe equality: two nulls are equal, and a null with a non-null is not. Otherwise
     * a.equals(b) decides, so an asymmetric equals on the two types can make the result depend on
     * argument order.
     */
    public static boolean areEqual(@CheckForNull Object a, @CheckForNull Object b) {
        return a == b || a != null && a.equals(b);
    }

    /**
     * Returns index unchanged when 0 <= index < size. For example, index 5 with size 3 gives
     * "index (5) must be less than size (3)", and index -2 gives "index (-2) must not be
     * negative". A negative size with a non-negative index throws IllegalArgumentException
     * instead.
     */
    public static int checkElementIndex(int index, int size, @NullableDecl String desc) {
        if (index >= 0 && index < size) {
            return index;
        }
        // the messages always describe the value as "index", desc is not used
        String message;
        if (index >= 0) {
            if (size < 0) {
                throw new IllegalArgumentException("negative size: " + size);
            }
            message = lenientFormat("%s (%s) must be less than size (%s)", new Object[]{"index", Integer.valueOf(index), Integer.valueOf(size)});
        } else {
            message = lenientFormat("%s (%s) must not be negative", new Object[]{"index", Integer.valueOf(index)});
        }
        throw new IndexOutOfBoundsException(message);
    }

    /**
     * Same null-safe comparison as areEqual.
     */
    public static boolean areEqualNullable(@CheckForNull Object a, @CheckForNull Object b) {
        return a == b || a != null && a.equals(b);
    }

    /**
     * Compares Thread objects rather than Loopers. Both threads are logged at error level before
     * the IllegalStateException is thrown.
     */
    public static void assertMainThread(@NonNull String errorMessage) {
        if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
            Log.e("Asserts", "checkMainThread: current thread " + Thread.currentThread() + " IS NOT the main thread " + Looper.getMainLooper().getThread() + "!");
            throw new IllegalStateException(errorMessage);
        }
    }

    /**
     * Same Looper comparison as checkHandlerThread, but it throws with the caller's message
     * instead of the thread names.
     */
    public static void checkLooper(@NonNull Handler handler, @NonNull String errorMessage) {
        if (Looper.myLooper() != handler.getLooper()) {
            throw new IllegalStateException(errorMessage);
        }
    }

    /**
     * Passes only on the main Looper. A thread without a Looper fails, because myLooper returns
     * null.
     */
    public static void assertOnMainLooper(@NonNull String errorMessage) {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            throw new IllegalStateException(errorMessage);
        }
    }

    /**
     * Fails only on the main Looper. Any other thread passes, with or without a Looper.
     */
    public static void assertNotMainThread(@NonNull String errorMessage) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            throw new IllegalStateException(errorMessage);
        }
    }

    /**
     * Picks the database the same way getDatabaseInstance does. The null check on pathString runs
     * after that lookup, so a missing "base" app surfaces first as IllegalStateException.
     */
    public static DatabaseReference getDatabaseReference(String pathString) {
        FirebaseDatabase database;
        if (ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC == ReleaseConfigurations.Store.KINGDOMS ||
                ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC == ReleaseConfigurations.Store.SEASONS ||
                ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC == ReleaseConfigurations.Store.HUAWEI ||
                ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC == ReleaseConfigurations.Store.GAME_OF_EMPERORS ||
                ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC == ReleaseConfigurations.Store.POCKET_KINGDOMS ||
                ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC == ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC ||
                ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC == ReleaseConfigurations.Store.CARTOON_GEN_ONE) {
            database = FirebaseDatabase.getInstance(FirebaseApp.getInstance("base"));
        } else {
            database = FirebaseDatabase.getInstance();
        }
        Objects.requireNonNull(pathString, "Can't pass null for argument 'pathString' in FirebaseDatabase.getReference()");

        return database.getReference(pathString);
    }

    /**
     * Returns true only when a Firebase user is already signed in. Otherwise it starts anonymous
     * sign-in, attaches onCompleteListener and returns false at once, and the listener later
     * reports the outcome. If getting the auth object fails, auth stays null, the failure is
     * printed, and false is returned without attaching the listener.
     */
    public static boolean registerAuthListener(OnCompleteListener<AuthResult> onCompleteListener) {
        FirebaseAuth auth = null;
        try {
            if (ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC == ReleaseConfigurations.Store.KINGDOMS ||
                    ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC == ReleaseConfigurations.Store.SEASONS ||
                    ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC == ReleaseConfigurations.Store.HUAWEI ||
                    ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC == ReleaseConfigurations.Store.GAME_OF_EMPERORS ||
                    ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC == ReleaseConfigurations.Store.POCKET_KINGDOMS ||
                    ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC == ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC ||
                    ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC == ReleaseConfigurations.Store.CARTOON_GEN_ONE) {
                auth = FirebaseAuth.getInstance(FirebaseApp.getInstance("base"));
            } else {
                auth = FirebaseAuth.getInstance();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (auth != null) {
            if (auth.getCurrentUser() == null) {
                try {
                    auth.signInAnonymously().addOnCompleteListener(onCompleteListener);
                    return false;
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Builds PhoneMultiFactorInfo objects from entries, skipping null entries and entries whose
     * phone number is empty, so the result can be shorter than the input. A null or empty input
     * gives a new empty list. The result is always a fresh ArrayList owned by the caller.
     */
    public static List<PhoneMultiFactorInfo> toPhoneMultiFactorInfoList(List<zzze> entries) {
        List<PhoneMultiFactorInfo> multiFactorUserInfos = new ArrayList<>();
        if (entries != null && !entries.isEmpty()) {
            for (zzze entry : entries) {
                PhoneMultiFactorInfo phoneMultiFactorUserInfo = null;
                if (entry != null && !TextUtils.isEmpty(entry.phoneNumber)) {
                    String uid = entry.uid;
                    String displayName = entry.displayName;
                    long enrollmentTimestamp = entry.enrollmentTimestamp;
                    String phoneNumber = entry.phoneNumber;
                    checkNotEmpty(phoneNumber);
                    phoneMultiFactorUserInfo = new PhoneMultiFactorInfo(uid, displayName, enrollmentTimestamp, phoneNumber);
                }
                if (phoneMultiFactorUserInfo != null) {
                    multiFactorUserInfos.add(phoneMultiFactorUserInfo);
                }
            }
            return multiFactorUserInfos;
        }
        return new ArrayList<>();
    }

}
