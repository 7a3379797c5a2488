/*
 * Click handler for the scouting tab's type field and scouting button. The type field opens a
 * picker with five fixed option names, and ScoutingSearchView.onPickerValueSelected maps each
 * index to a search option. The scouting button starts an async espionage request whose callback
 * goes to the controller's callback, along with the espionage fragment class and a bundle naming
 * the tab to select.
 */
package app.map.search.details;

import android.os.Bundle;
import android.view.View;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.map.search.MapSearchTabScoutingEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceCallbackForView;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.commandcenter.spy.EspionageTabAsyncService;

import app.commandcenter.espionage.EspionageTabsFragment;
import app.map.search2.MapSearchController;
import app.ui.controller.BaseController;
import app.ui.list.AbstractView;

public class ScoutingClickListener extends AbstractView<MapSearchTabScoutingEntity, MapSearchController>.ViewClickListener {
    public final ScoutingSearchView fragment;

    public ScoutingClickListener(ScoutingSearchView fragment) {
        // ViewClickListener is an inner class of AbstractView, so the fragment is passed as its
        // enclosing instance.
        fragment.super();
        this.fragment = fragment;
    }

    @Override
    public void handleClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.type_edit:
                // Order matters: indexes 0 to 4 here match the cases in onPickerValueSelected, for
                // example index 4 is the rally point.
                final String[] options = {fragment.getStringRes(R.string.special_resources),
                        fragment.getStringRes(R.string.colonies),
                        fragment.getStringRes(R.string.military_posts),
                        fragment.getStringRes(R.string.trade_posts),
                        fragment.getStringRes(R.string.rally_point)
                };
                // The chosen index is kept as a tag on typeEdit, so reopening preselects it.
                fragment.showTypePicker(fragment.getStringRes(R.string.select_type), options, fragment.typeEdit);
                break;
            case R.id.scouting:
                BaseController controller = fragment.controller;
                // Opens the espionage screen on its scouting tab.
                Bundle bundle = new Bundle();
                bundle.putInt("arg_selected_tab", 2);
                // The callback is built with the target fragment class and bundle; loadScoutingTab
                // starts the request.
                AsyncServiceFactory.createAsyncService(EspionageTabAsyncService.class,
                        new AsyncServiceCallbackForView(controller.callback, EspionageTabsFragment.class, bundle))
                        .loadScoutingTab();
                break;
            default:
                break;
        }
    }
}
