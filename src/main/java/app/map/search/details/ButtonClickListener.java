/*
 * Handles the clicks of the players search fragment. The show-on-map button reads the typed X and
 * Y and opens those coordinates through the fragment's controller. If either is missing, it shows
 * an error dialog instead, and closing that dialog is reported back to the fragment. The search
 * button sends the typed name to the async search service, with a result callback bound to the
 * same controller.
 */
package app.map.search.details;

import android.view.View;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.map.search.MapSearchTabDetailsEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.map.search.MapSearchOtherAsyncService;

import app.animation.flash.AppUtils;
import app.ui.list.AbstractView;
import app.ui.dialog.ButtonDialog;
import app.map.search2.MapSearchController;
import app.map.search2.MapSearchResultCallback;

public class ButtonClickListener extends AbstractView<MapSearchTabDetailsEntity, MapSearchController>.ViewClickListener {
	public final MapSearchPlayersFragment fragment;

    public ButtonClickListener(MapSearchPlayersFragment f) {
    	// The base listener is an inner class of AbstractView, so it must be created with the
    	// fragment as its enclosing instance.
    	f.super();
    	fragment = f;
    }

    @Override
    public void handleClick(View v) {
        switch (v.getId()) {
        case net.drasato.pocketkingdom.R.id.show_on_map:
            String xValue = fragment.xInput.getText().toString();
            String yValue = fragment.yInput.getText().toString();
            // The coordinate watchers let a lone minus sign stand while typing, so a bare "-" is
            // treated here like an empty field.
            if (xValue != null && !xValue.equals("") && !xValue.equals("-")
                    && yValue != null && !yValue.equals("") && !yValue.equals("-")) {
                int x = Integer.parseInt(xValue);
                int y = Integer.parseInt(yValue);
                fragment.controller.openCoordinates(x, y);
            } else {
            	ButtonDialog dialog = AppUtils.newErrorResDialog(net.drasato.pocketkingdom.R.string.notification_for_x_y);
                // The dismiss listener is added before show so that closing the dialog in any way
                // reaches the fragment.
                dialog.dismissListeners.add(new DialogDismissListener(fragment));
                dialog.show(fragment.getFragmentManager(), "provide_x_y");
            }
            break;
        case R.id.search_button:
            String players = fragment.playersInput.getText().toString();
            // An empty name sends no request and gives no feedback.
            if ( ! players.equals("")) {
                AsyncServiceFactory.createAsyncService(MapSearchOtherAsyncService.class, new MapSearchResultCallback(fragment.controller, fragment.controller.callback))
                		.mapSearchPlayersAndAlliances(players);
            }
            break;
        default:
            break;
        }
    }

}
