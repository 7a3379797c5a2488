/*
 * Final step of annexing a province. The superclass shows the owned and required resources; this
 * class adds the free population and an input for how many people to send. initUi adds a footer
 * holding an annex button with id 11. refreshContent fills in the population texts and bounds the
 * input. A click on id 11 checks the population figures, then sends the async annex request using
 * the coordinates, terrain, modifier and special resource ids from params.
 */
package ui.map.annex;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;

import app.annex.screens.ProvinceResourcesScreen;
import app.model.stats.StatsCounts;
import app.ui.adapter.SelectableOption;
import app.ui.helpers.LocaleHelper;
import ui.text.IntRangeTextWatcher;

import annex.AnnexController;
import annex.MessageDetailCallback;

import app.util.BundleFactory;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.custom.view.AutoResizeTextView;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.custom.view.TwoColumnsLayout;
import org.pelrirel.android.v6.mvc.entity.map.annex.AnnexProvinceEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.util.NumberUtils;

public class AnnexProvinceView extends ProvinceResourcesScreen<AnnexProvinceEntity, AnnexController>
        implements View.OnClickListener {

    public EditText populationInput;
    public TextView populationInfoView;
    public TextView freePopulationView;
    /**
     * Kept so that refreshContent can remove the previous watcher before adding a new one;
     * otherwise every refresh would stack another range filter on the same input.
     */
    private IntRangeTextWatcher populationWatcher;

    @Override
    public void initUi(View v) {
        super.initUi(v);

        freePopulationView = (TextView) v.findViewById(R.id.free_population_value);
        populationInput = (EditText) v.findViewById(R.id.population_to_send_input);
        populationInfoView = (TextView) v.findViewById(R.id.population_to_send_info);
        TwoColumnsLayout footer = new TwoColumnsLayout(getActivity(), null);
        showFooter();
        setFooterView(footer);
        ArrayList views = new ArrayList<>(2);
        confirmButton = new IOButton(getActivity());
        // onClick switches on this fixed id 11, so both places must change together.
        confirmButton.setId(11);
        confirmButton.setText(getStringRes(R.string.map_annex));
        confirmButton.setOnClickListener(this);
        views.add(confirmButton);
        footer.setViews(views);
    }

    @Override
    public void refreshContent() {
        super.refreshContent();
        String title = params.getString("title");
        // A title passed in params overrides the default one and is shown at a smaller 16sp size.
        if (title != null) {
            ((AutoResizeTextView) viewTitle).setTextSizeInSp(16);
            viewTitle.setText(title);
        }
        int freePopulation = model.getFreePopulation();
        BundleFactory.setIntText(freePopulation, freePopulationView);
        // Equal counts as enough. For example, 100 free against 100 required keeps the default
        // colour; 99 turns it red.
        if (model.getFreePopulation() >= model.getRequiredFreePopulation()) {
            freePopulationView.setTextColor(ContextCompat.getColor(getActivity(), R.color.TextColorInDefaultBackground));
        } else {
            freePopulationView.setTextColor(ContextCompat.getColor(getActivity(), R.color.TextColorRed));
        }
        String infoTemplate = getString(R.string.annex_population_to_send_info);
        int requiredPopulation = model.getRequiredFreePopulation();
        int maxPopulation = model.getMaxPopulationToSend();
        populationInfoView.setText(LocaleHelper.format(infoTemplate, requiredPopulation, maxPopulation));

        // The input's upper bound is the smaller of free population and the maximum that can be
        // sent. For example, 300 free with a 200 maximum gives a watcher range of 0 to 200.
        int max = 0;
        if (freePopulation < maxPopulation) {
            max = freePopulation;
        } else {
            max = maxPopulation;
        }
        IntRangeTextWatcher inputFilter = new IntRangeTextWatcher(0, max);
        if (populationWatcher != null) {
            populationInput.removeTextChangedListener(populationWatcher);
        }
        populationWatcher = inputFilter;
        populationInput.addTextChangedListener(inputFilter);
    }

    @Override
    public AnnexProvinceEntity.Resources getOwnedResources() {
        return this.model.getResources();
    }

    @Override
    public boolean hasSpecialResource() {
        return model.getHasSpecialResourceBonus();
    }

    @Override
    public StatsCounts getProvinceInfo() {
        return model.getRequiredResources();
    }

    @Override
    public String getSpecialResourceDescription() {
        return model.getSpecialResource().getDescription();
    }

    @Override
    public String getSpecialResourceName() {
        return model.getSpecialResource().getName();
    }

    @Override
    public int getSpecialResourceImage() {
        return model.getSpecialResource().getNameId();
    }

    @Override
    public SelectableOption[] getBonuses() {
        return model.getTerrainBonuses();
    }

    @Override
    public String getDescription() {
        return model.getTerrainType();
    }

    @Override
    public String getTitle() {
        return getStringRes(R.string.map_annex_province_title);
    }

    @Override
    public Bundle getParamsBundle() {
        return params;
    }

    @Override
    public void onClick(View v) {
        playSoundFx();
        switch (v.getId()) {
            // Id 13 just closes the view without sending anything.
            case 13:
                closeCurrentView();
                break;
            case 11:
                Bundle args = params;
                int xCoord = args.getInt("x");
                int yCoord = args.getInt("y");
                int terrainId = args.getInt("terrainId");
                int modifierId = args.getInt("modifierId");
                int specialResourceId = args.getInt("specialResourceId");
                String infoTemplate = getString(R.string.annex_population_to_send_info);
                int requiredPopulation = model.getRequiredFreePopulation();
                int maxPopulation = model.getMaxPopulationToSend();
                int freePopulation = model.getFreePopulation();
                String tempString = populationInput.getText().toString();
                int populationToSend;
                // An empty field counts as zero people sent. Text that is not an int makes
                // parseInt throw NumberFormatException.
                populationToSend = tempString.equals("") ? 0 : Integer.parseInt(tempString);

                // The checks run in order. First, too little free population shows an error whose
                // dismissal reattaches the workaround. Next, the amount sent must reach the
                // requirement: with 50 required, an input of 40 shows the range message and an
                // input of 50 sends the request.
                if (freePopulation < requiredPopulation) {
                    showErrorDialogWithCallback(getStringRes(R.string.annex_not_enough_population), new AnnexProvinceDismissListener(this));
                } else if (populationToSend >= requiredPopulation) {
                    hideKeyboard(populationInput);
                    AnnexController controller = this.controller;
                    // The callback receives only the coordinates, not params.
                    AsyncServiceFactory.getAnnexLoadService(new MessageDetailCallback(controller, controller.callback, xCoord, yCoord))
                            .annex(xCoord, yCoord, modifierId, terrainId, specialResourceId, populationToSend);
                } else {
                    showErrorDialogWithCallback(LocaleHelper.format(infoTemplate, NumberUtils.formatInt(requiredPopulation), NumberUtils.formatInt(maxPopulation)), null);
                }
                break;
        }
    }

    @Override
    public boolean canGoBack() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_map_annex_province_final_step;
    }
}
