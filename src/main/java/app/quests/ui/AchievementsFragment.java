package app.quests.ui;

import android.util.Log;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import e.e.a.d.g.l.v;
import play.games.x;
import e.e.a.d.o.f0;

import java.util.ArrayList;
import java.util.Objects;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.quests.AchievementsEntity;

import l.a.a.a.r.a.quests.QuestRewardController;
import tabs.BaseTabFragment;

/**
 * Achievements tab. Its list is built only after the parent QuestsFragment2 reports a Google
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
        this.presenter = new AchievementsPanel();
        AchievementsPanel presenter2 = this.presenter;
        Objects.requireNonNull(presenter2);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.achievements_holder);
        presenter2.recyclerView = recyclerView;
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
        // The page index doubles as the category id.
        return this.pageIndex;
    }

    @Override
    public void refreshContent() {
        // Completion state goes to the parent before sign-in, so it is updated even when sign-in
        // fails.
        getSignInHost().updateCompleted(((AchievementsEntity) this.model).getAchievementItems());
        getSignInHost().runWhenSignedIn(new QuestsFragment2.SignInCallback() {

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
                achievementsPanel.achievements = achievementsFragment.model;
                ArrayList arrayList = new ArrayList<>();
                // Without an activity or an account, the list stays empty and no adapter is set.
                if (activity != null && googleSignInAccount != null) {
                    e.e.a.d.c.i.a.g_2<v> clientKey = e.e.a.d.g.c_2.a;
                    e.e.a.d.c.l.b_2.l(googleSignInAccount, "GoogleSignInAccount must not be null");
                    e.e.a.d.g.h_2 playersClient = new e.e.a.d.g.h_2(activity, e.e.a.d.g.c_2.c(googleSignInAccount));
                    // This starts a chain: the player id, then the player, then the achievements.
                    // Each listener starts the next one, and the last one fills this list and sets
                    // the adapter.
                    e.e.a.d.o.g_2 task = playersClient.c(0, new x());
                    AchievementIdListener achievementIdListener = new AchievementIdListener(achievementsPanel, playersClient, activity, achievementsFragment, arrayList, googleSignInAccount);
                    f0 f0Var = (f0) task;
                    Objects.requireNonNull(f0Var);
                    f0Var.h(e.e.a.d.o.i_2.a, achievementIdListener);
                }
            }
        });
    }

    public final QuestsFragment2 getSignInHost() {
        // Throws ClassCastException unless the parent fragment is a QuestsFragment2.
        return (QuestsFragment2) getParentFragment();
    }
}
