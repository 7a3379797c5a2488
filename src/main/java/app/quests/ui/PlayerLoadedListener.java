package app.quests.ui;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.internal.BasePendingResult;
import com.google.android.gms.games.Player;

import e.e.a.d.g.l.v;
import e.e.a.d.o.f0;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Second step of the chain: wraps the loaded player, then loads achievements and hands them to
 * AchievementsLoadedListener.
 */
public class PlayerLoadedListener implements e.e.a.d.o.e_2 {
    public final AchievementIdListener idListener;

    public PlayerLoadedListener(AchievementIdListener achievementIdListener) {
        this.idListener = achievementIdListener;
    }

    @Override
    public void onSuccess(Object result) {
        e.e.a.d.g.b_2 annotatedData = (e.e.a.d.g.b_2) result;
        // A null result or null data ends the chain silently, and the list is never shown.
        if (annotatedData != null) {
            Object data = annotatedData.a;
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
                e.e.a.d.c.i.a.g_2<v> clientKey = e.e.a.d.g.c_2.a;
                e.e.a.d.c.l.b_2.l(googleSignInAccount, "GoogleSignInAccount must not be null");
                // A new achievements client is built from the stored context and account instead
                // of being reused.
                e.e.a.d.c.i.b_2 achievementsClient = new e.e.a.d.g.a(context, e.e.a.d.g.c_2.c(googleSignInAccount));
                e.e.a.d.g.i.b_2 achievements = e.e.a.d.g.c_2.h;
                e.e.a.d.c.i.c_2 apiClient = achievementsClient.h;
                Objects.requireNonNull((e.e.a.d.h.i.o) achievements);
                BasePendingResult pendingResult = apiClient.h(new e.e.a.d.h.i.m(apiClient, false));
                e.e.a.d.c.l.m.a<e.e.a.d.g.i.b_2.a, e.e.a.d.g.i.a> resultConverter = e.e.a.d.g.a.k;
                e.e.a.d.o.h_2 taskSource = new e.e.a.d.o.h_2<>();
                pendingResult.d(new e.e.a.d.g.l.h_2(resultConverter, pendingResult, taskSource));
                f0 task = taskSource.a;
                // The player summary and the shared list travel on to the final step, which fills
                // the list and sets the adapter.
                AchievementsLoadedListener achievementsLoadedListener = new AchievementsLoadedListener(achievementsPanel, context, arrayList, playerSummary, questActionListener);
                Objects.requireNonNull(task);
                task.h(e.e.a.d.o.i_2.a, achievementsLoadedListener);
            }
        }
    }
}
