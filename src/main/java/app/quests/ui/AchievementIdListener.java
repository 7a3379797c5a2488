/*
 * Second step of the achievements load chain: it receives the current Play Games player id, asks
 * the PlayersClient for that player, and hands itself to a PlayerLoadedListener. That listener
 * reads this object's fields to start the achievement load. The fields carry state from
 * AchievementsFragment's sign-in callback to the later steps, so the same panel, context, list and
 * account reach the adapter.
 */
package app.quests.ui;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.games.AnnotatedData;
import com.google.android.gms.games.Player;

import com.google.android.gms.games.PlayersClient;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;

import java.util.ArrayList;
import java.util.Objects;

public class AchievementIdListener implements OnSuccessListener {
    public final GoogleSignInAccount account;
    public final PlayersClient client;
    public final Context context;
    public final ArrayList achievementList;
    public final AchievementsPanel presenter;
    public final AchievementsPanel.QuestActionListener view;

    public AchievementIdListener(AchievementsPanel achievementsPanel, PlayersClient playersClient, Context context, AchievementsPanel.QuestActionListener questActionListener, ArrayList arrayList, GoogleSignInAccount googleSignInAccount) {
        this.presenter = achievementsPanel;
        this.client = playersClient;
        this.context = context;
        this.view = questActionListener;
        this.achievementList = arrayList;
        this.account = googleSignInAccount;
    }

    @Override
    public void onSuccess(Object result) {
        String playerId = (String) result;
        PlayersClient playersClient = this.client;
        Objects.requireNonNull(playersClient);
        // The false argument is forceReload, so Play Games may answer from its cache.
        Task<AnnotatedData<Player>> task = playersClient.loadPlayer(playerId, false);
        PlayerLoadedListener playerLoadedListener = new PlayerLoadedListener(this);
        Objects.requireNonNull(task);
        // Runs the player callback on the main thread, because the chain ends by setting a
        // RecyclerView adapter.
        task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, playerLoadedListener);
    }
}
