/*
 * Dispatches clicks on the global map's menu buttons by each view's tag: an Integer tag selects a
 * menu action, and a ZoomState tag moves the map to the following zoom level. Every click first
 * plays a sound and disables the map layout. Branches that finish on the spot (the two toggles,
 * zoom and unknown ids) re-enable the layout themselves. Branches that start an async load or open
 * a dialog leave it disabled here. Async loads are built through AsyncServiceFactory with a
 * callback that names the fragment class for the result.
 */
package globalmap.view;

import game.client.android.core.mvc.view.globalmap.GlobalMapFragment;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;

import net.drasato.pocketkingdom.R;

import app.ui.dialog.ButtonDialog;
import app.map.alliance.possessions.AllianceCastlesFragment;
import bookmarks.personal.BookmarksTabsFragment;
import app.map.search.BarbarianFastSearch;
import app.messages.ui.privates.MessagesHomeFragment;
import app.animation.flash.AppUtils;

import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.custom.view.global.map.IsometricGlobalMapView;
import org.pelrirel.android.v6.mvc.entity.village.VillageEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceCallbackForView;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.map.GlobalMapLoadService;
import org.pelrirel.android.v6.mvc.service.map.alliance.possessions.InfluenceCastlesAsyncService;
import org.pelrirel.android.v6.mvc.service.map.bookmarks.BookmarksAsyncService;
import org.pelrirel.android.v6.mvc.service.messages.MessagesHomeAsyncService;

public class GlobalMapMenuClickListener implements View.OnClickListener {

    public final GlobalMapFragment presenter;

    public GlobalMapMenuClickListener(GlobalMapFragment presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        presenter.playSoundFx();
        // Disabled before the tag is examined, so each branch below must either call enableLayout
        // itself or leave that to what it triggers.
        presenter.disableLayout();
        if (tag instanceof Integer) {
            int id = (Integer) tag;
            switch (id) {
                case 1: // Hide Header
                    presenter.dismissView();
                    break;
                case 2: // Show Header
                    presenter.loadMapSearchDetails();
                    break;
                case 3: // Castles list
                    AsyncServiceFactory.createAsyncService(InfluenceCastlesAsyncService.class,
                            new AsyncServiceCallbackForView(presenter.controller.callback, AllianceCastlesFragment.class))
                            .load();
                    break;
                case 5:
                    AsyncServiceFactory.createAsyncService(BookmarksAsyncService.class,
                            new AsyncServiceCallbackForView(presenter.controller.callback, BookmarksTabsFragment.class))
                            .loadPersonalBookmarks();
                    break;
                case 6: // toggle grid
                    // Flips a flag on the map view. invalidate forces a redraw and requestLayout a
                    // re-measure. enableLayout is called here because no dialog or load follows.
                    IsometricGlobalMapView gridMapView = presenter.globalMapView;
                    gridMapView.showHiddenFlags = !gridMapView.showHiddenFlags;
                    gridMapView.invalidate();
                    gridMapView.requestLayout();
                    presenter.enableLayout();
                    break;
                case 7: // toggle labels
                    // Same pattern as the grid toggle, applied to the showTooltips flag.
                    IsometricGlobalMapView labelsMapView = presenter.globalMapView;
                    labelsMapView.showTooltips = !labelsMapView.showTooltips;
                    labelsMapView.invalidate();
                    labelsMapView.requestLayout();
                    presenter.enableLayout();
                    break;
                case 14:
                    AsyncServiceFactory.createAsyncService(MessagesHomeAsyncService.class,
                            new AsyncServiceCallbackForView(presenter.controller.callback,
                                    MessagesHomeFragment.class)).load();
                    break;
                case 23:
                case 25:
                    // Cases 23 and 25 share one action: padding arguments are created from null,
                    // and the returned bundle is what the dialog receives.
                    presenter.showMissionsDialog(presenter.addPaddingArgs(null));
                    break;
                case 24:
                    Bundle allianceParams = new Bundle();
                    allianceParams.putBoolean("open_alliance_tab", true);
                    // The return value is not used here; allianceParams itself, with
                    // open_alliance_tab set, is the bundle passed to showMissionsDialog.
                    presenter.addPaddingArgs(allianceParams);
                    presenter.showMissionsDialog(allianceParams);
                    break;
                case 741:
                    // The dialog appears only when a confirmation is stored and not yet accepted.
                    // With none stored, or one already accepted, the chat tabs open directly.
                    VillageEntity.ChatConfirmation chatConfirmation = PelriRelV6App.chatConfirmation;
                    if (chatConfirmation != null && !chatConfirmation.isAccepted()) {
                        String disclaimer = chatConfirmation.getDisclaimer();
                        String ok = chatConfirmation.getButtonText();
                        String checkBoxText = chatConfirmation.getCheckBoxText();
                        ButtonDialog buttonDialog = AppUtils.showCheckBoxDialog(
                                presenter.getString(R.string.dialog_title_notice),
                                disclaimer,
                                checkBoxText,
                                ok,
                                false,
                                new ChatRulesConfirmListener(presenter));
                        // The button press goes to ChatRulesConfirmListener. Closing the dialog in
                        // any way re-enables the map layout, which this branch leaves disabled.
                        buttonDialog.dismissListeners.add(new DismissOnceCallback(presenter));
                        buttonDialog.show(presenter.getFragmentManager(), "ChatConfirmationDialogTag");
                    } else {
                        presenter.controller.openTabs();
                    }
                    break;
                case 742:
                    // The sort order ASC is both stored in the callback's arguments and passed to
                    // loadFastSearch.
                    Bundle searchParams = new Bundle();
                    searchParams.putString("order", "ASC");
                    AsyncServiceFactory.createAsyncService(GlobalMapLoadService.class,
                            new AsyncServiceCallbackForView(presenter.controller.callback,
                                    BarbarianFastSearch.class, searchParams)).loadFastSearch(1, "ASC");
                    break;
                // Unknown integer ids do nothing except undo the disableLayout above.
                default:
                    presenter.enableLayout();
                    break;
            }

        } else if (tag instanceof IsometricGlobalMapView.ZoomState) {
            // Switches to the zoom state that follows the tag's.
            IsometricGlobalMapView.ZoomState zoomState =
                    IsometricGlobalMapView.ZoomState.next((IsometricGlobalMapView.ZoomState) tag);
            presenter.setZoomState(zoomState);
            // When next yields null, no preference is written, yet the presenter and the map view
            // still receive the null state below.
            if (zoomState != null) {
                PelriRelV6App app = PelriRelV6App.instance;
                if (app != null) {
                    // The chosen zoom id is saved in the default shared preferences under
                    // pref_global_map_zoom, and commit writes it synchronously. This is skipped
                    // when the application instance is not set.
                    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putInt("pref_global_map_zoom", zoomState.getId());
                    editor.commit();
                }
            }
            presenter.globalMapView.setZoomState(zoomState);
            presenter.enableLayout();
        }
    }
}
