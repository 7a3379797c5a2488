/*
 * Reuses the whole-empire roads screen to show the current settlement's commercial itinerary, and
 * adds a centered upgrade button to the footer. Automatic loading is off; applyParams instead
 * starts a RoadItinerariesAsyncService request whose callback wraps the controller. refreshContent
 * then labels the settlement from PelriRelV6App's current entity type and label, and disables the
 * button once the itinerary is at max level.
 */
package app.mivalia;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import app.rennevik.RoadsItinerariesCallback;
import app.ui.helpers.IconMapper;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.commerce.RoadItinerariesAsyncService;

public class CommercialItineraryFragment extends
        WholeEmpireRoadsFragment {

    public Button upgradeButton;

    public CommercialItineraryFragment() {
        // With autoLoad false, shouldShowBackground below returns true, and data comes only from
        // the request started in applyParams.
        autoLoad = false;
    }

    @Override
    public void initUi(final View view) {
        super.initUi(view);
        String text = getStringRes(R.string.commercial_itinerary_upgrade_itinerary);
        upgradeButton = (Button) LayoutInflater.from(getActivity()).inflate(R.layout.simple_button,
                null);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER);
        upgradeButton.setLayoutParams(layoutParams);
        // Converts 10 dp to pixels, rounded to the nearest pixel: at density 2.0 this is 10 * 2.0
        // + 0.5 = 20.5, cast to 20 px; at 1.5 it is 15.5, cast to 15 px.
        int px = (int) (10 * getResources().getDisplayMetrics().density + 0.5f);
        upgradeButton.setPadding(px, 0, px, 0);
        upgradeButton.setText(text);

        upgradeButton.setOnClickListener(new UpgradeItineraryClickListener(this));
        // The button goes into the inherited footer container, which showFooter then displays.
        baseViewFooter.addView(upgradeButton);
        showFooter();
    }

    @Override
    public void refreshContent() {
        super.refreshContent();
        int imgRes = IconMapper.getPictogramForType(PelriRelV6App.currentEntityType);
        settlementInfo.setCompoundDrawablesWithIntrinsicBounds(imgRes, 0, 0, 0);
        String entityLabel = PelriRelV6App.currentEntityLabel;
        settlementInfo.setText(entityLabel);
        settlementInfo.setVisibility(View.VISIBLE);
        // Nothing in this class enables the button again, so once max level is reached it stays
        // disabled with the max-level label.
        if (model.isCurrentItineraryMaxLevel()) {
            upgradeButton.setEnabled(false);
            upgradeButton.setText(getStringRes(R.string.imperial_road_max_level));
        }
    }

    @Override
    public String getTitle() {
        return getStringRes(R.string.commercial_itinerary);
    }

    @Override
    public void applyParams(Bundle params) {
        super.applyParams(params);
        // A new service and callback are created on every applyParams call, after the base class
        // has applied the params.
        AsyncServiceFactory.createAsyncService(RoadItinerariesAsyncService.class,
                new RoadsItinerariesCallback(controller, controller.callback))
                .loadCommercialItinerary();
    }

    @Override
    public boolean shouldShowBackground() {
        return !autoLoad;
    }

    @Override
    public boolean isSettlementVisible() {
        return true;
    }
}
