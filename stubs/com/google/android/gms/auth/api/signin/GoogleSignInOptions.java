// Stand-in for GoogleSignInOptions, the options a sign-in client is built with (scopes, account,
// server client id, ...). play-services-base (served) has this class, but the code calls members
// that the served class keeps hidden (the full constructor, extensionsToMap, getHostedDomain, the
// SCOPE_ constants), so this one stands in its place; the account, extension and storage classes
// it works with are the served ones.
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;

import com.google.android.gms.auth.api.signin.internal.GoogleSignInOptionsExtensionParcelable;
import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the options as plain fields with getters, while the public class is also parcelable,
 * compares options in equals and hashCode, and is built through its Builder; this stub has none of
 * these, so options come only from the constructor or the two defaults.
 */
public class GoogleSignInOptions {
    public static final Scope SCOPE_PROFILE = new Scope("profile");
    public static final Scope SCOPE_EMAIL = new Scope("email");
    public static final Scope SCOPE_OPENID = new Scope("openid");
    public static final Scope SCOPE_GAMES_LITE = new Scope("https://www.googleapis.com/auth/games_lite");
    public static final Scope SCOPE_GAMES = new Scope("https://www.googleapis.com/auth/games");

    public static final GoogleSignInOptions DEFAULT_SIGN_IN;
    public static final GoogleSignInOptions DEFAULT_GAMES_SIGN_IN;

    static {
        ArrayList<Scope> defaultScopes = new ArrayList<>();
        defaultScopes.add(SCOPE_OPENID);
        defaultScopes.add(SCOPE_PROFILE);
        DEFAULT_SIGN_IN = new GoogleSignInOptions(3, defaultScopes, null, false, false, false, null, null,
                new HashMap<Integer, GoogleSignInOptionsExtensionParcelable>(), null);
        ArrayList<Scope> gamesScopes = new ArrayList<>();
        gamesScopes.add(SCOPE_GAMES_LITE);
        DEFAULT_GAMES_SIGN_IN = new GoogleSignInOptions(3, gamesScopes, null, false, false, false, null, null,
                new HashMap<Integer, GoogleSignInOptionsExtensionParcelable>(), null);
    }

    private final int versionCode;
    private final ArrayList<Scope> scopes;
    private final Account account;
    private final boolean idTokenRequested;
    private final boolean serverAuthCodeRequested;
    private final boolean forceCodeForRefreshToken;
    private final String serverClientId;
    private final String hostedDomain;
    private final ArrayList<GoogleSignInOptionsExtensionParcelable> extensions;
    private final String logSessionId;

    public GoogleSignInOptions(int versionCode, ArrayList<Scope> scopes, Account account, boolean idTokenRequested,
            boolean serverAuthCodeRequested, boolean forceCodeForRefreshToken, String serverClientId,
            String hostedDomain, Map<Integer, GoogleSignInOptionsExtensionParcelable> extensions, String logSessionId) {
        this.versionCode = versionCode;
        this.scopes = scopes;
        this.account = account;
        this.idTokenRequested = idTokenRequested;
        this.serverAuthCodeRequested = serverAuthCodeRequested;
        this.forceCodeForRefreshToken = forceCodeForRefreshToken;
        this.serverClientId = serverClientId;
        this.hostedDomain = hostedDomain;
        this.extensions = new ArrayList<>(extensions.values());
        this.logSessionId = logSessionId;
    }

    /** Keys a list of extensions by their type; a null list gives an empty map. */
    public static Map<Integer, GoogleSignInOptionsExtensionParcelable> extensionsToMap(
            List<GoogleSignInOptionsExtensionParcelable> list) {
        HashMap<Integer, GoogleSignInOptionsExtensionParcelable> map = new HashMap<>();
        if (list == null) {
            return map;
        }
        for (GoogleSignInOptionsExtensionParcelable extension : list) {
            map.put(extension.getType(), extension);
        }
        return map;
    }

    public ArrayList<Scope> getScopes() {
        return new ArrayList<>(scopes);
    }

    public Account getAccount() {
        return account;
    }

    public boolean isIdTokenRequested() {
        return idTokenRequested;
    }

    public boolean isServerAuthCodeRequested() {
        return serverAuthCodeRequested;
    }

    public boolean isForceCodeForRefreshToken() {
        return forceCodeForRefreshToken;
    }

    public String getServerClientId() {
        return serverClientId;
    }

    public String getHostedDomain() {
        return hostedDomain;
    }

    public ArrayList<GoogleSignInOptionsExtensionParcelable> getExtensions() {
        return extensions;
    }

    public String getLogSessionId() {
        return logSessionId;
    }
}
