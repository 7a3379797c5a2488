/*
 * Screen for collecting ten hours of resource production for diamonds, with a choice among four
 * income options. A radio tap records selectedResource, sets the resources field to the matching
 * option from the model, then refreshes. refreshContent animates each resource count from its
 * shown value to the new one. It then shows either the price and receive button or the taken note.
 * A receive tap calls the income service with selectedResource when the income is already taken or
 * enough diamonds are owned, and otherwise shows a not-enough-diamonds dialog.
 */
package app.premium.diamonds;

import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import net.drasato.pocketkingdom.R;

import premium.callback.PremiumCallbackGroup;
import premium.callback.TenHoursIncomeReceiveCallback;
import app.ui.list.AbstractView;
import app.util.BundleFactory;

import org.pelrirel.android.v6.mvc.entity.premium.TenHoursIncomeEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.premium.PreniumIncomeAsyncService;
import org.pelrirel.android.v6.util.NumberUtils;

public class TenHoursIncomeFragment extends AbstractView<TenHoursIncomeEntity, PremiumCallbackGroup> implements View.OnClickListener {
    public TextView messageView;
    public TextView woodView, ironView, stoneView, goldView, diamondsView;
    public Button receiveButton;
    public TextView takenView, priceView;
    /**
     * Length of each count animation, passed to ValueAnimator.setDuration.
     */
    public static final Integer animationDuration = 800; // milliseconds
    /**
     * Income option shown in the counts; it stays null until the first refresh fills it with the
     * default option.
     */
    public TenHoursIncomeEntity.Resources resources;
    /**
     * The four option radios. onClick manages their checked state by hand: it unchecks all of
     * them, then checks the tapped one.
     */
    public RadioButton[] hireRadios;
    /**
     * Key sent to the receive service: "default", "wood", "iron" or "stone".
     */
    public String selectedResource;

    public TenHoursIncomeFragment() {
        baseHeaderLayout = R.layout.view_premium_header;
        baseFooterLayout = R.layout.premium_income_footer;
    }

    @Override
    public int getLayoutId() {
        return R.layout.premium_income;
    }

    @Override
    public String getTitle() {
        return getStringRes(R.string.premium_ten_hour_production);
    }

    @Override
    public boolean canGoBack() {
        return false;
    }

    @Override
    public void initUi(View v) {
        diamondsView = (TextView) v.findViewById(R.id.premium_diamonds_owned);
        messageView = (TextView) v.findViewById(R.id.tv_message);
        woodView = (TextView) v.findViewById(R.id.wood_count);
        ironView = (TextView) v.findViewById(R.id.iron_count);
        stoneView = (TextView) v.findViewById(R.id.stone_count);
        goldView = (TextView) v.findViewById(R.id.gold_count);

        // Starts on the default option, which matches the getDefaultObj value the first refresh
        // puts in resources.
        selectedResource = "default";
        ConstraintLayout constraintLayout = (ConstraintLayout) v.findViewById(R.id.resources_radio_group);
        constraintLayout.setVisibility(View.VISIBLE);
        hireRadios = new RadioButton[]{
                (RadioButton) v.findViewById(R.id.radio_hire_default),
                (RadioButton) v.findViewById(R.id.radio_hire_wood),
                (RadioButton) v.findViewById(R.id.radio_hire_iron),
                (RadioButton) v.findViewById(R.id.radio_hire_stone)
        };

        for (RadioButton radio : hireRadios) {
            radio.setOnClickListener(this);
        }

        takenView = (TextView) v.findViewById(R.id.tv_taken);
        priceView = (TextView) v.findViewById(R.id.tv_price);
        receiveButton = (Button) v.findViewById(R.id.btn_recieve);
        receiveButton.setBackgroundResource(R.drawable.button_diamonds_selector);
        receiveButton.setOnClickListener(this);
    }

    @Override
    public void refreshContent() {
        int availableDiamonds = model.getAvailableDiamonds();
        diamondsView.setText(NumberUtils.formatObject(availableDiamonds));

        String message = getStringRes(R.string.premium_ten_hour_income_message);
        messageView.setText(message);

        // Kept across refreshes so the radio choice survives; the model's default option is used
        // only while nothing is chosen yet.
        if (resources == null) {
            resources = model.getIncome().getDefaultObj();
        }

        int wood = resources.getWood();
        animateCount(woodView, wood);
        int iron = resources.getIron();
        animateCount(ironView, iron);
        int stone = resources.getStone();
        animateCount(stoneView, stone);
        int gold = resources.getGold();
        animateCount(goldView, gold);

        // Once taken, the price and the button are hidden and only the taken note is shown.
        if (model.isTaken()) {
            priceView.setVisibility(View.GONE);
            receiveButton.setVisibility(View.GONE);

            takenView.setVisibility(View.VISIBLE);
        } else {
            priceView.setVisibility(View.VISIBLE);
            BundleFactory.setNumberText(model.getPrice(), priceView);
            receiveButton.setVisibility(View.VISIBLE);

            takenView.setVisibility(View.GONE);
        }
    }

    /**
     * Reads the current number back from the TextView, so the view text is the only state the
     * animation starts from. Spaces are removed before parsing, and any other non-digit character
     * makes parseInt throw. Example: text "1 250" with newValue 2000 animates from 1250 up to 2000
     * over animationDuration.
     */
    public final void animateCount(final TextView textView, int newValue) {
        String s = textView.getText().toString();
        int oldValue;
        if (s.isEmpty()) {
            // An empty view counts as 0 and shows 0 before the animation starts.
            textView.setText("0");
            oldValue = 0;
        } else {
            s = s.replaceAll(" ", "");
            oldValue = Integer.parseInt(s);
        }

        // Equal values start no animator and leave the text as it is.
        if (oldValue == newValue) {
            return;
        }

        ValueAnimator animator = new ValueAnimator();
        // Integer object values need the custom evaluator set below to interpolate between them.
        animator.setObjectValues(oldValue, newValue);

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Integer newValue = (Integer) animation.getAnimatedValue();
                textView.setText(NumberUtils.formatObject(newValue));
            }
        });
        // Linear interpolation between two integers, rounded
        animator.setEvaluator(new TypeEvaluator() {
            public Object evaluate(float fraction, Object startValue, Object endValue) {
                Integer start = (Integer) startValue;
                int startInt = start;
                float startFloat = startInt;

                Integer end = (Integer) endValue;
                int endInt = end;
                int diff = endInt - startInt;
                float diffFloat = diff;
                float v = startFloat + fraction * diffFloat;
                // Example: start 1250, end 2000 and fraction 0.5 give 1250 + 0.5 × 750 = 1625.
                return Math.round(v);
            }
        });

        animator.setDuration(animationDuration);
        animator.start();
    }

    @Override
    public void onClick(View v) {
        playSoundFx();
        switch (v.getId()) {
            case R.id.btn_recieve:
                if (model != null) {
                    boolean taken = model.isTaken();
                    int availableDiamonds = model.getAvailableDiamonds();
                    int price = model.getPrice();
                    // Receiving is allowed when the income is already taken or when owned diamonds
                    // are at least the price; for example, 40 owned against a price of 50 shows
                    // the dialog.
                    if ((taken) || (!taken && availableDiamonds >= price)) {
                        AsyncServiceFactory.createAsyncService(
                                PreniumIncomeAsyncService.class,
                                new TenHoursIncomeReceiveCallback(controller, controller.callback))
                                .receiveTenHoursIncome(selectedResource);
                    } else {
                        showNotEnoughDiamondsDialog(availableDiamonds, price);
                    }
                }
                break;
            case R.id.radio_hire_wood:
            case R.id.radio_hire_iron:
            case R.id.radio_hire_stone:
            case R.id.radio_hire_default:
                for (RadioButton radio : hireRadios) {
                    radio.setChecked(false);
                }

                ((RadioButton) v).setChecked(true);
                // Without a model or income data, the check mark moves but selectedResource and
                // resources keep their previous values.
                if (model != null && model.getIncome() != null) {

                    int resource = v.getId();
                    switch (resource) {
                        case R.id.radio_hire_wood:
                            selectedResource = "wood";
                            resources = model.getIncome().getWoodObj();
                            break;
                        case R.id.radio_hire_iron:
                            selectedResource = "iron";
                            resources = model.getIncome().getIronObj();
                            break;
                        case R.id.radio_hire_stone:
                            selectedResource = "stone";
                            resources = model.getIncome().getStoneObj();
                            break;
                        case R.id.radio_hire_default:
                            selectedResource = "default";
                            resources = model.getIncome().getDefaultObj();
                            break;
                    }
                    // Refreshing animates the counts from the old option's values to those of the
                    // newly chosen option.
                    refreshContent();
                }
        }
    }

}
