/*
 * On click, opens the ticket's player through RankingAsyncService, with a UserTicketCallback built
 * from the fragment's HelpTicketController, its callback and the player id receiving the result.
 */
package app.help.ui;

import android.view.View;

import app.service.help.HelpTicketController;
import app.service.help.UserTicketCallback;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.ranking.RankingAsyncService;

public class OpenPlayerClickListener implements View.OnClickListener {

    public final ViewTicketFragment fragment;
    public final String playerId;

    public OpenPlayerClickListener(ViewTicketFragment fragment, String playerId) {
        this.fragment = fragment;
        this.playerId = playerId;
    }

    @Override
    public void onClick(View v) {
        HelpTicketController controller = (HelpTicketController) fragment.controller;
        // The id is stored as a string, so parseInt throws NumberFormatException on a non-numeric
        // id before the service is created.
        int id = Integer.parseInt(playerId);
        RankingAsyncService service = AsyncServiceFactory.createAsyncService(RankingAsyncService.class, new UserTicketCallback(controller, controller.callback, id));
        service.openPlayer(id);
    }
}
