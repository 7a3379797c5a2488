/*
 * Click handler for a name in a special-event ranking row. It takes the row's user id and asks the
 * world-boss service to load that player's data. The answer goes to a SpecialEventUserCallback
 * built from the ranking fragment's controller and that controller's callback.
 */
package specialevent;

import android.view.View;

import org.pelrirel.android.v6.mvc.entity.events.SpecialEventEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.worldboss.WorldBossAsyncService;

import l.a.a.a.r.a.events.SpecialEventHost;
import l.a.a.a.r.a.events.SpecialEventUserCallback;

public class PlayerProfileClickListener implements View.OnClickListener {

    public final SpecialEventRankingFragment.RankingAdapter rankingAdapter;
    public final SpecialEventEntity.UserItem userItem;

    public PlayerProfileClickListener(SpecialEventRankingFragment.RankingAdapter adapter,
                               SpecialEventEntity.UserItem userItem) {
        rankingAdapter = adapter;
        this.userItem = userItem;
    }

    @Override
    public void onClick(View view) {
        String userId = userItem.getUserId();
        SpecialEventHost controller = rankingAdapter.outer.controller;
        // The id string must hold a decimal integer; otherwise Integer.parseInt throws
        // NumberFormatException before any request is made.
        int userIdIntId = Integer.parseInt(userId);
        WorldBossAsyncService asyncService = AsyncServiceFactory.
                createAsyncService(WorldBossAsyncService.class, new SpecialEventUserCallback(controller, controller.callback, userIdIntId));
        asyncService.loadPlayerData(userIdIntId);
    }
}
