/*
 * Shared base for the economy statistics tabs: it owns the vertical layout the rows go into, the
 * label and value string arrays, and the row builders. initUi looks up the layout, sets the
 * resource and population labels and gets an inflater. Subclasses then set their gold labels, fill
 * the value arrays from their model and call addAllSections, which pairs each label array with its
 * value array and renders one titled section per resource. createTitleRow, createBasicRow and
 * createTextRow return single views that subclasses add themselves. The happiness fields set by
 * subclasses are read only by the population section.
 */
package app.throne.economy;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.Serializable;

import app.ui.controller.ViewController;
import app.ui.helpers.BitmapUtils;
import app.ui.helpers.LocaleHelper;
import tabs.BaseTabFragment;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.util.NumberUtils;

public abstract class EconomyStatisticsFragment<E extends Serializable, T extends ViewController> extends BaseTabFragment<E, T> {

    // Layout where the statistics are pushed
    public LinearLayout economyLayout;

    // Used for creating rows
    public LayoutInflater inflater;

    // Arrays with labels
    public String[] resourceLabels = new String[5];
    /**
     * addSection loops over the label array, so the 13th slot of goldValues is never read.
     */
    public String[] goldLabels = new String[12];
    public String[] populationLabels = new String[4];

    // Arrays with values for each resource
    public String[] woodValues = new String[5];
    public String[] ironValues = new String[5];
    public String[] stoneValues = new String[5];
    public String[] goldValues = new String[13];
    public String[] populationValues = new String[4];

    /**
     * Set by subclasses before addAllSections, and drawn only as the last row of the population
     * section.
     */
    public int happiness;
    public int happinessLimit;

    @Override
    public int getLayoutId() {
        return R.layout.throne_hall_economy;
    }

    @Override
    public void initUi(View view) {
        // Must run before any row builder or addSection call, since they use economyLayout and
        // inflater.
        economyLayout = (LinearLayout) view.findViewById(R.id.economy_statistics_layout);
        // Wood, iron and stone share these five labels, so index i of each of their value arrays
        // must hold the matching figure.
        resourceLabels[0] = getStringRes(R.string.available);
        resourceLabels[1] = getStringRes(R.string.depot_station_transport_capacity);
        resourceLabels[2] = getStringRes(R.string.bonuses);
        resourceLabels[3] = getStringRes(R.string.aliance_tax);
        resourceLabels[4] = getStringRes(R.string.total_income);

        populationLabels[0] = getStringRes(R.string.population);
        populationLabels[1] = getStringRes(R.string.population_growth);
        populationLabels[2] = getStringRes(R.string.throne_hall_lost_from_farms);
        populationLabels[3] = getStringRes(R.string.population_limit);
        inflater = (LayoutInflater) view.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    // Going back is allowed on every tab except the whole empire one
    @Override
    public boolean canGoBack() {
        return !(this instanceof WholeEmpireFragment);
    }

    public View createTextRow(String text, boolean bold) {
        if (text != null) {
            // Converts 10 dp to pixels, rounded to the nearest pixel: at density 2.0 this is 10 *
            // 2.0 + 0.5 = 20.5, truncated to 20.
            int pixel = (int) (getResources().getDisplayMetrics().density * 10.0f + 0.5f);
            TextView textView = new TextView(getActivity());
            // Plain rows get only a leading indent, on the right for right-to-left locales. Bold
            // rows also get top and bottom padding.
            if (!bold) {
                if (LocaleHelper.isRtl)
                    textView.setPadding(0, 0, pixel, 0);
                else
                    textView.setPadding(pixel, 0, 0, 0);
            } else {
                if (LocaleHelper.isRtl) {
                    textView.setTextAppearance(getActivity(), R.style.BoldText);
                    textView.setPadding(0, pixel, pixel, pixel);
                } else {
                    textView.setTextAppearance(getActivity(), R.style.BoldText);
                    textView.setPadding(pixel, pixel, 0, pixel);
                }
            }
            textView.setText(text);
            return textView;
        }
        // A null text yields no view.
        return null;
    }

    /**
     * The numbers 1 to 5 are the resource codes that addSection and getResourceIcon use to pick
     * the title and icon, and to apply the population-only rules.
     */
    public void addAllSections() {
        addSection(resourceLabels, woodValues, 1);
        addSection(resourceLabels, ironValues, 2);
        addSection(resourceLabels, stoneValues, 3);
        addSection(goldLabels, goldValues, 4);
        addSection(populationLabels, populationValues, 5);
    }

    public final void addSection(String[] resourceLabels, String[] resourceValues, int resource) {
        // An unknown code keeps an empty title and gets icon -1, which createTitleRow ignores.
        String titleText = "";
        switch (resource) {
            case 1:
                titleText = getString(R.string.black_market_subtab_wood);
                break;
            case 2:
                titleText = getString(R.string.black_market_subtab_iron);
                break;
            case 3:
                titleText = getString(R.string.black_market_subtab_stone);
                break;
            case 4:
                titleText = getString(R.string.black_market_subtab_gold);
                break;
            case 5:
                titleText = getString(R.string.population);
                break;
        }
        int titleIcon = getResourceIcon(resource);
        economyLayout.addView(createTitleRow(titleText, titleIcon));
        View economyBoxes = null;
        // The loop is bounded by the label array, so a value array may be longer than its labels
        // but not shorter.
        for (int i = 0; i < resourceLabels.length; i++) {
            String labelText = resourceLabels[i];
            String amountValue = resourceValues[i];
            boolean isNumberValue = true;
            // zero and missing values are skipped, except for population
            if (resource != 5) {
                if (amountValue == null || amountValue.equals("0") || amountValue.equals("0 %"))
                    continue;
            }
            // checks whether value contains '%'
            for (char c : amountValue.toCharArray()) {
                if (c == '%')
                    isNumberValue = false;
            }
            economyBoxes = inflater.inflate(R.layout.basic_row_in_economy_statistic, null);
            ((TextView) economyBoxes.findViewById(R.id.text_in_basic_row)).setText(labelText);
            TextView amountView = (TextView) economyBoxes.findViewById(R.id.amount_in_basic_row);
            if (isNumberValue)
                amountView.setText(NumberUtils.parseAndFormat(amountValue));
            else
                amountView.setText(amountValue);
            int icon = getResourceIcon(resource);
            // The icon sits before the amount in right-to-left layouts and after it otherwise.
            if (LocaleHelper.isRtl)
                amountView.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
            else
                amountView.setCompoundDrawablesWithIntrinsicBounds(0, 0, icon, 0);
            amountView.setCompoundDrawablePadding(10);

            if (economyBoxes != null)
                economyLayout.addView(economyBoxes);
        }

        // Only the population section goes on to the happiness row.
        if(resource != 5)
            return;

        String labelText = getStringRes(R.string.happyness);
        int amountValue = happiness;
        int amountValueMax = happinessLimit;
        economyBoxes = inflater.inflate(R.layout.basic_row_in_economy_statistic, null);
        ((TextView) economyBoxes.findViewById(R.id.text_in_basic_row)).setText(labelText);
        TextView amountView = (TextView) economyBoxes.findViewById(R.id.amount_in_basic_row);
        int amountSymbolRes;
        // When both values are zero there is no happiness data, so the row shows a dash with the
        // first icon.
        if (amountValue == 0 && amountValueMax == 0) {
            amountView.setText("-");
            amountSymbolRes = R.drawable.img_res_happiness_1;
        } else {
            amountView.setText(LocaleHelper.format("%d/%d", amountValue, amountValueMax));
            // The icon depends on the current value alone, not on its ratio to the limit: 80 gives
            // icon 1, 60 icon 2, 30 icon 3 and 10 icon 4.
            if ((double) amountValue >= 75)
                amountSymbolRes = R.drawable.img_res_happiness_1;
            else if ((double) amountValue >= 50 && (double) amountValue < 75)
                amountSymbolRes = R.drawable.img_res_happiness_2;
            else if ((double) amountValue >= 25 && (double) amountValue < 50)
                amountSymbolRes = R.drawable.img_res_happiness_3;
            else
                amountSymbolRes = R.drawable.img_res_happiness_4;
        }
        if (LocaleHelper.isRtl)
            amountView.setCompoundDrawablesWithIntrinsicBounds(amountSymbolRes, 0, 0, 0);
        else
            amountView.setCompoundDrawablesWithIntrinsicBounds(0, 0, amountSymbolRes, 0);
        amountView.setCompoundDrawablePadding(10);
        economyLayout.addView(economyBoxes);
    }

    /**
     * Returns -1 for codes outside 1 to 5.
     */
    public final int getResourceIcon(int resource) {
        int titleIcon;
        switch (resource) {
            case 1:
                titleIcon = R.drawable.img_res_wood;
                break;
            case 2:
                titleIcon = R.drawable.img_res_iron;
                break;
            case 3:
                titleIcon = R.drawable.img_res_stone;
                break;
            case 4:
                titleIcon = R.drawable.img_res_gold;
                break;
            case 5:
                titleIcon = R.drawable.img_res_population;
                break;
            default:
                titleIcon = -1;
                break;
        }
        return titleIcon;
    }

    /**
     * Uses the same layout as addSection's rows, so colorAmount can find the amount view.
     */
    public View createBasicRow(String label, String amount) {
        View view = inflater.inflate(R.layout.basic_row_in_economy_statistic, null);
        ((TextView) view.findViewById(R.id.text_in_basic_row)).setText("" + label);
        ((TextView) view.findViewById(R.id.amount_in_basic_row)).setText(amount);
        return view;
    }

    public View createTitleRow(String titleText, int resIcon) {
        View orderTitleView = inflater.inflate(R.layout.title_row_in_statistics, null);
        TextView tv = (TextView) orderTitleView.findViewById(R.id.row_title);
        tv.setText(titleText);
        // Only positive resource ids draw an icon, so 0 or -1 gives a text-only title.
        if (resIcon > 0) {
            Drawable imgIcon;

            int width = getResources().getDimensionPixelSize(R.dimen.dp25);
            Bitmap bmp = BitmapUtils.decodeResourceBitmap(getResources(), resIcon, false, 0, 1);

            // The icon is scaled to a fixed width of dp25 and a height that keeps its proportions.
            // A 40x80 source has aspect 2.0, so its height becomes twice that width.
            float aspectRatio = (float) bmp.getHeight() / bmp.getWidth();
            int height = (int) (width * aspectRatio);
            Bitmap scaledBitmap = Bitmap.createScaledBitmap(bmp, width, height, true);
            imgIcon = new BitmapDrawable(getResources(), scaledBitmap);
            // The icon side gets the wider dp20 padding, and the text aligns to the opposite edge.
            if (LocaleHelper.isRtl) {
                tv.setCompoundDrawablesWithIntrinsicBounds(imgIcon, null, null, null);
                tv.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                tv.setPadding(getResources().getDimensionPixelSize(R.dimen.dp20),
                        getResources().getDimensionPixelSize(R.dimen.dp3),
                        getResources().getDimensionPixelSize(R.dimen.dp10),
                        getResources().getDimensionPixelSize(R.dimen.dp3));
            } else {
                tv.setCompoundDrawablesWithIntrinsicBounds(null, null, imgIcon, null);
                tv.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                tv.setPadding(getResources().getDimensionPixelSize(R.dimen.dp10),
                        getResources().getDimensionPixelSize(R.dimen.dp3),
                        getResources().getDimensionPixelSize(R.dimen.dp20),
                        getResources().getDimensionPixelSize(R.dimen.dp3));
            }
        }
        return orderTitleView;
    }

    public void addRelocationRow(int efficiency) {
        String text = getStringRes(R.string.relocation_efficiency);
        // Efficiency does not go through addSection, so a zero value is still shown.
        String value = LocaleHelper.format("%d %%", efficiency);
        View statistic = createBasicRow(text, value);
        economyLayout.addView(statistic);
    }
}
