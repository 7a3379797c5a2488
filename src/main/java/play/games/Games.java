/*
 * Central registry for the Games API. It holds the client key, the scopes, the deprecated Api
 * handle, the legacy achievements, players and stats implementations, and two client builders that
 * differ only in the scope they imply. The factory methods turn a GoogleSignInAccount into a
 * GamesOptions and hand it to a GamesClient or an ActivityGamesClient. GamesOptions is the
 * settings object that GamesClientBuilder.buildClient passes to GamesClientImpl, and buildClient
 * substitutes account-less defaults when no options are given. Static fields are set in
 * declaration order before the static block runs, so later fields can read earlier ones.
 */
package play.games;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.games.achievement.Achievements;
import com.google.android.gms.games.internal.GamesClientImpl;
import com.google.android.gms.games.stats.Stats;
import com.google.android.gms.games.internal.api.AchievementsImpl;
import com.google.android.gms.games.internal.api.PlayersImpl;
import com.google.android.gms.games.internal.api.StatsImpl;

import java.util.ArrayList;

/**
 * Wrapper class for APIs in the Games package.
 */
public final class Games {
    /**
     * GAMES_API and every GamesApiCall refer to this one key instance, which ties calls to the
     * GamesClientImpl built for that Api.
     */
    public static final Api.ClientKey<GamesClientImpl> CLIENT_KEY = new Api.ClientKey<>();
    /**
     * Builder implying GAMES_SCOPE; GAMES_API below is built from it.
     */
    public static final Api.AbstractClientBuilder<GamesClientImpl, GamesOptions> GAMES_CLIENT_BUILDER = new GamesScopeProvider();
    /**
     * Builder implying FIRST_PARTY_SCOPE; the static block checks that it is non-null.
     */
    public static final Api.AbstractClientBuilder<GamesClientImpl, GamesOptions> FIRST_PARTY_CLIENT_BUILDER = new FirstPartyScopeProvider();
    public static final Scope GAMES_SCOPE = new Scope("https://www.googleapis.com/auth/games");
    public static final Scope GAMES_LITE_SCOPE = new Scope("https://www.googleapis.com/auth/games_lite");
    /**
     * Declared after CLIENT_KEY and GAMES_CLIENT_BUILDER because static fields initialize in
     * textual order; placed above them, it would receive null for both.
     */
    @Deprecated
    public static final Api<GamesOptions> GAMES_API = new Api<>("Games.API", Games.GAMES_CLIENT_BUILDER, Games.CLIENT_KEY);
    public static final Scope FIRST_PARTY_SCOPE = new Scope("https://www.googleapis.com/auth/games.firstparty");
    /**
     * These legacy singletons have no initializer here and are assigned exactly once in the static
     * block.
     */
    @Deprecated
    public static final Achievements ACHIEVEMENTS_API;
    @Deprecated
    public static final GamesPlayerResults PLAYERS_API;
    @Deprecated
    public static final Stats STATS_API;

    static {
        // Runs after every field initializer above, so these checks see the built values; each
        // check throws a NullPointerException with its message if the value is null.
        Preconditions.checkNotNull(FIRST_PARTY_CLIENT_BUILDER, "Cannot construct an Api with a null ClientBuilder");
        Preconditions.checkNotNull(CLIENT_KEY, "Cannot construct an Api with a null ClientKey");
        ACHIEVEMENTS_API = new AchievementsImpl();
        PLAYERS_API = new PlayersImpl();
        STATS_API = new StatsImpl();
    }

    /**
     * Only the account is null-checked; the options always come from createOptions, so the client
     * carries that account.
     */
    public static GamesClient createGamesClient(@NonNull Activity activity, @NonNull GoogleSignInAccount googleSignInAccount) {
        Preconditions.checkNotNull(googleSignInAccount, "GoogleSignInAccount must not be null");
        return new GamesClient(activity, createOptions(googleSignInAccount));
    }

    /**
     * Same as createGamesClient, but yields an ActivityGamesClient.
     */
    public static ActivityGamesClient createActivityGamesClient(@NonNull Activity activity, @NonNull GoogleSignInAccount googleSignInAccount) {
        Preconditions.checkNotNull(googleSignInAccount, "GoogleSignInAccount must not be null");
        return new ActivityGamesClient(activity, createOptions(googleSignInAccount));
    }

    public static GamesOptions createOptions(@NonNull GoogleSignInAccount googleSignInAccount) {
        // A fresh empty list on each call, so options objects made here never share a mutable
        // scope list.
        ArrayList extraScopes = new ArrayList<>();
        // Matches the buildClient fallback except in sdkVersion and in the account, which is set
        // here; accountName, sessionId and the trailing builder argument are null.
        return new GamesOptions(false, true, 17, false, 1052947, null, extraScopes, false, false, false, googleSignInAccount, null, null);
    }

    /**
     * Base for pending-result calls: passing CLIENT_KEY binds each call to the GamesClientImpl
     * that the supplied GoogleApiClient registered under that key.
     */
    public abstract static class GamesApiCall<T extends Result> extends BaseImplementation.ApiMethodImpl<T, GamesClientImpl> {
        public GamesApiCall(GoogleApiClient apiClientHandler) {
            super(Games.CLIENT_KEY, apiClientHandler);
        }
    }

    /**
     * Shared builder for both scope providers; subclasses override only getImpliedScopes.
     */
    public static class GamesClientBuilder extends Api.AbstractClientBuilder {
        public GamesClientBuilder(GamesScopeProvider gamesScopeProvider) {
        }

        @Override
        public Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object apiOptions,
                GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener failureListener) {
            GamesOptions gamesOptions = (GamesOptions) apiOptions;
            // With no options supplied, a default GamesOptions without an account is built, so
            // getGoogleSignInAccount on it returns null.
            if (gamesOptions == null) {
                ArrayList extraScopes = new ArrayList<>();
                gamesOptions = new GamesOptions(false, true, 17, false, 4368, null, extraScopes, false, false, false, null, null, null);
            }
            return new GamesClientImpl(context, looper, clientSettings, gamesOptions, connectionCallbacks, failureListener);
        }

        @Override
        public int getPriority() {
            return 1;
        }
    }

    /**
     * Connection settings held in final fields; equals and hashCode cover all twelve of them, so
     * two options built from equal arguments compare equal and hash alike.
     */
    public static final class GamesOptions implements Api.ApiOptions.HasGoogleSignInAccountOptions, Api.ApiOptions {
        public final boolean signInOption;
        public final boolean showConnectingPopup;
        public final int popupGravity;
        public final boolean allowUnknownLicense;
        public final int sdkVersion;
        public final String accountName;
        public final ArrayList<String> extraScopes;
        public final boolean enablePlayerSearch;
        public final boolean enableTurnBased;
        public final boolean enableMultiplayer;
        public final GoogleSignInAccount account;
        public final String sessionId;

        public GamesOptions(boolean signInOption, boolean showConnectingPopup, int popupGravity, boolean allowUnknownLicense,
                             int sdkVersion, String accountName, ArrayList extraScopes, boolean enablePlayerSearch,
                             boolean enableTurnBased, boolean enableMultiplayer, GoogleSignInAccount account, String sessionId,
                             GamesScopeProvider gamesScopeProvider) {
            this.signInOption = signInOption;
            this.showConnectingPopup = showConnectingPopup;
            this.popupGravity = popupGravity;
            this.allowUnknownLicense = allowUnknownLicense;
            this.sdkVersion = sdkVersion;
            this.accountName = accountName;
            // The caller's list reference is stored as is; equals and hashCode dereference it
            // without a null check, so it must be non-null.
            this.extraScopes = extraScopes;
            this.enablePlayerSearch = enablePlayerSearch;
            this.enableTurnBased = enableTurnBased;
            this.enableMultiplayer = enableMultiplayer;
            this.account = account;
            this.sessionId = sessionId;
        }

        /**
         * Returns null for the default options that buildClient creates.
         */
        @Override
        public final GoogleSignInAccount getGoogleSignInAccount() {
            return this.account;
        }

        @Override
        public final boolean equals(Object o) {
            // Identity shortcut before the field-by-field comparison.
            if (o == this) {
                return true;
            }
            if (!(o instanceof GamesOptions)) {
                return false;
            }
            GamesOptions gamesOptions = (GamesOptions) o;
            // Primitives compare by value, and accountName and account use null-aware equals.
            // sessionId goes through TextUtils.equals, which treats two nulls as equal.
            // extraScopes uses list equality, so both the elements and their order must match.
            return this.signInOption == gamesOptions.signInOption && this.showConnectingPopup == gamesOptions.showConnectingPopup && this.popupGravity == gamesOptions.popupGravity && this.allowUnknownLicense == gamesOptions.allowUnknownLicense && this.sdkVersion == gamesOptions.sdkVersion && ((this.accountName != null ? this.accountName.equals(gamesOptions.accountName) : gamesOptions.accountName == null) && this.extraScopes.equals(gamesOptions.extraScopes) && this.enablePlayerSearch == gamesOptions.enablePlayerSearch && this.enableTurnBased == gamesOptions.enableTurnBased && this.enableMultiplayer == gamesOptions.enableMultiplayer && ((this.account != null ? this.account.equals(gamesOptions.account) : gamesOptions.account == null) && TextUtils.equals(this.sessionId, gamesOptions.sessionId)));
        }

        @Override
        public final int hashCode() {
            int hashCode;
            int sessionIdHash = 0;
            // A 31-multiplier chain seeded with 527, which is 17 * 31. For example, signInOption
            // false and showConnectingPopup true give 527 * 31 + 1 = 16338 before the next * 31.
            // Int overflow wraps silently, which does not matter for hashing.
            int partialHash = ((((((((((this.signInOption ? 1 : 0) + 527) * 31) + (this.showConnectingPopup ? 1 : 0)) * 31) + this.popupGravity) * 31) + (this.allowUnknownLicense ? 1 : 0)) * 31) + this.sdkVersion) * 31;
            if (this.accountName != null) {
                hashCode = this.accountName.hashCode();
            } else {
                hashCode = 0;
            }
            hashCode = ((((((((((hashCode + partialHash) * 31) + this.extraScopes.hashCode()) * 31) + (this.enablePlayerSearch ? 1 : 0)) * 31) + (this.enableTurnBased ? 1 : 0)) * 31) + (this.enableMultiplayer ? 1 : 0)) * 31);
            // A null account or null sessionId contributes 0, consistent with equals treating two
            // nulls as equal.
            if (this.account != null) {
                partialHash = this.account.hashCode();
            } else {
                partialHash = 0;
            }
            partialHash = (hashCode + partialHash) * 31;
            if (this.sessionId != null) {
                sessionIdHash = this.sessionId.hashCode();
            }
            return sessionIdHash + partialHash;
        }
    }
}
