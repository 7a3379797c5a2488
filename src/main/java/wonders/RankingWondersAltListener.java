/*
 * Ranking button handler attached when the wonder has map coordinates. It disables the screen's
 * views and asks the ranking service to load this wonder's ranking. The callback is given the
 * ranking fragment class and the same wonder id, and the body matches RankingWondersListener.
 */
package wonders;

import android.view.View;

import app.ranking.RankingWondersFragment;
import app.wonders.RankingWondersCallback;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.ranking.RankingAsyncService;

public class RankingWondersAltListener implements View.OnClickListener {

    private final WonderDetailFragment fragment;

    public RankingWondersAltListener(WonderDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.disableRootView();
        fragment.disableLayout();
        AsyncServiceFactory.createAsyncService(RankingAsyncService.class,
                new RankingWondersCallback(fragment.controller,fragment.controller.callback,
                        RankingWondersFragment.class, fragment.currentWonder.getId()))
                .loadWonders(fragment.currentWonder.getId());
    }
}
