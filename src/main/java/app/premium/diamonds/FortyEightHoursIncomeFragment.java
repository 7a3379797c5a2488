/*
 * Shows the premium 48-hour income: the diamonds owned, the wood, iron, stone and gold the income
 * pays, and either a receive button or a taken label. initUi binds the views and the click
 * listener once. refreshContent refills them from the model, picking the texts and the visible
 * control by isTaken. A tap on the button starts an async claim whose reply goes to a callback
 * built from the controller, not back to this fragment.
 */
package app.premium.diamonds;

import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.premium.FortyEightHoursIncomeEntity;
import org.pelrirel.android.v6.mvc.entity.premium.TenHoursIncomeEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.premium.PreniumIncomeAsyncService;
import org.pelrirel.android.v6.util.NumberUtils;

import app.ui.helpers.LocaleHelper;
import app.ui.list.AbstractView;
import app.util.BundleFactory;
import premium.callback.FortyEightHoursIncomeReceiveCallback;
import premium.callback.PremiumCallbackGroup;

public class FortyEightHoursIncomeFragment extends AbstractView<FortyEightHoursIncomeEntity, PremiumCallbackGroup> implements View.OnClickListener {

    public TextView diamondsOwnedView;
    public TextView messageView;
    public TextView woodView;
    public TextView ironView;
    public TextView stoneView;
    public TextView goldView;
    public TextView takenView;
    public TextView priceView;
    public Button receiveButton;

    public FortyEightHoursIncomeFragment() {
        baseHeaderLayout = R.layout.view_premium_header;
        baseFooterLayout = R.layout.premium_income_footer;
    }

    @Override
    public int getLayoutId() {
        return R.layout.premium_income;
    }

    @Override
    public void initUi(View rootView) {
        diamondsOwnedView = (TextView) rootView.findViewById(R.id.premium_diamonds_owned);
        messageView = (TextView) rootView.findViewById(R.id.tv_message);
        woodView = (TextView) rootView.findViewById(R.id.wood_count);
        ironView = (TextView) rootView.findViewById(R.id.iron_count);
        stoneView = (TextView) rootView.findViewById(R.id.stone_count);
        goldView = (TextView) rootView.findViewById(R.id.gold_count);
        takenView = (TextView) rootView.findViewById(R.id.tv_taken);
        priceView = (TextView) rootView.findViewById(R.id.tv_price);
        receiveButton = (Button) rootView.findViewById(R.id.btn_recieve);
        receiveButton.setBackgroundResource(R.drawable.button_default_selector_small);
        receiveButton.setOnClickListener(this);
    }

    @Override
    public void refreshContent() {
        // Diamonds and gold are written through BundleFactory.numberOfDiamonds, while wood, iron
        // and stone are boxed and formatted by NumberUtils.formatObject.
        BundleFactory.numberOfDiamonds(model.getAvailableDiamonds(), diamondsOwnedView);
        // A taken income shows the fixed received text, centred; otherwise the activeUntil value
        // is formatted into the message template for the current locale.
        if (model.isTaken()) {
            messageView.setText(R.string.premium_forthy_eight_hours_income_recieved);
            messageView.setGravity(Gravity.CENTER);
        } else {
            String message = LocaleHelper.format(
                    getStringRes(R.string.premium_forthy_eight_hours_income_message),
                    model.getActiveUntil());
            messageView.setText(message);
        }
        TenHoursIncomeEntity.Resources resources = model.getIncome();
        woodView.setText(NumberUtils.formatObject(Integer.valueOf(resources.getWood())));
        ironView.setText(NumberUtils.formatObject(Integer.valueOf(resources.getIron())));
        stoneView.setText(NumberUtils.formatObject(Integer.valueOf(resources.getStone())));
        BundleFactory.numberOfDiamonds(resources.getGold(), goldView);
        // The price is always hidden, and exactly one of the receive button and the taken label is
        // visible, chosen by the same flag as the message.
        boolean isTaken = model.isTaken();
        priceView.setVisibility(View.GONE);
        if (isTaken) {
            receiveButton.setVisibility(View.GONE);
            takenView.setVisibility(View.VISIBLE);
        } else {
            receiveButton.setVisibility(View.VISIBLE);
            takenView.setVisibility(View.GONE);
        }
    }

    @Override
    public String getTitle() {
        return getStringRes(R.string.premiun_forthy_eight_hour_production);
    }

    @Override
    public void onClick(View clickedView) {
        // The sound plays before the id check, so any view using this listener plays it, even one
        // with no case below.
        playSoundFx();
        //noinspection SwitchIntDef
        switch (clickedView.getId()) {
            case R.id.btn_recieve:
                // The claim result is handled by FortyEightHoursIncomeReceiveCallback, not by this
                // fragment.
                AsyncServiceFactory.createAsyncService(PreniumIncomeAsyncService.class,
                        new FortyEightHoursIncomeReceiveCallback(controller, controller.callback))
                        .receiveForthyEightHoursIncome();
                break;
        }
    }

    @Override
    public boolean canGoBack() {
        return false;
    }
}
