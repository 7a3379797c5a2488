/*
 * Happiness tab of the economy screen. It lists daily and today's happiness modifiers in two list
 * views and shows the current, 24-hour and average happiness and the time until the maximum.
 * initUi creates each list's backing ArrayList and binds an adapter to it once. refreshContent
 * then clears and refills those same lists from the model and notifies the adapters, so each list
 * and its adapter must keep sharing one instance. Modifier values and the 24-hour balance all pass
 * through showModifierValue for sign-based colouring.
 */
package economy.happiness;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.ui.helpers.TimeFormatter;
import app.ui.economy.EconomyController;
import tabs.BaseTabFragment;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.economy.EconomyHappinessEntity;

public class EconomyHappinessFragment extends BaseTabFragment<EconomyHappinessEntity, EconomyController> {

    public ListView dailyList;
    /**
     * The same instance the daily adapter reads; refreshContent refills it in place rather than
     * replacing it.
     */
    public List<ModifierItem> dailyItems;
    public ModifiersAdapter dailyAdapter;

    public ListView todayList;
    public List<ModifierItem> todayItems;
    public ModifiersAdapter todayAdapter;

    public TextView currentText;
    public TextView text24h;
    public TextView averageText;
    public TextView timeLeftText;

    @Override
    public int getLayoutId() {
        return R.layout.view_economy_happiness;
    }

    @Override
    public void initUi(View rootView) {
        dailyList = (ListView) rootView.findViewById(R.id.economy_daily_happiness_modifiers_lv);
        dailyList.setVisibility(View.VISIBLE);
        dailyItems = new ArrayList<>();
        dailyAdapter = new ModifiersAdapter(dailyItems);
        dailyList.setAdapter(dailyAdapter);

        todayList = (ListView) rootView.findViewById(R.id.economy_today_happiness_modifiers_lv);
        todayList.setVisibility(View.VISIBLE);
        todayItems = new ArrayList<>();
        todayAdapter = new ModifiersAdapter(todayItems);
        todayList.setAdapter(todayAdapter);

        currentText = (TextView) rootView.findViewById(R.id.economy_current_happiness);
        text24h = (TextView) rootView.findViewById(R.id.economy_happiness_24h);
        averageText = (TextView) rootView.findViewById(R.id.economy_average_happiness);
        timeLeftText = (TextView) rootView.findViewById(R.id.economy_time_left_until_max_happiness);
    }

    @Override
    public void refreshContent() {
        // A null array from the model leaves the list empty, and the adapter then shows no rows.
        dailyItems.clear();
        EconomyHappinessEntity.DailyModifiersItem[] daily = model.getDailyModifiers();
        if (daily != null) {
            Collections.addAll(dailyItems, daily);
        }
        dailyAdapter.notifyDataSetChanged();

        todayItems.clear();
        EconomyHappinessEntity.TodayModifiersItem[] today = model.getTodayModifiers();
        if (today != null) {
            Collections.addAll(todayItems, today);
        }
        todayAdapter.notifyDataSetChanged();

        int actualHappiness = model.getCurrentHappiness();
        int maxHappiness = model.getMaxHappiness();
        String happinessString = getStringRes(R.string.economy_current_happiness);
        // Current and maximum happiness are passed, in that order, to the resource format string.
        String current = String.format(happinessString, actualHappiness, maxHappiness);
        currentText.setText(current);

        showModifierValue(model.getHappinessBalanceFor24h(), text24h);

        // The cast truncates toward zero: 72.9 shows as 72 and -3.5 as -3.
        int average = (int) model.getAverageHappiness();
        averageText.setText(String.valueOf(average));

        long timeLeftToMax;
        String reachMaxHappiness;

        // Multiplying by 1000 treats the model's time left as seconds and gives the formatter
        // milliseconds.
        timeLeftToMax = model.getTimeLeft() * 1000;
        // Zero time left while still below the maximum means there is no time to show, so "not
        // available" appears. Zero time at the maximum is formatted as a zero duration instead.
        if ((timeLeftToMax == 0) && (model.getCurrentHappiness() < model.getMaxHappiness())) {
            reachMaxHappiness = getStringRes(R.string.not_available);
        } else {
            reachMaxHappiness = TimeFormatter.formatDurationCompact(timeLeftToMax, false);
        }
        timeLeftText.setText(reachMaxHappiness);
    }

    /**
     * Sets the number and colours it by sign: zero in the default colour; positive in green with a
     * leading plus (5 shows "+5"); negative in red with its own minus (-3 shows "-3"). The >= 0
     * branch sees only positive values because zero is handled first. Every branch sets a colour,
     * so a recycled row never keeps a stale one.
     */
    public final void showModifierValue(int valueType, TextView textView) {
        textView.setText(String.valueOf(valueType));
        if (valueType == 0) {
            textView.setTextColor(getResources().getColor(R.color.TextColorInDefaultBackground));
        } else if (valueType >= 0) {
            textView.setText(String.format("+%d", valueType));
            textView.setTextColor(getResources().getColor(R.color.TextColorGreen));
        } else {
            textView.setTextColor(getResources().getColor(R.color.TextColorRed));
        }
    }

    @Override
    public boolean canGoBack() {
        return true;
    }

    /**
     * Common view of daily and today modifier items, so that both lists share one adapter class.
     */
    public interface ModifierItem {

        String getText();

        int getValue();
    }

    public class ModifiersAdapter extends BaseAdapter {

        public List<ModifierItem> items;

        public ModifiersAdapter(List<ModifierItem> items) {
            this.items = items;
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
        public long getItemId(int id) {
            return 0;
        }

        @Override
        public boolean isEnabled(int position) {
            return false;
        }

        @Override
        public View getView(int position, View contentView, ViewGroup parent) {
            // A view is inflated only when no recycled one is passed in; otherwise the recycled
            // row's text, value and colour are all overwritten below.
            if (contentView == null) {
                LayoutInflater layoutInflater = getActivity().getLayoutInflater();
                contentView = layoutInflater.inflate(R.layout.list_item_economy_happiness, null);
            }

            ModifierItem item = items.get(position);

            TextView text = (TextView) contentView.findViewById(R.id.economy_modifier_lbl);
            text.setText(item.getText());

            TextView value = (TextView) contentView.findViewById(R.id.economy_modifier);
            int valueType = item.getValue();
            showModifierValue(valueType, value);

            return contentView;
        }
    }
}
