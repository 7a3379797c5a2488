/*
 * Drives the alliance diamond treasury actions tab, where a member draws diamonds from the
 * treasury or donates diamonds to it using sliders. refreshContent copies the model's totals into
 * the labels and uses the draw and donate limits as the slider maximums. One ActionsClickListener
 * handles all buttons. The footer buttons load the totals or the first log page. The draw and
 * donate buttons act at once, or, when the model reports timed diamond hours, first show a
 * confirmation dialog whose listener calls the same static method.
 */
package alliance.treasury.quotas;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.LinkedList;
import java.util.List;

import app.core.game.client.mvc.controller.alliance.allianceTreasury.diamonds.DiamondTreasuryController;
import app.core.game.client.mvc.controller.alliance.allianceTreasury.diamonds.DiamondLogCallback;
import app.core.game.client.mvc.controller.alliance.allianceTreasury.diamonds.AllianceTreasuryCallback;
import app.core.game.client.mvc.controller.alliance.allianceTreasury.diamonds.TotalTreasuryCallback;
import app.ui.list.AbstractView;
import tabs.BaseTabFragment;
import app.animation.flash.AppUtils;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.custom.view.CustomSlider;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.custom.view.TwoColumnsLayout;
import org.pelrirel.android.v6.mvc.entity.alliance.treasury.diamonds.AllianceDiamondTreasuryActionsTabEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.alliance.treasury.diamonds.AllianceDiamondsTreasuryActionsService;
import org.pelrirel.android.v6.util.NumberUtils;

public class TreasuryActionsFragment extends BaseTabFragment<AllianceDiamondTreasuryActionsTabEntity, DiamondTreasuryController> {
    public TextView availableDiamondsView;
    public TextView quotaDiamondsView;
    public TextView drawCountView;
    public CustomSlider drawSlider;
    public Button drawButton;
    public TextView donateCountView;
    public CustomSlider donateSlider;
    public CheckBox anonymousCheckbox;
    public Button donateButton;

    /**
     * Shared by the footer buttons and the draw and donate buttons. It is created in the
     * constructor, so it exists before setupFooter and initUi attach it.
     */
    public AbstractView<AllianceDiamondTreasuryActionsTabEntity, DiamondTreasuryController>.ViewClickListener clickListener;

    public TreasuryActionsFragment() {
        super();
        clickListener = new ActionsClickListener(this);
        // The inherited footer layout. setupFooter later fills its footer_views container with the
        // two buttons.
        baseFooterLayout = R.layout.footer_two_columns;
    }

    @Override
    public boolean canGoBack() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_alliance_diamonds_treasury_actions_tab;
    }

    @Override
    public void setupFooter(LayoutInflater inflater, ViewGroup baseContentLayout) {
        super.setupFooter(inflater, baseContentLayout);
        List<View> footerViews = new LinkedList<>();
        // footer buttons use the ids 1 (total) and 2 (diamond log)
        Button button = new IOButton(getActivity());
        button.setText(getString(R.string.alliance_dimonds_treasury_actions_total_btn));
        button.setId(1);
        button.setOnClickListener(clickListener);
        footerViews.add(button);
        button = new IOButton(getActivity());
        button.setText(getString(R.string.alliance_dimonds_treasury_actions_diamond_log_btn));
        button.setId(2);
        button.setOnClickListener(clickListener);
        footerViews.add(button);
        TwoColumnsLayout footerLayout = baseContentLayout.findViewById(R.id.footer_views);
        // The two buttons are handed to the TwoColumnsLayout in list order: total first, then
        // diamond log.
        footerLayout.setViews(footerViews);
    }

    @Override
    public void initUi(View ui) {
        availableDiamondsView = ui.findViewById(R.id.treasury_available_diamonds);
        quotaDiamondsView = ui.findViewById(R.id.treasury_quota_diamonds);

        drawSlider = ui.findViewById(R.id.treasury_draw_diamonds_slider);
        // Each count label is looked up inside its own slider's view, so both sliders can use the
        // same diamonds_count id without clashing.
        drawCountView = drawSlider.findViewById(R.id.diamonds_count);
        drawButton = ui.findViewById(R.id.treasury_draw_diamonds_btn);
        drawButton.setOnClickListener(clickListener);

        donateSlider = ui.findViewById(R.id.treasury_donate_diamonds_slider);
        donateCountView = donateSlider.findViewById(R.id.diamonds_count);
        anonymousCheckbox = ui.findViewById(R.id.treasury_anonymois_checkbox);
        donateButton = ui.findViewById(R.id.treasury_donate_diamonds_btn);
        donateButton.setOnClickListener(clickListener);
    }

    @Override
    public void refreshContent() {
        setAmount(model.getAllianceDiamonds(), availableDiamondsView);
        setAmount(model.getDiamondsQuota(), quotaDiamondsView);
        int drawLimit = model.getDiamondsLeftToDraw();
        // Each slider's maximum is its limit, and its count label starts at that limit. Example:
        // with 50 diamonds left to draw, the slider runs up to 50 and the label reads 50 as
        // formatted by NumberUtils.
        drawSlider.setMaxValue(drawLimit);
        setAmount(drawLimit, drawCountView);
        int donateLimit = model.getAvailableDiamonds();
        donateSlider.setMaxValue(donateLimit);
        setAmount(donateLimit, donateCountView);
    }

    /**
     * The int limits widen to long here, so one helper formats every amount.
     */
    public final void setAmount(long count, TextView textView) {
        textView.setText(NumberUtils.formatObject(count));
    }

    public static class ActionsClickListener extends AbstractView<AllianceDiamondTreasuryActionsTabEntity, DiamondTreasuryController>.ViewClickListener {
        public final TreasuryActionsFragment fragment;

        public ActionsClickListener(TreasuryActionsFragment fragment) {
            // ViewClickListener is an inner class of AbstractView, so this qualified super call
            // makes the given fragment its enclosing instance.
            fragment.super();
            this.fragment = fragment;
        }

        @Override
        public void handleClick(View view) {
            // Cases 1 and 2 match the ids given to the footer buttons in setupFooter. Any other id
            // falls to default and does nothing.
            switch (view.getId()) {
                case 1:
                    AsyncServiceFactory.createAsyncService(AllianceDiamondsTreasuryActionsService.class,
                            new TotalTreasuryCallback(fragment.controller, fragment.controller.callback)).loadTotal();
                    break;
                case 2:
                    AsyncServiceFactory.createAsyncService(AllianceDiamondsTreasuryActionsService.class,
                            new DiamondLogCallback(fragment.controller, fragment.controller.callback)).loadDiamondsLog(1);
                    break;
                case R.id.treasury_draw_diamonds_btn:
                    // With timed diamond hours above zero, the withdrawal waits for confirmation,
                    // and the hour count is formatted into the message. With 0 or less, it is sent
                    // at once.
                    if (fragment.model.getTimedAllianceDiamondsHours() > 0) {
                        final String message = String.format((fragment.getStringRes(R.string.alliance_timed_diamonds_withdraw_confirm)),
                                fragment.model.getTimedAllianceDiamondsHours());
                        AppUtils.newInfoMessageDialog(message, new WithdrawConfirmListener(fragment))
                                .show(fragment.getCallbackFragmentManager(), "dialog_withdraw_diamonds");
                    } else {
                        drawDiamonds(fragment);
                    }
                    break;
                case R.id.treasury_donate_diamonds_btn:
                    if (fragment.model.getTimedAllianceDiamondsHours() > 0) {
                        final String message = String.format((fragment.getStringRes(R.string.alliance_confirm_diamond_donation_timed)),
                                fragment.model.getTimedAllianceDiamondsHours());
                        // The donation follows the same rule, confirmed through
                        // DonateConfirmListener.
                        AppUtils.newInfoMessageDialog(message, new DonateConfirmListener(fragment))
                                .show(fragment.getCallbackFragmentManager(), "dialog_withdraw_diamonds");
                    } else {
                        donateDiamonds(fragment);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    public static void drawDiamonds(TreasuryActionsFragment fragment) {
        // The slider value is read first; a value of 0 shows an error dialog and sends nothing.
        // Otherwise the slider is reset to 0 before the draw request goes out with the count
        // already read. Example: a slider at 30 sends draw(30) and then shows 0.
        int count = fragment.drawSlider.getValue();
        if (count == 0) {
            fragment.showErrorDialogWithCallback(
                    fragment.getString(R.string.alliance_dimonds_treasury_actions_nothing_selected), null);
        } else {
            fragment.drawSlider.setValue(0);
            AsyncServiceFactory.createAsyncService(AllianceDiamondsTreasuryActionsService.class,
                    new AllianceTreasuryCallback(fragment.controller, fragment.controller.callback)).draw(count);
        }
    }

    public static void donateDiamonds(TreasuryActionsFragment fragment) {
        int count = fragment.donateSlider.getValue();
        if (count == 0) {
            fragment.showErrorDialogWithCallback(
                    fragment.getString(R.string.alliance_dimonds_treasury_actions_nothing_selected), null);
        } else {
            // The anonymous flag is read at send time. As in the draw path, the slider is reset to
            // 0 only after its value has been taken.
            boolean anonymous = fragment.anonymousCheckbox.isChecked();
            fragment.donateSlider.setValue(0);
            AsyncServiceFactory.createAsyncService(AllianceDiamondsTreasuryActionsService.class,
                    new AllianceTreasuryCallback(fragment.controller, fragment.controller.callback)).donate(count, anonymous);
        }
    }
}
