/*
 * Shows the premium purchase screen: the diamond balance, a list of premium packages with activate
 * or extend buttons, a list of bonus descriptions and, when premium is active, the time left and
 * the expiry date. initUi builds two PremiumItemAdapter instances over lists it owns.
 * refreshContent refills those same lists from the model and notifies the adapters, so initUi must
 * run first. Each package row gets an ActivateOrExtendClickListener that carries that package's
 * price.
 */
package app.premium.diamonds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.drasato.pocketkingdom.R;

import premium.callback.PremiumActivateModule;
import app.ui.list.AbstractView;
import app.ui.helpers.LocaleHelper;
import org.pelrirel.android.v6.custom.view.ExpandableHeightListView;
import org.pelrirel.android.v6.mvc.entity.premium.PremiumActivateExtendEntity;
import org.pelrirel.android.v6.mvc.entity.premium.PremiumActivateExtendEntity.BonusItem;
import org.pelrirel.android.v6.mvc.entity.premium.PremiumActivateExtendEntity.PremiumItem;
import org.pelrirel.android.v6.util.NumberUtils;

/**
 * Premium activate and extend screen.
 */
public class PremiumActivateExtendFragment extends AbstractView<PremiumActivateExtendEntity, PremiumActivateModule> {
    public static final int ZERO_OFFSET = 0;
    public ImageView crownIcon;
    public ImageView crownCenteredIcon;
    public TextView diamondsOwnedText;
    public TextView expiresText;
    public TextView activateUntilText;
    public ExpandableHeightListView packagesListView;
    public ExpandableHeightListView bonusesListView;
    public List<Serializable> packageItems;
    public List<Serializable> bonusItems;
    public PremiumItemAdapter packagesAdapter;
    public PremiumItemAdapter bonusesAdapter;

    public PremiumActivateExtendFragment() {
        // Uses the same premium header layout that the premium home screen inflates.
        baseHeaderLayout = R.layout.view_premium_header;
    }

    /**
     * One adapter class serves both lists, and each row is chosen by the runtime type of the entry
     * at that position.
     */
    public class PremiumItemAdapter extends BaseAdapter {
        public List<Serializable> items;
        public LayoutInflater inflater;

        public PremiumItemAdapter(List<Serializable> items) {
            this.items = items;
            // Calls getActivity(), so an adapter can only be created while the fragment has an
            // activity.
            inflater = getActivity().getLayoutInflater();
        }

        /**
         * Lets row click listeners reach the fragment's model, controller and fragment manager.
         */
        public PremiumActivateExtendFragment getFragment() {
            return PremiumActivateExtendFragment.this;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (items.get(position) instanceof PremiumItem) {
                convertView = inflater.inflate(R.layout.list_item_premium_activate_and_extend, null);
                // The row data is read from the model's array at the same position, not from
                // items. The two line up because refreshContent fills packageItems from
                // model.getPremium() in order.
                PremiumItem item = model.getPremium()[position];

                String period = item.getPeriod();
                TextView durationTv = (TextView) convertView.findViewById(R.id.premium_duration_tv);
                durationTv.setText(period);

                int price = item.getPrice();
                TextView costTv = (TextView) convertView.findViewById(R.id.premium_cost_tv);
                costTv.setText(NumberUtils.formatObject(price));

                String type = item.getType();
                Button activateBt = (Button) convertView.findViewById(R.id.premium_activate_or_extend_bt);
                // The button label depends on whether premium is already active, but the same
                // listener is attached in both cases.
                if (model.hasPremium()) {
                    activateBt.setText(R.string.premium_extend);
                } else {
                    activateBt.setText(R.string.premium_activate);
                }
                // The package type travels in the button tag and is read back by the click
                // listener.
                activateBt.setTag(type);
                activateBt.setOnClickListener(new ActivateOrExtendClickListener(this, price));

            } else if (items.get(position) instanceof BonusItem) {
                convertView = inflater.inflate(R.layout.list_item_premium_bonuses, null);
                // The same indexing rule applies as for packages: bonusItems is filled from
                // model.getBonus() in order.
                BonusItem item = model.getBonus()[position];
                String description = item.getDescription();

                TextView descriptionTv = (TextView) convertView.findViewById(R.id.premium_bonus_description_tv);
                descriptionTv.setText(description);
            }
            return convertView;
        }
    }

    @Override
    public void initUi(View view) {
        diamondsOwnedText = (TextView) view.findViewById(R.id.premium_diamonds_owned);
        crownIcon = (ImageView) view.findViewById(R.id.premium_crown_iv);
        crownCenteredIcon = (ImageView) view.findViewById(R.id.premium_crown_centered_iv);
        expiresText = (TextView) view.findViewById(R.id.premium_expires_tv);
        activateUntilText = (TextView) view.findViewById(R.id.premium_activate_until_tv);

        packageItems = new ArrayList<>();
        packagesAdapter = new PremiumItemAdapter(packageItems);
        packagesListView = (ExpandableHeightListView) view.findViewById(R.id.premium_packages_lv);
        packagesListView.setAdapter(packagesAdapter);

        bonusItems = new ArrayList<>();
        bonusesAdapter = new PremiumItemAdapter(bonusItems);
        bonusesListView = (ExpandableHeightListView) view.findViewById(R.id.premium_bonuses_lv);
        // The bonus list is informational only, so it has no dividers and is disabled so its rows
        // don't respond to touch.
        bonusesListView.setDividerHeight(0);
        bonusesListView.setEnabled(false);
        bonusesListView.setAdapter(bonusesAdapter);
    }

    @Override
    public void refreshContent() {
        String diamondsOwned;
        diamondsOwned = NumberUtils.formatObject(model.getAvailableDiamonds());
        diamondsOwnedText.setText(diamondsOwned);

        // The lists the adapters hold are cleared and refilled in place rather than replaced, so
        // the adapters keep pointing at current data, and notifyDataSetChanged then redraws the
        // rows.
        packageItems.clear();
        Collections.addAll(packageItems, model.getPremium());
        packagesAdapter.notifyDataSetChanged();
        bonusItems.clear();
        Collections.addAll(bonusItems, model.getBonus());
        bonusesAdapter.notifyDataSetChanged();

        if (model.hasPremium()) {
            crownCenteredIcon.setVisibility(View.GONE);
            crownIcon.setVisibility(View.VISIBLE);

            activateUntilText.setVisibility(View.VISIBLE);
            expiresText.setVisibility(View.VISIBLE);

            String daysLeft;
            int timeLeft = model.getTimeLeft();
            // timeLeft is in seconds and is shown in the largest unit it strictly exceeds, with
            // integer division dropping the remainder. For example, 90000 gives 1 day, exactly
            // 86400 falls to the hour branch and gives 24 hours, 3700 gives 1 hour, and 60 or less
            // is shown as seconds.
            if (timeLeft > 86400) {//SECOND_IN_TWENTY_FOUR_HOURS
                int days = timeLeft / 86400;//SECOND_IN_TWENTY_FOUR_HOURS
                daysLeft = LocaleHelper.format(getStringRes(R.string.premium_days_left), days);
                expiresText.setText(daysLeft);
            } else if (timeLeft > 3600) {//HOUR
                int hours = timeLeft / 3600;//HOUR
                daysLeft = LocaleHelper.format(getStringRes(R.string.premium_hours_left), hours);
                expiresText.setText(daysLeft);
            } else if (timeLeft > 60) {//MINUTE
                int minutes = timeLeft / 60;
                daysLeft = LocaleHelper.format(getStringRes(R.string.premium_minutes_left), minutes);
                expiresText.setText(daysLeft);
            } else {
                daysLeft = LocaleHelper.format(getStringRes(R.string.premium_seconds_left), timeLeft);
                expiresText.setText(daysLeft);
            }

            String expireDate = LocaleHelper.format(getStringRes(R.string.premium_expire_date), model.getExpireDate());
            activateUntilText.setText(expireDate);

        } else {
            // Without premium, only the centered crown is shown and both time texts are hidden.
            crownCenteredIcon.setVisibility(View.VISIBLE);
            crownIcon.setVisibility(View.GONE);

            activateUntilText.setVisibility(View.GONE);
            expiresText.setVisibility(View.GONE);
        }
    }

    @Override
    public String getTitle() {
        return getStringRes(R.string.premium);
    }

    @Override
    public boolean canGoBack() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_premium_activate_and_extend;
    }


}
