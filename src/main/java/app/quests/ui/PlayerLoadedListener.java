/*
 * Third step of the achievements load chain: it receives the loaded Player from
 * AchievementIdListener's request, wraps it in a PlayerSummary, and starts loading the signed-in
 * account's achievements. It copies the panel, context, action listener, shared list and account
 * from the AchievementIdListener it was built with. It then passes them, together with the
 * summary, to AchievementsLoadedListener.
 */
package app.quests.ui;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.games.AchievementsClient;
import com.google.android.gms.games.AnnotatedData;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.Player;

import com.google.android.gms.games.achievement.AchievementBuffer;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;

import java.util.ArrayList;
import java.util.Objects;
import app.auth.util.SessionUtils;

public class PlayerLoadedListener implements OnSuccessListener {
    public final AchievementIdListener idListener;

    public PlayerLoadedListener(AchievementIdListener achievementIdListener) {
        this.idListener = achievementIdListener;
    }

    @Override
    public void onSuccess(Object result) {
        AnnotatedData annotatedData = (AnnotatedData) result;
        // A null result or a null player stops the chain here, so no achievements load and no
        // adapter is set.
        if (annotatedData != null) {
            Object data = annotatedData.get();
            if (data != null) {
                Player player = (Player) data;
                AchievementsPanel.PlayerSummary playerSummary = new AchievementsPanel.PlayerSummary(player);
                AchievementIdListener achievementIdListener = this.idListener;
                AchievementsPanel achievementsPanel = achievementIdListener.presenter;
                Context context = achievementIdListener.context;
                AchievementsPanel.QuestActionListener questActionListener = achievementIdListener.view;
                ArrayList arrayList = achievementIdListener.achievementList;
                GoogleSignInAccount googleSignInAccount = achievementIdListener.account;
                Objects.requireNonNull(achievementsPanel);
                // The account is checked with SessionUtils before Games builds a client from it.
                SessionUtils.checkNotNullWithMessage(googleSignInAccount, "GoogleSignInAccount must not be null");
                AchievementsClient achievementsClient = Games.getAchievementsClient(context, googleSignInAccount);
                // false is forceReload, which lets Play Games return cached achievement data.
                Task<AnnotatedData<AchievementBuffer>> task = achievementsClient.load(false);
                AchievementsLoadedListener achievementsLoadedListener = new AchievementsLoadedListener(achievementsPanel, context, arrayList, playerSummary, questActionListener);
                Objects.requireNonNull(task);
                // Main-thread delivery matters because AchievementsLoadedListener ends by setting
                // the RecyclerView adapter.
                task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, achievementsLoadedListener);
            }
        }
    }
}
