/*
 * Player version of the mass espionage report. It fills the header with the user's name and
 * points, and shows the simulator only when the model allows it. Each of the three actions is an
 * async service call whose response goes to a callback built on the controller. When onResult
 * receives a ranking player entity, it opens a player dialog with dismiss and invite listeners
 * attached.
 */
package app.commandcenter.espionage;

import android.os.Bundle;
import android.view.View;

import java.io.Serializable;

import app.animation.flash.AppUtils;
import app.ui.dialog.BaseLoadingDialog;
import app.ui.helpers.ViewUtils;
import app.ui.controller.BaseController;
import app.ui.controller.ViewController;
import app.spy.EspionageSummaryCallback;
import app.spy.MassPlayerEspionageCallback;
import app.spy.PlayerEspionageController;
import app.spy.UserForwardCallback;
import l.a.a.a.r.a.mapCallbacks.HoldingsController;
import l.a.a.a.r.a.callbacks.RankingHost;
import app.ranking.RankingPlayerDialog;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.MassEspionagePlayerEntity;
import org.pelrirel.android.v6.mvc.entity.ranking.RankingPlayersDialogEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.commandcenter.simulator.SimulatorAsyncService;
import org.pelrirel.android.v6.mvc.service.commandcenter.spy.EspionageAsyncService;
import org.pelrirel.android.v6.mvc.service.ranking.RankingAsyncService;
import org.pelrirel.android.v6.util.NumberUtils;

public class MassEspionagePlayerFragment
        extends MassEspionageBaseFragment<MassEspionagePlayerEntity, PlayerEspionageController>
        implements HoldingsController.HoldingListener {
    @Override
    @SuppressWarnings("unchecked")
    public <E extends Serializable, C extends ViewController> void onResult(Object result, Bundle params) {
        // The loader is detached for every result. Results of any other type are otherwise
        // ignored.
        detachLoader();
        if (result instanceof RankingPlayersDialogEntity) {
            final RankingPlayersDialogEntity model = (RankingPlayersDialogEntity) result;

            final RankingHost controller =
                    (RankingHost) AppUtils.createController(RankingPlayerDialog.class);
            // The hosting activity must implement ViewController.Callback, otherwise this cast
            // throws.
            controller.callback = (ViewController.Callback) getActivity();

            BaseLoadingDialog dialog = AppUtils.createModelFragment(
                    RankingPlayerDialog.class, model, controller, params, null);

            PlayerDialogDismissListener l = new PlayerDialogDismissListener(this);
            dialog.dismissListeners.add(l);
            dialog.listener = new PlayerInviteListener(this);
            dialog.show(getFragmentManager(), "playerDialog");
            // Loading is hidden and the layout unlocked only after the dialog has been shown.
            hideLoading();
            enableLayout();
        }
    }

    @Override
    public void initUi(View view) {
        super.initUi(view);
        nameTitle.setText(R.string.command_center_counter_espionage_name);
    }

    @Override
    public void infiltrate() {
        // Asks to spy on this user's holdings list. The result goes to a
        // MassPlayerEspionageCallback.
        AsyncServiceFactory.createAsyncService(EspionageAsyncService.class,
                new MassPlayerEspionageCallback(controller, controller.callback))
                .spyPlayer(model.getUserId(), model.getHoldings(), false);
    }

    @Override
    public void openPlayerProfile() {
        // The same user id is given to the forwarding callback and to openPlayer.
        AsyncServiceFactory.createAsyncService(RankingAsyncService.class,
                new UserForwardCallback(controller, controller.callback, model.getUserId()))
                .openPlayer(model.getUserId());
    }

    @Override
    public void simulate(boolean isMilitary) {
        // When simulation is not allowed or the id is zero or negative, no request is sent. The
        // method only undoes onClick's lock by hiding loading and re-enabling the layout.
        if (!model.isCanSimulate() || model.getZennoVoId() <= 0) {
            hideLoading();
            enableLayout();
            return;
        }
        AsyncServiceFactory.createAsyncService(SimulatorAsyncService.class,
                new EspionageSummaryCallback(controller, controller.callback))
                .loadSimulator(model.getZennoVoId(), isMilitary ? 2 : 1);
    }

    @Override
    public void updateHeader() {
        final String title = model.getUserName();
        nameText.setText(title);
        // The user id is stored as the name view's tag, and the view is made a clickable link with
        // this fragment as its listener.
        nameText.setTag(model.getUserId());
        ViewUtils.makeClickableLink(getActivity(), nameText, this, true);
        // The points value is boxed into a Long before being handed to NumberUtils.formatObject.
        netPointsText.setText(NumberUtils.formatObject(Long.valueOf(model.getUserPoints())));
    }

    @Override
    public void updateFooter() {
        // Uses the same condition as simulate's guard, so the buttons show only when a tap would
        // actually send a request.
        if (model.isCanSimulate() && model.getZennoVoId() > 0) simulatorGroup.setVisibility(View.VISIBLE);
        else simulatorGroup.setVisibility(View.GONE);
    }

}
