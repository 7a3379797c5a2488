/*
 * Shows the alliance tax history, with a row for the current tax at the top and a list of past tax
 * entries below. refreshContent rebuilds the current-tax row on each call. When the log has
 * entries, it fills the list through a FactoryListAdapter whose view factory binds each entry.
 * Both paths use bindTaxRow and the same item layout, so the current row and the logged rows look
 * alike.
 */
package app.alliance.tax2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.adapter.FactoryListAdapter;
import app.ui.adapter.ViewCreator;
import tabs.BaseTabFragment;

import net.drasato.pocketkingdom.R;

import app.core.game.client.mvc.controller.alliance.allianceTax.AllianceTaxController;

import org.pelrirel.android.v6.custom.view.ExpandableHeightListView;
import org.pelrirel.android.v6.mvc.entity.alliance.tax.AllianceTaxLogEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.tax.IAllianceTax;

public class AllianceTaxLogFragment extends BaseTabFragment<AllianceTaxLogEntity, AllianceTaxController> {

    public LinearLayout logContainer;
    public TextView logTitle;
    public ExpandableHeightListView logListView;
    public View separatorView;
    /**
     * Layout used both for the current-tax row and for each log row.
     */
    public int itemLayoutRes;
    public LayoutInflater inflater;

    public AllianceTaxLogFragment() {
        itemLayoutRes = R.layout.item_alliance_tax_log;
    }

    @Override
    public void initUi(View view) {
        logContainer = view.findViewById(R.id.alliance_tax_log_view);
        logTitle = view.findViewById(R.id.tax_log_tax_log);
        logListView = view.findViewById(R.id.tax_log_list_view);
        // The list is disabled, so its entries are shown only for reading.
        logListView.setEnabled(false);
        inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        separatorView = view.findViewById(R.id.separator_view);
    }

    @Override
    public void refreshContent() {
        AllianceTaxLogEntity.CurrentTax currentTax = model.getCurrentTax();

        // Inflated with no parent so it can be added to the container after binding; a new row is
        // inflated on every refresh.
        View view = inflater.inflate(itemLayoutRes, null);

        // Clearing first keeps repeated refreshes from stacking current-tax rows.
        logContainer.removeAllViews();
        if (currentTax != null) {
            bindTaxRow(currentTax, view);
            logContainer.addView(view);
        }

        TaxLogItemViewFactory factory = new TaxLogItemViewFactory();
        AllianceTaxLogEntity.TaxLogItem[] taxLog = model.getTaxLog();

        // With a null or empty log, the adapter, title and separator are left as they were, so a
        // list from an earlier refresh stays on screen.
        if (taxLog != null && taxLog.length > 0) {
            FactoryListAdapter adapter = new FactoryListAdapter<>(getActivity(), factory, taxLog);

            logListView.setAdapter(adapter);
            logTitle.setVisibility(View.VISIBLE);
            separatorView.setVisibility(View.VISIBLE);
        }
    }

    public final String formatPercent(int percent) {
        // For example, 15 becomes 15%.
        return String.format("%d%%", Integer.valueOf(percent));
    }

    @Override
    public boolean canGoBack() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_alliance_tax_log;
    }

    public class TaxLogItemViewFactory implements ViewCreator {

        @Override
        public View createView(LayoutInflater inflater, int position, Object item, View view, ViewGroup parentView) {
            IAllianceTax logItem = (IAllianceTax) item;

            // Reuses a recycled row when the list passes one in. Otherwise it inflates against the
            // parent for layout params but does not attach the row.
            if (view == null) {
                view = inflater.inflate(itemLayoutRes, parentView, false);
            }

            bindTaxRow(logItem, view);

            return view;
        }
    }


    /**
     * Writes the four percentages and the date of any IAllianceTax into a row built from
     * itemLayoutRes. That is why the same method serves both the current tax and the log entries.
     */
    public final void bindTaxRow(IAllianceTax item, View view) {
        TextView dateView = view.findViewById(R.id.tax_log_date);
        TextView woodView = view.findViewById(R.id.tax_log_wood);
        TextView ironView = view.findViewById(R.id.tax_log_iron);
        TextView stoneView = view.findViewById(R.id.tax_log_stone);
        TextView goldView = view.findViewById(R.id.tax_log_gold);

        woodView.setText(formatPercent(item.getWoodPercent()));
        ironView.setText(formatPercent(item.getIronPercent()));
        stoneView.setText(formatPercent(item.getStonePercent()));
        goldView.setText(formatPercent(item.getGoldPercent()));

        String date = item.getDateTime();

        // The date is shown only when it is non-null and non-empty. Otherwise the date text is
        // cleared so a recycled row keeps no earlier date.
        if (date != null && date.length() > 0) {
            dateView.setText(date);
            dateView.setVisibility(View.VISIBLE);
        } else {
            dateView.setText("");
        }
    }

}
