package app.quests.ui;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.internal.BasePendingResult;
import com.google.android.gms.games.Player;

import e.e.a.d.o.f0;

import java.util.ArrayList;
import java.util.Objects;

/**
 * First chain step after the player id lookup: loads the player for that id and passes itself on.
 */
public class AchievementIdListener implements e.e.a.d.o.e_2 {
    public final GoogleSignInAccount account;
    public final e.e.a.d.g.h_2 client;
    public final Context context;
    public final ArrayList achievementList;
    public final AchievementsPanel presenter;
    public final AchievementsPanel.QuestActionListener view;

    public AchievementIdListener(AchievementsPanel achievementsPanel, e.e.a.d.g.h_2 playersClient, Context context, AchievementsPanel.QuestActionListener questActionListener, ArrayList arrayList, GoogleSignInAccount googleSignInAccount) {
        this.presenter = achievementsPanel;
        this.client = playersClient;
        this.context = context;
        this.view = questActionListener;
        this.achievementList = arrayList;
        this.account = googleSignInAccount;
    }

    @Override
    public void onSuccess(Object result) {
        // The result is the player id string requested in AchievementsFragment.
        String playerId = (String) result;
        e.e.a.d.c.i.b_2 playersClient = this.client;
        Objects.requireNonNull(playersClient);
        e.e.a.d.g.g_2 players = e.e.a.d.g.c_2.i;
        e.e.a.d.c.i.c_2 apiClient = playersClient.h;
        Objects.requireNonNull((e.e.a.d.h.i.d_2) players);
        BasePendingResult pendingResult = apiClient.h(new e.e.a.d.h.i.e_2(apiClient, playerId, false));
        e.e.a.d.c.l.m.a<e.e.a.d.g.g_2.a, Player> resultConverter = e.e.a.d.g.h_2.l;
        e.e.a.d.g.l.k_2<e.e.a.d.g.g_2.a> statusChecker = e.e.a.d.g.h_2.k;
        e.e.a.d.o.h_2 taskSource = new e.e.a.d.o.h_2<>();
        pendingResult.d(new e.e.a.d.g.l.i_2(pendingResult, taskSource, resultConverter, statusChecker));
        f0 task = taskSource.a;
        // PlayerLoadedListener reads presenter, context, view, list and account from this object,
        // so all of them must be set.
        PlayerLoadedListener playerLoadedListener = new PlayerLoadedListener(this);
        Objects.requireNonNull(task);
        task.h(e.e.a.d.o.i_2.a, playerLoadedListener);
    }
}
