/*
 * Builds one flat list from the model: a title string, then the user's solbelia, then a second
 * title and the accounts the user babysits. An inner adapter shows the list and picks each row's
 * layout from the item's type. refreshContent rebuilds the shared items list and recomputes
 * mySolbeliaCount and babysatHeaderIndex, which getView uses to hide the divider under the last
 * row of each section. Row listeners hold the adapter and reach this view through its outer field
 * for sounds, strings, the controller and babysatCount. A model must be set before refreshContent
 * runs.
 */
package app.solbelia.view;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.settings.solbelia.SolbeliaEntity;

import l.a.a.a.r.a.callbacks.solbelia.SolbeliaBase;
import tabs.BaseTabFragment;

/**
 * Settings tab with two sections: the user's solbelia and the accounts the user babysits. Each
 * section starts with a String title row.
 */
public class SolbeliaSettingsView extends
        BaseTabFragment<SolbeliaEntity, SolbeliaBase> {

    public static final int DEFAULT_INDEX = 0;
    public ListView listView;
    public SolbeliaListAdapter adapter;
    public TextView emptyView;

    /**
     * Shared with the adapter by reference. refreshContent changes it in place and then notifies,
     * so it must not be replaced after initUi.
     */
    public List<Serializable> items;
    /**
     * Number of solbelia rows, which is also the list position of the last one because the title
     * sits at 0; it is 0 when there are none.
     */
    public int mySolbeliaCount;
    /**
     * Position of the last babysat account row; getView hides that row's divider.
     */
    public int babysatHeaderIndex = 0;
    public int babysatCount;

    @Override
    public int getLayoutId() {
        return R.layout.view_solbelia_settings;
    }

    @Override
    public void initUi(View view) {

        emptyView = (TextView) view.findViewById(R.id.empty_view_description);

        items = new ArrayList<>();

        listView = (ListView) view.findViewById(R.id.solbelia_listview);

        adapter = new SolbeliaListAdapter(getActivity(), items, controller);
        listView.setAdapter(adapter);
        listView.setDivider(null);

        // The list itself is disabled; row actions come from the click listeners set on each row's
        // own views in getView.
        listView.setEnabled(false);
    }

    @Override
    public void refreshContent() {
        // Clearing first keeps repeated refreshes from duplicating rows. mySolbeliaCount is reset
        // because it is set only when solbelia exist.
        items.clear();
        mySolbeliaCount = 0;

        // The empty text shows only when both arrays are null or empty.
        if ((model.getBabysatAccounts() == null || model.getBabysatAccounts().length == 0)
                && (model.getSolbelia() == null || model.getSolbelia().length == 0)) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }

        // Rows are the title at 0 and solbelia at 1 through mySolbeliaCount, so position
        // mySolbeliaCount is the last babysitter.
        if (model.getSolbelia() != null && model.getSolbelia().length != 0) {
            mySolbeliaCount = model.getSolbelia().length;
            String mySolbeliaTitle = getStringRes(R.string.solbelia_my_solbelia);
            items.add(mySolbeliaTitle);
            Collections.addAll(items, model.getSolbelia());
        }

        if (model.getBabysatAccounts() != null && model.getBabysatAccounts().length != 0) {
            // index of the last babysat account row
            if (mySolbeliaCount > 0) {
                // Example: 2 solbelia and 3 accounts give title 0, solbelia 1-2, title 3 and
                // accounts 4-6, so 3 + 2 + 1 = 6. Without solbelia, 3 accounts sit at rows 1-3,
                // which gives 3.
                babysatHeaderIndex = (model.getBabysatAccounts().length + mySolbeliaCount) + 1;
            } else {
                babysatHeaderIndex = model.getBabysatAccounts().length;
            }
            String babysatAccTitle = getStringRes(R.string.solbelia_babysat_acc);
            // The second title is added even when there are no solbelia, and in that case it is
            // row 0.
            items.add(babysatAccTitle);
            Collections.addAll(items, model.getBabysatAccounts());
        }

        // Needed because items was changed in place behind the adapter.
        adapter.notifyDataSetChanged();
    }

    @Override
    public String getTitle() {
        return getStringRes(R.string.solbelia);
    }

    @Override
    public boolean canGoBack() {
        return false;
    }

    public class SolbeliaListAdapter extends ArrayAdapter<Serializable> {

        /**
         * The same list object as the view's items.
         */
        public List<Serializable> items;
        public SolbeliaBase controller;
        public LayoutInflater inflater;
        /**
         * Looked up once at construction and reused for every remove button.
         */
        public final String removeText;
        final SolbeliaSettingsView outer = SolbeliaSettingsView.this;

        public SolbeliaListAdapter(Activity activity, List<Serializable> items,
                                      SolbeliaBase controller) {
            // The 0 resource ids go unused because getView inflates its own layouts.
            super(activity, 0, 0, items);
            this.items = items;
            this.controller = controller;
            removeText = getStringRes(R.string.remove);
            inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            // The row type comes from the item's class: BabysatAccountsItem, SolbeliaItem or a
            // String title. A new view is inflated on every call.
            Serializable item = items.get(position);
            if (item != null) {
                if (item instanceof SolbeliaEntity.BabysatAccountsItem) {
                    view = inflater.inflate(R.layout.list_item_solbelia_babysat_acc, null);
                    SolbeliaEntity.BabysatAccountsItem accountsItem = (SolbeliaEntity.
                            BabysatAccountsItem) item;
                    TextView name = (TextView) view
                            .findViewById(R.id.solbelia_babysat_name);
                    name.setText(accountsItem.getName());
                    Button remove = (Button) view
                            .findViewById(R.id.solbelia_babysat_button);
                    remove.setText(removeText);
                    remove.setOnClickListener(new RemoveBabysatAccountClickListener(this,
                            accountsItem));
                    // Hides the divider under the last account row; with 2 solbelia and 3 accounts
                    // that row is at position 6.
                    if (position == babysatHeaderIndex) {
                        View divider = view.findViewById(R.id.solbelia_babysat_divider);
                        divider.setVisibility(View.GONE);
                    }
                } else if (item instanceof SolbeliaEntity.SolbeliaItem) {
                    view = inflater.inflate(R.layout.list_item_my_solbelia, null);
                    SolbeliaEntity.SolbeliaItem solbeliaItem = (SolbeliaEntity.
                            SolbeliaItem) item;
                    TextView name = (TextView) view
                            .findViewById(R.id.my_solbelia_name);
                    name.setText(solbeliaItem.getName());
                    EditText rights = (EditText) view
                            .findViewById(R.id.my_babysitter_rights);
                    int rightsText;
                    // The field shows the current rights, and tapping it opens the dialog that
                    // changes them on the server.
                    if (solbeliaItem.isHasFullRights()) {
                        rightsText = R.string.full;
                    } else {
                        rightsText = R.string.restricted;
                    }
                    rights.setText(getStringRes(rightsText));
                    rights.setOnClickListener(new BabysitterRightsClickListener(this,
                            solbeliaItem));
                    Button remove = (Button) view
                            .findViewById(R.id.my_solbelia_remove_button);
                    remove.setText(removeText);
                    remove.setOnClickListener(new RemoveBabysitterClickListener(this,
                            solbeliaItem));
                    // Example: with 3 solbelia the last one is at position 3, so only that row
                    // loses its divider.
                    if (position == mySolbeliaCount) {
                        View divider = view.findViewById(R.id.solbelia_divider);
                        divider.setVisibility(View.GONE);
                    }
                } else if (item instanceof String) {
                    String title = (String) item;
                    view = inflater.inflate(R.layout.list_item_solbelia_title, null);
                    TextView titleView = (TextView) view
                            .findViewById(R.id.babysiters_title);
                    titleView.setText(title);
                    // Title rows whose text equals the babysat_accounts string get top padding
                    // from the dp20 dimension; other titles get none.
                    if (title.equals(getStringRes(R.string.babysat_accounts))) {
                        view.setPadding(0, (int) getResources().
                                getDimension(R.dimen.dp20), 0, 0);
                    }
                }
            }
            // An item of any other type, or null, returns convertView unchanged.
            return view;
        }
    }
}
