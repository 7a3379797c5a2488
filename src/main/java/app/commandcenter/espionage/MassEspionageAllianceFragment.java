/*
 * Alliance version of the mass espionage screen: it shows the alliance name as a link and the
 * alliance points, and hides the simulator. infiltrate sends the alliance id and the model's
 * holdings to the espionage service. openPlayerProfile asks the ranking service for the alliance.
 * When onResult later gets a RankingAlliancesDialogEntity, it opens an AllianceRankingDialog over
 * the activity. simulate runs no simulation and only restores the UI.
 */
package app.commandcenter.espionage;

import android.os.Bundle;
import android.view.View;

import java.io.Serializable;

import app.animation.flash.AppUtils;
import app.ui.helpers.ViewUtils;
import app.ui.controller.BaseController;
import app.ui.controller.ViewController;
import app.spy.AllianceEspionageController;
import app.spy.AllianceIdForwardCallback;
import app.spy.MassAllianceEspionageCallback;
import l.a.a.a.r.a.callbacks.RankingHostView;
import app.ranking.AllianceRankingDialog;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.MassEspionageAllianceEntity;
import org.pelrirel.android.v6.mvc.entity.ranking.RankingAlliancesDialogEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.commandcenter.spy.EspionageAsyncService;
import org.pelrirel.android.v6.mvc.service.ranking.RankingAsyncService;
import org.pelrirel.android.v6.util.NumberUtils;

public class MassEspionageAllianceFragment
        extends MassEspionageBaseFragment<MassEspionageAllianceEntity, AllianceEspionageController> {

    @Override
    @SuppressWarnings("unchecked")
    public <E extends Serializable, C extends ViewController> void onResult(Object result, Bundle params) {
        // The loader is detached for every result. Loading is hidden and the layout re-enabled
        // only in the ranking-entity branch.
        detachLoader();
        if (result instanceof RankingAlliancesDialogEntity) {
            final RankingAlliancesDialogEntity model = (RankingAlliancesDialogEntity) result;

            final RankingHostView controller =
                    (RankingHostView) AppUtils.createController(AllianceRankingDialog.class);
            // The dialog controller reports to the hosting activity, so that activity must
            // implement ViewController.Callback or this cast throws.
            controller.callback = (ViewController.Callback) getActivity();

            AppUtils.createModelFragment(AllianceRankingDialog.class, model, controller, params, null)
                    .show(getFragmentManager(), "playerDialog");
            hideLoading();
            enableLayout();
        }
    }

    @Override
    public void initUi(View view) {
        super.initUi(view);
        nameTitle.setText(R.string.command_center_counter_espionage_alliance);
    }

    @Override
    public void infiltrate() {
        // Spies on the whole alliance using the holdings stored in the model.
        // MassAllianceEspionageCallback handles the reply.
        AsyncServiceFactory.createAsyncService(EspionageAsyncService.class,
                new MassAllianceEspionageCallback(controller, controller.callback))
                .spyAlliance(model.getAllianceId(), model.getHoldings(), false);
    }

    @Override
    public void openPlayerProfile() {
        AsyncServiceFactory.createAsyncService(RankingAsyncService.class,
                new AllianceIdForwardCallback(controller, controller.callback, model.getAllianceId()))
                .openAlliance(model.getAllianceId());
    }

    @Override
    public void simulate(boolean isMilitaryUnit) {
        // Alliances have no simulation, so this only clears the loading state and re-enables the
        // layout.
        hideLoading();
        enableLayout();
    }

    @Override
    public void updateHeader() {
        final String title = model.getAllianceName();
        nameText.setText(title);
        // The tag carries the alliance id, and this fragment is passed as the link's click target.
        nameText.setTag(model.getAllianceId());
        ViewUtils.makeClickableLink(getActivity(), nameText, this, false);
        // Points are boxed to Long before NumberUtils.formatObject formats them.
        netPointsText.setText(NumberUtils.formatObject(Long.valueOf(model.getAlliancePoints())));
    }

    @Override
    public void updateFooter() {
        // The simulator controls are hidden because simulate does nothing for alliances.
        simulatorGroup.setVisibility(View.GONE);
    }
}
