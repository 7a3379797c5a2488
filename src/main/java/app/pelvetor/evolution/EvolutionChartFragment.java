/*
 * Base tab that draws one of up to four chart entities as filled line series, with a selector
 * image per chart, a date range bar and a legend dialog. initUi looks up the views and configures
 * the chart once; refreshContent selects chart one, resets the window to all dates and draws it. A
 * selector click re-selects and redraws, moving the range bar narrows the shown window through
 * onRangeBarChanged, and the legend button opens CheckboxLegendDialog, whose result toggles data
 * set visibility. startIndex and endIndex are the window shared by these paths, and
 * getCurrentEntity picks the source by which image is selected.
 */
package app.pelvetor.evolution;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;

import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.custom.view.TwoThumbSlider.RangeBar;
import org.pelrirel.android.v6.mvc.entity.pelvetor.evolution.PelveTorEvolutionChartEntity;
import org.pelrirel.android.v6.mvc.entity.pelvetor.evolution.PelveTorEvolutionEntity;

import app.animation.flash.AppUtils;
import app.ui.controller.BaseController;
import app.ui.dialog.ButtonDialog;
import tabs.BaseTabFragment;
import app.util.BundleFactory;

/**
 * In the subclasses shown, the entity getters return null only for charts whose selector image is
 * hidden with GONE.
 */
public abstract class EvolutionChartFragment extends BaseTabFragment<PelveTorEvolutionEntity, BaseController> implements View.OnClickListener, RangeBar.OnRangeBarChangeListener {
    public IOButton legendButton;
    public RangeBar dateSeekBar;
    public LineChart chart;
    public LineData lineData;
    public TextView dateText;
    public TextView chartNameText;
    public ImageView chartOneView;
    public ImageView chartTwoView;
    public ImageView chartThreeView;
    public ImageView chartFourView;
    /**
     * Translucent copies of seriesColors (alpha 51 of 255, about 20 percent) used as each series'
     * fill; index i in both arrays belongs to the i-th key.
     */
    public int[] fillColors;
    /**
     * Start of the inclusive window of date indices drawn by fillChartData; it is reset to the
     * full range in refreshContent and narrowed by the range bar.
     */
    public int startIndex;
    public int endIndex;
    public int[] seriesColors;


    @Override
    public int getLayoutId() {
        return R.layout.evolution_tab_layout;
    }

    @Override
    public void initUi(View view) {
        chartOneView = (ImageView) view.findViewById(R.id.chart_one);
        chartOneView.setOnClickListener(this);
        chartTwoView = (ImageView) view.findViewById(R.id.chart_two);
        chartTwoView.setOnClickListener(this);
        chartThreeView = (ImageView) view.findViewById(R.id.chart_three);
        chartThreeView.setOnClickListener(this);
        chartFourView = (ImageView) view.findViewById(R.id.chart_four);
        chartFourView.setOnClickListener(this);
        chartNameText = (TextView) view.findViewById(R.id.chart_name);
        legendButton = (IOButton) view.findViewById(R.id.legend_button);
        legendButton.setOnClickListener(this);
        dateText = (TextView) view.findViewById(R.id.date);
        // The chart keeps this same LineData, and fillChartData clears and refills it in place
        // rather than replacing it.
        lineData = new LineData();
        LineData data = lineData;
        for (Object dataSet : data.getDataSets()) {
            ((DataSet) dataSet).setDrawValues(false);
        }
        chart = (LineChart) view.findViewById(R.id.chart);
        chart.setLogEnabled(true);
        XAxis xAxis = chart.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setTextColor(dateText.getCurrentTextColor());
        xAxis.setDrawAxisLine(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setYOffset(getResources().getDimension(R.dimen.dp5));
        // Labels start hidden; onRangeBarChanged turns them on for narrow windows.
        xAxis.setDrawLabels(false);
        xAxis.setAvoidFirstLastClipping(true);
        chart.getLegend().setEnabled(false);
        chart.setDescription("");
        chart.setData(lineData);
        chart.setDrawGridBackground(false);
        chart.getAxisLeft().setTextColor(dateText.getCurrentTextColor());
        chart.getAxisRight().setEnabled(false);
        chart.setBorderColor(getResources().getColor(R.color.TextColorBlack));
        chart.setDrawBorders(true);
        chart.getAxisLeft().setGridColor(getResources().getColor(R.color.TextColorBlack));
        // With touch off, the shown window changes only through the range bar.
        chart.setTouchEnabled(false);
        // Indexed by key position in fillChartData, so an entity may have at most nine keys.
        seriesColors = new int[]{Color.rgb(255, 218, 107), Color.rgb(104, 220, 123), Color.rgb(209, 215, 210), Color.rgb(109, 207, 246), Color.rgb(0, 114, 188), Color.rgb(240, 146, 45), Color.rgb(242, 108, 79), Color.rgb(126, 78, 185), Color.rgb(158, 11, 15)};
        fillColors = new int[]{Color.argb(51, 255, 218, 107), Color.argb(51, 104, 220, 123), Color.argb(51, 209, 215, 210), Color.argb(51, 109, 207, 246), Color.argb(51, 0, 114, 188), Color.argb(51, 240, 146, 45), Color.argb(51, 242, 108, 79), Color.argb(51, 126, 78, 185), Color.argb(51, 158, 11, 15)};
        dateSeekBar = (RangeBar) view.findViewById(R.id.date_seek_bar);
        dateSeekBar.setOnRangeBarChangeListener(this);
        dateSeekBar.setConnectingLineColor(-10873836);
    }

    @Override
    public void refreshContent() {
        // getCurrentEntity checks chart one first, so selecting it here is enough for it to win
        // even if another image is still selected.
        chartOneView.setSelected(true);
        startIndex = 0;
        PelveTorEvolutionChartEntity entity = getCurrentEntity();
        // The window covers every date: with 12 values, startIndex is 0 and endIndex is 11.
        endIndex = entity.getValues().size() - 1;
        String[] dates = entity.getDates();
        chart.getXAxis().setValues(Arrays.asList(dates));
        updateChart(entity);
        chartNameText.setText(entity.getChartName());
        // Reads the first and last dates, so the entity must have at least one date.
        dateText.setText(String.format(getStringRes(R.string.evolution_dates_format), new Object[]{dates[0], dates[dates.length - 1]}));
    }

    /**
     * Clears the old series, sets one range bar tick per date and redraws the current window. The
     * tick count changes only for two or more dates. startIndex and endIndex are not reset here,
     * so switching charts by click keeps the current window, which must fit the new entity's
     * dates.
     */
    public void updateChart(PelveTorEvolutionChartEntity entity) {
        ChartData chartData = chart.getData();
        chartData.getDataSets().clear();
        chartData.notifyDataChanged();
        chart.invalidate();
        int dateCount = entity.getValues().size();
        if (dateCount >= 2) {
            dateSeekBar.setTickCount(dateCount);
        }
        fillChartData(entity);
    }

    /**
     * Returns the entity of the first selected image, checked in order one to four, and falls back
     * to chart four when none of the first three is selected.
     */
    public final PelveTorEvolutionChartEntity getCurrentEntity() {
        if (chartOneView.isSelected()) {
            return getChartOneEntity();
        }
        if (chartTwoView.isSelected()) {
            return getChartTwoEntity();
        }
        if (chartThreeView.isSelected()) {
            return getChartThreeEntity();
        }
        return getChartFourEntity();
    }

    /**
     * Rebuilds lineData in place for dates startIndex to endIndex: x labels first, then one series
     * per key. Entry x positions are shifted by startIndex, so with window 3..7 the value at index
     * 5 lands at x 2.
     */
    public final void fillChartData(PelveTorEvolutionChartEntity currentEntity) {
        lineData.getXVals().clear();
        ChartData data = lineData;
        data.getDataSets().clear();
        data.notifyDataChanged();
        for (int j = startIndex; j <= endIndex; j++) {
            // Labels come from getCurrentEntity rather than the parameter; every call shown passes
            // that same entity.
            String date = getCurrentEntity().getDates()[j];
            data = lineData;
            lineData.addXValue(date);
        }
        String[] keys = currentEntity.getKeys();
        for (int i = 0; i < keys.length; i++) {
            List<Entry> entries = new ArrayList<>();
            List<HashMap<String, Integer>> values = currentEntity.getValues();
            for (int index = startIndex; index <= endIndex; index++) {
                // Every value map must hold every key, since a missing key gives null and intValue
                // would throw.
                Integer value = values.get(index).get(keys[i]);
                entries.add(new Entry((float) value.intValue(), index - startIndex));
            }
            LineDataSet dataSet = new LineDataSet(entries, null);
            // Series i takes its line color and fill color from index i.
            int color = seriesColors[i];
            List<Integer> colors = new ArrayList();
            dataSet.setColors(colors);
            dataSet.getColors().add(Integer.valueOf(color));
            dataSet.setFillColor(fillColors[i]);
            dataSet.setDrawCircles(false);
            dataSet.setDrawFilled(true);
            // Rebuilt sets start visible, so series hidden through the legend show again on the
            // next rebuild.
            dataSet.setDrawValues(false);
            data = lineData;
            data.addDataSet(dataSet);
        }
        // Makes the chart recompute its bounds for the new sets before invalidate redraws it.
        chart.notifyDataSetChanged();
        chart.invalidate();
    }

    /**
     * Ignored until the chart has x values and while both thumbs sit on the same tick. Otherwise
     * both thumbs are clamped to the last date index, then the date text, series and label
     * visibility are updated. For example, min 30 and max 40 with 25 dates give the one-date
     * window 24..24, and since the raw difference is 10, labels are drawn.
     */
    public void onRangeBarChanged(RangeBar bar, int min, int max) {
        if (lineData.getXVals().size() != 0) {
            int absDiff = Math.abs(min - max);
            if (absDiff > 0) {
                int maxIndex = getCurrentEntity().getDates().length - 1;
                startIndex = Math.min(min, maxIndex);
                endIndex = Math.min(max, maxIndex);
                dateText.setText(String.format(getStringRes(R.string.evolution_dates_format), new Object[]{getCurrentEntity().getDates()[startIndex], getCurrentEntity().getDates()[endIndex]}));
                fillChartData(getCurrentEntity());
                XAxis xAxis = chart.getXAxis();
                // The x labels are drawn for windows under 20 ticks wide and hidden for wider ones.
                if (max - min < 20) {
                    xAxis.setDrawLabels(true);
                } else {
                    xAxis.setDrawLabels(false);
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Counter for the legend visibility loop below.
        int i = 0;
        // A selector click clears all four selections, so afterwards only the clicked image is
        // selected.
        if (view.getId() != R.id.legend_button) {
            chartOneView.setSelected(false);
            chartTwoView.setSelected(false);
            chartThreeView.setSelected(false);
            chartFourView.setSelected(false);
        }
        switch (view.getId()) {
            case R.id.chart_one:
            case R.id.chart_two:
            case R.id.chart_three:
            case R.id.chart_four:
                view.setSelected(true);
                break;
            case R.id.legend_button:
                // The dialog reads the strings, colors and checkedCheckBoxes keys set here.
                Bundle bundle = BundleFactory.newBundle("neutral_btn_txt_id", R.string.ok, "neutral_btn", true);
                bundle.putInt("title_txt_id", R.string.evolution_legend_dialog_title);
                bundle.putInt("layout_r_id_scrollable", R.layout.evolution_legend_dialog_layout);
                bundle.putStringArray("strings", getCurrentEntity().getStrings());
                // The full color array is passed, and the dialog uses one color per legend string.
                bundle.putIntArray("colors", seriesColors);
                // Sized by the legend strings; only the first getDataSetCount() entries are copied, and
                // any later ones stay false.
                boolean[] visibleLegends = new boolean[getCurrentEntity().getStrings().length];
                while (i < lineData.getDataSetCount()) {
                    visibleLegends[i] = lineData.getDataSetByIndex(i).isVisible();
                    i++;
                }
                bundle.putBooleanArray("checkedCheckBoxes", visibleLegends);
                // The result listener applies the returned states to this fragment's data sets,
                // and the dismiss listener calls back into onDialogDismissed.
                ButtonDialog dialog = AppUtils.createDialogFragmentWithListener(CheckboxLegendDialog.class, bundle, new LegendResultListener(this));
                LegendDismissListener dismissListener = new LegendDismissListener(this);
                dialog.dismissListeners.add(dismissListener);
                dialog.show(getFragmentManager(), "legend dialog");
                break;
        }
        // Legend clicks leave the chart unchanged; selector clicks redraw it with the newly
        // selected entity.
        if (view.getId() != R.id.legend_button) {
            chartNameText.setText(getCurrentEntity().getChartName());
            updateChart(getCurrentEntity());
        }
    }

    @Override
    public boolean canGoBack() {
        return false;
    }

    /**
     * Each getter maps one selector image to its data, and getCurrentEntity calls exactly one of
     * them per lookup.
     */
    public abstract PelveTorEvolutionChartEntity getChartFourEntity();

    public abstract PelveTorEvolutionChartEntity getChartOneEntity();

    public abstract PelveTorEvolutionChartEntity getChartThreeEntity();

    public abstract PelveTorEvolutionChartEntity getChartTwoEntity();
}
