/*
 * Achievements tab fragment: it sets up an empty vertical list, and on each refresh it reports the
 * model's achievement items to the parent tabs fragment and asks it to sign in. After a successful
 * sign-in it starts a chain of Play Games tasks through AchievementIdListener,
 * PlayerLoadedListener and AchievementsLoadedListener: first the current player id, then the
 * player, then the achievements. The chain ends by setting the adapter on the panel's
 * RecyclerView. initUi must run before refreshContent, since the chain reads the panel and its
 * recycler view.
 */
package app.quests.ui;

import android.util.Log;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import com.google.android.gms.games.Games;
import com.google.android.gms.games.PlayersClient;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;

import java.util.ArrayList;
import java.util.Objects;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.quests.AchievementsEntity;

import l.a.a.a.r.a.quests.QuestRewardController;
import tabs.BaseTabFragment;
import app.auth.util.SessionUtils;

/**
 * Achievements tab. Its list is built only after the parent QuestsTabsFragment reports a Google
 * sign-in.
 */
public class AchievementsFragment extends BaseTabFragment<AchievementsEntity, QuestRewardController> implements AchievementsPanel.QuestActionListener, QuestCategory {
    public AchievementsPanel presenter;
    public int pageIndex;

    @Override
    public int getLayoutId() {
        return R.layout.quest_achievents_layout;
    }

    @Override
    public void initUi(View view) {
        // A fresh panel is made on each initUi call, and only its recyclerView is set here. The
        // achievements model is attached after sign-in, and the adapter is set when the
        // achievements load.
        this.presenter = new AchievementsPanel();
        AchievementsPanel panel = this.presenter;
        Objects.requireNonNull(panel);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.achievements_holder);
        panel.recyclerView = recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
    }

    @Override
    public boolean canGoBack() {
        return false;
    }

    @Override
    public boolean shouldUseDefaultTransition() {
        return false;
    }

    @Override
    public int getCategoryId() {
        return this.pageIndex;
    }

    @Override
    public void refreshContent() {
        // The host gets the item map before sign-in starts, so this runs even if sign-in later
        // fails.
        getSignInHost().updateCompleted(this.model.getAchievementItems());
        getSignInHost().startSignIn(new QuestsTabsFragment.SignInCallback() {

            @Override
            public void onSignInFailed() {
                Log.d("TESTA", "onSignInFailure");
            }

            @Override
            public void onSignInSuccess(GoogleSignInAccount googleSignInAccount) {
                Log.d("TESTA", "onSignInDone");
                AchievementsPanel achievementsPanel = AchievementsFragment.this.presenter;
                FragmentActivity activity = AchievementsFragment.this.getActivity();
                AchievementsFragment achievementsFragment = AchievementsFragment.this;
                // Set before any task starts, because AchievementsLoadedListener reads the items
                // from panel.achievements.
                achievementsPanel.achievements = achievementsFragment.model;
                // A new list is made on each sign-in success and shared by every listener in the
                // chain. Only AchievementsLoadedListener fills it, so repeated refreshes do not
                // pile rows into one list.
                ArrayList arrayList = new ArrayList<>();
                // getActivity() is null once the fragment is detached; in that case, or with no
                // account, nothing is loaded.
                if (activity != null && googleSignInAccount != null) {
                    SessionUtils.checkNotNullWithMessage(googleSignInAccount, "GoogleSignInAccount must not be null");
                    PlayersClient playersClient = Games.getPlayersClient(activity, googleSignInAccount);
                    Task task = playersClient.getCurrentPlayerId();
                    AchievementIdListener achievementIdListener = new AchievementIdListener(achievementsPanel, playersClient, activity, achievementsFragment, arrayList, googleSignInAccount);
                    Task f0Var = task;
                    Objects.requireNonNull(f0Var);
                    f0Var.addOnSuccessListener(TaskExecutors.MAIN_THREAD, achievementIdListener);
                }
            }
        });
    }

    public final QuestsTabsFragment getSignInHost() {
        // Throws ClassCastException unless the parent fragment is a QuestsTabsFragment.
        return (QuestsTabsFragment) getParentFragment();
    }
}
