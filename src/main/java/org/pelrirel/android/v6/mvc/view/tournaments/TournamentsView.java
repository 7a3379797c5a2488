/*
 * Shows tournaments in one list fragment: applyParams and onExpired request the tournament list,
 * loadItems flattens the loaded TournamentsEntity into rows, and the bind and view-type methods
 * render them. Section headers are TitleRow instances mixed into the same Tournament array, which
 * is why several methods check for them before treating a row as a real tournament. Selecting a
 * live tournament requests its progress instead. Every request casts controller to
 * HoldingsController, so any other controller type makes these casts throw ClassCastException, and
 * each request first disables the layout and root view.
 */
package org.pelrirel.android.v6.mvc.view.tournaments;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.tournament.callbacks.TournamentsCallback;
import app.tournament.callbacks.TournamentTypeCallback;
import app.tournament.callbacks.HoldingsController;
import app.ui.list.BaseEntityListFragment;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.tournaments.TournamentsEntity;
import org.pelrirel.android.v6.mvc.entity.tournaments.TournamentsEntity.Tournament;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.tournaments.TournamentsService;
import app.animation.flash.AppUtils;

public class TournamentsView extends BaseEntityListFragment {
    @Override
    public void applyParams(Bundle savePoint) {
        super.applyParams(savePoint);
        disableLayout();
        disableRootView();

        // No rows are built here; loadItems reads them from model.
        AsyncServiceFactory.createAsyncService(TournamentsService.class,
                new TournamentsCallback((HoldingsController) controller, ((HoldingsController) controller).callback)).loadTournaments();
    }

    @Override
    public String getTitle() {
        return getString(R.string.tournaments_title);
    }

    @Override
    public long getItemId(Object item) {
        // The remaining time doubles as the row id, so two rows with equal time left share an id.
        return ((Tournament) item).getTimeLeft();
    }

    @Override
    public boolean isItemSelectable(Object item) {
        // A tournament with 0 or negative time left cannot be selected.
        return ((Tournament) item).getTimeLeft() > 0;
    }

    @Override
    public void onItemBound(Object item, long timeLeft) {
        Tournament tournament = (Tournament) item;
        // The time passed in is written back into the tournament, so getItemId and
        // isItemSelectable see the updated value.
        tournament.setTimeLeft(timeLeft);
    }

    @Override
    public void onItemSelected(View v, int position, Object item) {
        Tournament tournament = (Tournament) item;
        // Header rows and null items are ignored, so tapping a section title sends no request.
        if (tournament != null && !(tournament instanceof TitleRow)) {
            disableRootView();
            disableLayout();
            // A scope of 2 maps to true and any other value to false; the flag goes to the
            // callback, not to the request.
            boolean scope = tournament.getScope() == 2;
            AsyncServiceFactory.createAsyncService(TournamentsService.class,
                    new TournamentTypeCallback((HoldingsController) controller, ((HoldingsController) controller).callback, scope))
                    .loadTournamentProgress(tournament.getId(), tournament.getToken());
        }
    }

    @Override
    public void onExpired(Object item) {
        // The list is reloaded only while the activity's window has focus; an expiry seen at any
        // other time triggers no reload.
        if (getActivity().hasWindowFocus()) {
            disableLayout();
            disableRootView();
            AsyncServiceFactory.createAsyncService(TournamentsService.class,
                    new TournamentsCallback((HoldingsController) controller, ((HoldingsController) controller).callback)).loadTournaments();
        }
    }

    @Override
    public boolean canGoBack() {
        return false;
    }

    @Override
    public Object[] loadItems() {
        List<Tournament> list = new ArrayList<Tournament>();
        // Each section is added only when its array is non-null and non-empty, with a header
        // first: 2 active and no finished tournaments give [active header, a1, a2], and both empty
        // give an empty array.
        if(((TournamentsEntity) model).getActive() != null && ((TournamentsEntity) model).getActive().length > 0){
            list.add(new TitleRow(getString(R.string.tournament_state_active)));
            list.addAll(Arrays.asList(((TournamentsEntity) model).getActive()));
        }

        if(((TournamentsEntity) model).getFinished() != null && ((TournamentsEntity) model).getFinished().length > 0 ){
            list.add(new TitleRow(getString(R.string.tournament_state_finished)));
            list.addAll(Arrays.asList(((TournamentsEntity) model).getFinished()));
        }
        // The array is typed Tournament[], which holds the header rows because TitleRow extends
        // Tournament.
        return list.toArray(new Tournament[list.size()]);
    }

    @Override
    public void bindItemView(View convertView, int position, Object item) {
        Tournament tour = ((Tournament) item);
        if(tour instanceof TitleRow){
            String title = ((TitleRow) tour).getTitle();
            ((TextView) convertView).setText(title);
            return;
        }
        AppUtils.bindTournamentView(convertView, tour);
    }

    @Override
    public int getListItemViewType(int position) {
        // Type 0 marks a header and 1 a tournament; getItemLayoutId maps them to the title and
        // info layouts, and getListViewTypeCount reports both types.
        return items[position] instanceof TitleRow ? 0 : 1;
    }

    @Override
    public int getItemLayoutId(int itemViewType) {
        return itemViewType == 0 ? R.layout.tournament_list_item_title : R.layout.component_tournament_info;
    }

    @Override
    public int getListViewTypeCount() {
        return 2;
    }


    /**
     * A header row is a Tournament subclass that carries only a title, so it fits in the same
     * array as real tournaments.
     */
    public static class TitleRow extends Tournament{
        private String title;
        public TitleRow(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }
    }
}
