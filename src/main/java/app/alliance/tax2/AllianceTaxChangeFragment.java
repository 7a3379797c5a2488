/*
 * Lets a member set the alliance's wood, iron, stone and gold tax rates on four sliders capped at
 * 30, then send them with the footer button. initUi wires each slider to a listener that copies
 * its value into the matching tax field, and refreshContent sets the sliders from the model's
 * current tax. onClick sends the four stored fields through an async tax service. When a result
 * reaches onResult, the tab refreshes, shows the result message and has the host tab play a sound
 * and update.
 */
package app.alliance.tax2;

import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.Serializable;

import app.ui.controller.ScreenController;
import app.ui.controller.ViewController;
import app.ui.helpers.LocaleHelper;
import tabs.BaseTabFragment;

import net.drasato.pocketkingdom.R;

import app.core.game.client.mvc.controller.alliance.allianceTax.AllianceTaxCallback;
import app.core.game.client.mvc.controller.alliance.allianceTax.AllianceTaxController;
import l.a.a.a.r.a.mapCallbacks.HoldingsController;

import org.pelrirel.android.v6.custom.view.CustomSlider;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.tax.AllianceTaxLogEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.alliance.tax.AllianceTaxAsyncService;

public class AllianceTaxChangeFragment extends BaseTabFragment<AllianceTaxLogEntity, AllianceTaxController>
        implements View.OnClickListener, HoldingsController.HoldingListener {

    public CustomSlider woodSlider;
    public CustomSlider ironSlider;
    public CustomSlider stoneSlider;
    public CustomSlider goldSlider;

    /**
     * Tax percentages last reported by the slider listeners; each stays 0 until its listener
     * fires.
     */
    public int woodTax;
    public int ironTax;
    public int stoneTax;
    public int goldTax;

    /**
     * Set by AllianceTaxFragment when it builds this tab; onResult casts it to
     * AllianceTaxFragment, so it must hold one before a result arrives.
     */
    public TaxTabHost parentTab;

    public AllianceTaxChangeFragment() {
        // Uses the single-button footer layout that setupFooter turns into the set-tax button.
        baseFooterLayout = R.layout.item_button_footer;
    }

    @Override
    public <E extends Serializable, C extends ViewController> void onResult(Object result, Bundle params) {
        // Reloads this tab and shows the result's message before the host plays its sound and
        // updates its controller's view.
        onRequestRefresh();
        handleEntityMessage((BaseEntity) result);
        ((AllianceTaxFragment) parentTab).playSoundFx();
        ((ScreenController) ((AllianceTaxFragment) parentTab).controller).updateView(0);
    }

    @Override
    public void setupFooter(LayoutInflater inflater, ViewGroup group) {
        super.setupFooter(inflater, group);
        Button btn = group.findViewById(R.id.footer_single_button);
        String footerText = getStringRes(R.string.alliance_tax_set_tax);
        btn.setText(footerText);
        btn.setOnClickListener(this);
    }

    @Override
    public boolean canGoBack() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_alliance_tax_change_tab;
    }

    @Override
    public void initUi(View view) {
        // Registers this fragment as the controller's update listener.
        controller.updateListener = this;

        woodSlider = view.findViewById(R.id.alliance_tax_wood_slider);
        initSlider(woodSlider);

        AllianceTaxWoodListener woodListener = new AllianceTaxWoodListener(this);
        woodSlider.setOnSliderValueChangedListener(woodListener);

        ironSlider = view.findViewById(R.id.alliance_tax_iron_slider);
        initSlider(ironSlider);

        AllianceTaxIronListener ironListener = new AllianceTaxIronListener(this);
        ironSlider.setOnSliderValueChangedListener(ironListener);

        stoneSlider = view.findViewById(R.id.alliance_tax_stone_slider);
        initSlider(stoneSlider);

        AllianceTaxStoneListener stoneListener = new AllianceTaxStoneListener(this);
        stoneSlider.setOnSliderValueChangedListener(stoneListener);

        goldSlider = view.findViewById(R.id.alliance_tax_gold_slider);
        initSlider(goldSlider);

        AllianceTaxGoldListener goldListener = new AllianceTaxGoldListener(this);
        goldSlider.setOnSliderValueChangedListener(goldListener);
    }

    @Override
    public void refreshContent() {
        AllianceTaxLogEntity.CurrentTax currentTax = model.getCurrentTax();

        // The maximums are set before the early return, so the sliders are capped at 30 even when
        // no current tax is known.
        woodSlider.setMaxValue(30);
        ironSlider.setMaxValue(30);
        stoneSlider.setMaxValue(30);
        goldSlider.setMaxValue(30);

        // With no current tax, the sliders keep whatever values they already had.
        if (currentTax == null) {
            return;
        }
        woodSlider.setValue(currentTax.getWoodPercent());
        ironSlider.setValue(currentTax.getIronPercent());
        stoneSlider.setValue(currentTax.getStonePercent());
        goldSlider.setValue(currentTax.getGoldPercent());
    }

    // Shows the max label and a "tax" caption placed according to the text direction
    public final void initSlider(CustomSlider customSlider) {
        TextView textRight = customSlider.findViewById(R.id.text_view);
        // Matches the maximum set on each slider in refreshContent, so the right-hand label reads
        // 30%.
        int maxValue = 30;
        textRight.setText(String.format("%d%%", Integer.valueOf(maxValue)));

        LinearLayout upperContainer = customSlider.findViewById(R.id.upperContainer);
        upperContainer.setVisibility(View.VISIBLE);
        TextView leftLabel = new TextView(getActivity());
        leftLabel.setId(1);
        LinearLayout.LayoutParams leftLabelParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        String leftLabelString = getStringRes(R.string.alliance_tax_tax);
        // For right-to-left text the colon goes before the caption and the caption is appended
        // after the container's existing children. Otherwise the colon follows the caption and the
        // caption becomes the first child.
        if (LocaleHelper.isRtl) {
            leftLabelString = String.format(" :%s", leftLabelString);
        } else {
            leftLabelString = String.format("%s: ", leftLabelString);
        }
        leftLabel.setText(leftLabelString);
        leftLabel.setLayoutParams(leftLabelParams);
        if (LocaleHelper.isRtl) {
            upperContainer.addView(leftLabel);
        } else {
            upperContainer.addView(leftLabel, 0);
        }

        EditText editText = customSlider.findViewById(R.id.numberInput);
        // The phone input type brings up a numeric keypad instead of a full keyboard for typing
        // the rate.
        editText.setInputType(InputType.TYPE_CLASS_PHONE);
    }

    @Override
    public void onClick(View v) {
        playSoundFx();
        AllianceTaxController controller = this.controller;
        // Sends the four stored rates through a new async tax service, and the reply goes to an
        // AllianceTaxCallback built from this tab's controller and that controller's callback.
        AsyncServiceFactory.createAsyncService(
                AllianceTaxAsyncService.class,
                new AllianceTaxCallback(controller, controller.callback)
        ).loadAllianceTaxChange(woodTax, ironTax, stoneTax, goldTax);
    }

    /**
     * Declares no methods; onResult casts it to AllianceTaxFragment to reach the host.
     */
    public interface TaxTabHost {

    }
}
