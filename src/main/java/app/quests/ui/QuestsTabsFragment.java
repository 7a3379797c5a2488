/*
 * Hosts the quest tab pages and the Play Games sign-in they use. createTabAdapter builds six quest
 * pages, plus a seventh achievements page on supported stores. refreshContent hides, selects and
 * styles tab buttons from the QuestsEntity model, and on its first run may swap the model for an
 * AchievementsEntity. Sign-in keeps one pending SignInCallback: startSignIn stores it, and then
 * the silent sign-in in onViewVisible, a Games account check, or the interactive result in
 * onActivityResult reports success or failure and clears it. getAchievementNames lazily parses a
 * JSON map that updateCompleted uses to collect completed quest ids.
 */
package app.quests.ui;

import android.accounts.Account;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import app.animation.flash.AppUtils;
import app.tutorial.ui.TutorialUtils;
import app.ui.controller.ViewController;
import tabs.TabContent;
import tabs.TabHostFragment;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.auth.api.signin.internal.GoogleSignInOptionsExtensionParcelable;
import com.google.android.gms.auth.api.signin.internal.Storage;
import com.google.android.gms.common.api.Scope;

import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Executor;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.config.ReleaseConfigurations;
import org.pelrirel.android.v6.mvc.entity.quests.AchievementsEntity;
import org.pelrirel.android.v6.mvc.entity.quests.QuestsEntity;

public class QuestsTabsFragment extends TabHostFragment {

    /**
     * Cache of the map parsed from R.string.map_achivements; it stays null until
     * getAchievementNames first runs.
     */
    public HashMap<String, String> achievementNames;

    public static final int DEFAULT_INDEX = 0;

    public List<TabContent<? extends Serializable, ? extends ViewController>> selectors;

    /**
     * Pending receiver for a sign-in result; each path that reports to it sets it back to null, so
     * a stored callback fires at most once.
     */
    public SignInCallback signInCallback;
    /**
     * Ids gathered by updateCompleted; created on first use and never holds duplicates.
     */
    public List<Integer> completedQuestIds;

    public int hintQuestId;

    /**
     * Despite its name, holds the 1-based number of the selected tab, where 7 is the achievements
     * page.
     */
    public int questCount;

    /**
     * False until the first refreshContent with a QuestsEntity model, which sets the initial tab
     * and styles.
     */
    public boolean initialized;

    public static int getQuestCount() {
        // The seventh page, achievements, exists only on supported stores.
        return TutorialUtils.isSupportedStore() ? 7 : 6;
    }

    public static boolean isMbcPromoActive(QuestsEntity.QuestsList questList) {

        if (questList != null &&
                TutorialUtils.isSupportedStore()) {

            // True only with a non-null list on a supported store, no completed tabs (null or
            // empty), and when the two store constants compare equal.
            return (questList.getCompletedQuestsTabs() == null || questList.getCompletedQuestsTabs().length == 0) &&
                    ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC.equals(ReleaseConfigurations.Store.KINGDOMS);
        }
        return false;
    }

    @Override
    public void initUi(View view) {
        super.initUi(view);

        Bundle params = this.params;
        if (params != null) {
            // Bundle.getInt returns 0 when the key is missing.
            hintQuestId = params.getInt("hint_quest_id");
        }
    }

    @Override
    public void refreshContent() {
        super.refreshContent();

        if (model instanceof QuestsEntity) {
            QuestsEntity questsEntity = (QuestsEntity) model;
            QuestsEntity.QuestsList list = questsEntity.getQuestsList();
            Integer tabs[] = list.getAvailableTabs();

            if (tabs != null) {
                ArrayList<Integer> available = new ArrayList<>(Arrays.asList(tabs));
                // Tab numbers are 1-based and child indexes 0-based: with available [1, 2, 4] and
                // 6 tabs, children 2, 4 and 5 are hidden.
                for (int i = 1; i <= getQuestCount(); i++) {
                    if (tabBar.getChildAt(i - 1) != null && !available.contains(i)) {
                        tabBar.getChildAt(i - 1).setVisibility(View.GONE);
                    }
                }
            } else if (list.isAreQuestsCompleted()) {
                // Hides every tab button except the last two children.
                for (int j = 0; j < tabBar.getChildCount() - 2; j++) {
                    tabBar.getChildAt(j).setVisibility(View.GONE);
                }

            }

            if (TutorialUtils.isSupportedStore()) {
                // Forces the last child, the achievements tab, to be visible on supported stores.
                tabBar.getChildAt(tabBar.getChildCount() - 1).setVisibility(View.VISIBLE);
            }

            // After the first run, follows a change of the model's active tab; onItemSelected
            // takes the 0-based page index.
            if (questCount != list.getActiveTab() && initialized) {
                questCount = list.getActiveTab();
                onItemSelected(questCount - 1, model);
            }

            boolean achievementsFlipped = false;

            if (!initialized) {

                initialized = true;

                achievementsFlipped = isMbcPromoActive(questsEntity.getQuestsList());

                // With the promo active the view opens on page 7, achievements, instead of the
                // model's active tab.
                questCount = achievementsFlipped ? 7 : list.getActiveTab();

                updateTabStyles(questCount - 1);
            }

            // Marks each tab that is both available and completed as selected, using child
            // openedTab - 1.
            if (tabs != null) {

                Integer openedTabs[] = list.getCompletedQuestsTabs();
                for (int tab : tabs) {
                    if (openedTabs != null) {
                        for (int openedTab : openedTabs) {
                            if (tab == openedTab) {
                                tabBar.getChildAt(openedTab - 1).setSelected(true);
                            }
                        }
                    }
                }
            } else if (questCount != 7) {
                // getQuestCount() - 2 is the second-to-last tab index: 5 on supported stores and 4
                // otherwise.
                updateTabStyles(getQuestCount() - 2);
            }

            updateCompleted(questsEntity.getAchievementItems());

            // achievementsFlipped is true only on the first run, so the swap to an
            // AchievementsEntity holding the same achievement items happens at most once, and the
            // base refresh runs again with it.
            if (questCount == 7 && achievementsFlipped) {

                AchievementsEntity achievementsEntity = new AchievementsEntity();
                achievementsEntity.setAchievementItems(questsEntity.getAchievementItems());

                this.model = achievementsEntity;

                super.refreshContent();
            }
        }
    }

    @Override
    public TabAdapter createTabAdapter() {
        final int pageCount = getQuestCount();
        selectors = new ArrayList<>();

        // Page numbers run from 1 to pageCount; only number 7 becomes the achievements page, and
        // it exists only when pageCount is 7.
        for (int i = 1; i <= pageCount; i++) {
            if (i == 7) {
                AchievementsFragment fragment = new AchievementsFragment();
                fragment.pageIndex = i;
                selectors.add(fragment);
            } else {
                QuestsFragment fragment = new QuestsFragment();
                fragment.sectionIndex = i;
                selectors.add(fragment);
            }
        }

        return new TabAdapter(selectors) {
            @Override
            public View createTabView(TabContent<? extends Serializable, ? extends ViewController> item) {
                int resId;
                // Each page must implement QuestCategory or this cast throws; ids 1 to 6 get their
                // own icons.
                switch (((QuestCategory) item).getCategoryId()) {
                    case 1:
                        resId = R.drawable.quests_medal_selector;
                        break;
                    case 2:
                        resId = R.drawable.quests_shield_selector;
                        break;
                    case 3:
                        resId = R.drawable.quests_hammer_selector;
                        break;
                    case 4:
                        resId = R.drawable.quests_throne_selector;
                        break;
                    case 5:
                        resId = R.drawable.quests_friends_selector;
                        break;
                    case 6:
                        resId = R.drawable.quests_diamond_selector;
                        break;
                    default:
                        // Any other id, such as the achievements page's, gets the global icon.
                        resId = R.drawable.quests_global_selector;
                        break;
                }

                return QuestsTabsFragment.this.createIconTabButton(null, resId);
            }
        };
    }

    @Override
    public boolean isReversed() {
        return false;
    }

    @Override
    public String getTitle() {
        return getStringRes(R.string.quests_title);
    }

    public HashMap<String, String> getAchievementNames() {
        // Parses the JSON once through the cached helper and reuses the map on every later call.
        if (achievementNames == null) {
            String achievements = getString(R.string.map_achivements);
            achievementNames = (HashMap<String, String>) AppUtils.getCachedHelper()
                    .fromJson(achievements, new com.google.gson.reflect.TypeToken<HashMap<String, String>>() {
                    }.getType());
        }

        return achievementNames;
    }

    /**
     * Rebuilds the default games sign-in options field by field, keeping account, token, server
     * and extension settings and changing only the scope set.
     */
    public final GoogleSignInClient createSignInClient(Activity activity) {
        GoogleSignInOptions opts = GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN;
        HashSet<Scope> scopes = new HashSet<>();
        Map<Integer, GoogleSignInOptionsExtensionParcelable> maps = new HashMap<>();
        Objects.requireNonNull(opts, "null reference");

        scopes = new HashSet<>(opts.getScopes());
        boolean serverAuthCodeRequested = opts.isServerAuthCodeRequested();
        boolean forceCodeForRefreshToken = opts.isForceCodeForRefreshToken();
        boolean requestIdToken = opts.isIdTokenRequested();
        String serverClientId = opts.getServerClientId();
        Account account = opts.getAccount();
        String hostedDomain = opts.getHostedDomain();
        Map<Integer, GoogleSignInOptionsExtensionParcelable> extMap = GoogleSignInOptions.extensionsToMap(opts.getExtensions());
        String logId = opts.getLogSessionId();
        // Adds the games-lite scope; requestedScopes is empty, so the addAll after it adds
        // nothing.
        scopes.add(Games.SCOPE_GAMES_LITE);
        Scope[] requestedScopes = new Scope[0];
        scopes.addAll(Arrays.asList(requestedScopes));


        // When both the games and the games-lite scope are present, games-lite is dropped.
        if (scopes.contains(GoogleSignInOptions.SCOPE_GAMES)) {
            Scope scope = GoogleSignInOptions.SCOPE_GAMES_LITE;
            if (scopes.contains(scope)) {
                scopes.remove(scope);
            }
        }

        // The openid scope is added when an ID token is requested and either no account is set or other scopes
        // exist.
        if (requestIdToken && (account == null || !scopes.isEmpty())) {
            scopes.add(GoogleSignInOptions.SCOPE_OPENID);
        }

        GoogleSignInOptions options = new GoogleSignInOptions(3, new ArrayList<>(scopes), account, requestIdToken, serverAuthCodeRequested, forceCodeForRefreshToken, serverClientId, hostedDomain, extMap, logId);
        GoogleSignInClient client = GoogleSignIn.getClient(activity, options);
        return client;
    }

    @Override
    public void onViewVisible() {
        super.onViewVisible();

        // Silent sign-in runs only on supported stores and only while the fragment has an
        // activity.
        if (TutorialUtils.isSupportedStore()) {

            final FragmentActivity activity = getActivity();
            if (activity != null) {

                GoogleSignInClient signInClient = createSignInClient(activity);

                signInClient.silentSignIn().addOnCompleteListener(activity, new OnCompleteListener<GoogleSignInAccount>() {
                    @Override
                    public void onComplete(@NonNull Task<GoogleSignInAccount> task) {
                        // A successful task with an account sets up popups and reports success; a
                        // failure or a null account reports failure to any pending callback.
                        if (task.isSuccessful()) {
                            GoogleSignInAccount account = task.getResult();
                            if (account != null) {
                                onAccountReady(account);

                                if (signInCallback != null) {
                                    signInCallback.onSignInSuccess(account);
                                    signInCallback = null;
                                }
                                return;
                            }
                        }

                        if (signInCallback != null) {
                            signInCallback.onSignInFailed();
                            signInCallback = null;
                        }
                    }
                });
            }
        }
    }

    public void startSignIn(SignInCallback callback) {

        // Stored before the activity check, so with no activity the callback stays pending until a
        // later sign-in result or onDestroyView.
        signInCallback = callback;

        final Activity activity = getActivity();
        if (activity != null) {

            Storage clientSingleton = Storage.getInstance(activity);
            final GoogleSignInAccount signedInAccount;
            // Reads the saved default account while holding the Storage instance's lock.
            synchronized (clientSingleton) {
                signedInAccount = clientSingleton.getSavedDefaultGoogleSignInAccount();
            }

            if (signedInAccount != null) {
                // A cached account is checked by asking the Games client for the current account
                // name; success reports that cached account.
                Task task = Games.getGamesClient(activity, signedInAccount).getCurrentAccountName();

                OnSuccessListener successListener = new OnSuccessListener() {
                    @Override
                    public void onSuccess(Object playerId) {
                        if (signInCallback != null) {
                            signInCallback.onSignInSuccess(signedInAccount);
                            signInCallback = null;
                        }
                    }
                };

                // Listeners are registered on the main thread and bound to the activity's lifecycle
                Task taskImpl = task;
                Objects.requireNonNull(taskImpl);
                taskImpl.addOnSuccessListener(activity, successListener);

                OnFailureListener failureListener = new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception exception) {
                        exception.printStackTrace();

                        try {
                            // On failure it falls back to the interactive sign-in screen; request
                            // code 9001 is the one onActivityResult handles, and
                            // IllegalStateException from an unattached fragment is only logged.
                            startActivityForResult(createSignInClient(activity).getSignInIntent(), 9001);
                        } catch (IllegalStateException e) {
                            e.printStackTrace();
                        }
                    }
                };
                taskImpl.addOnFailureListener(activity, failureListener);
            } else {
                try {
                    // With no saved account, sign-in goes straight to the interactive screen.
                    startActivityForResult(createSignInClient(activity).getSignInIntent(), 9001);
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Centres Games popups at the top and anchors them to the activity's decor view; it does
     * nothing without an account or an activity.
     */
    public final void onAccountReady(GoogleSignInAccount account) {
        Activity activity = getActivity();
        if (account != null && activity != null) {
            GamesClient client = Games.getGamesClient(activity, account);
            client.setGravityForPopups(Gravity.CENTER_HORIZONTAL | Gravity.TOP);

            View contentView = activity.getWindow().getDecorView();
            client.setViewForPopups(contentView);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 9001:
                // Only an OK result with a successful status and a non-null account counts as
                // success; every other outcome falls through to the failure report.
                if (resultCode == Activity.RESULT_OK) {
                    GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
                    if (result.getStatus().isSuccess()) {
                        GoogleSignInAccount account = result.getSignInAccount();
                        if (account != null) {

                            onAccountReady(account);

                            if (signInCallback != null) {
                                signInCallback.onSignInSuccess(account);
                                signInCallback = null;
                            }
                            return;
                        }
                    }
                }

                if (signInCallback != null) {
                    signInCallback.onSignInFailed();
                    signInCallback = null;
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // Drops the pending callback so no later sign-in result reaches a fragment whose view is
        // gone.
        if (signInCallback != null) {
            signInCallback = null;
        }

        super.onDestroyView();
    }

    public void updateCompleted(HashMap<String, AchievementsEntity.AchievementItem> completed) {

        if (completedQuestIds == null) {
            completedQuestIds = new LinkedList<>();
        }

        if (completed != null) {
            // Keeps only the map values that appear as keys in completed; a value of "12" present
            // there adds id 12 once.
            for (Map.Entry<String, String> entry : getAchievementNames().entrySet()) {
                String value = entry.getValue();
                if (completed.containsKey(value)) {
                    // Integer.parseInt throws NumberFormatException if a matched value is not a
                    // decimal integer.
                    int id = Integer.parseInt(value);
                    if (!completedQuestIds.contains(id)) {
                        completedQuestIds.add(id);
                    }
                }
            }
        }
    }

    /**
     * Receives the outcome of one sign-in attempt; exactly one of the two methods is called before
     * the callback is cleared.
     */
    public interface SignInCallback {

        void onSignInSuccess(GoogleSignInAccount account);

        void onSignInFailed();
    }
}
