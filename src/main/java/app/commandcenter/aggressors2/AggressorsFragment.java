/*
 * Lists the players who attacked, taken from the model, with a settings icon per row that selects
 * that row and reveals a footer of actions. A centered text replaces the list when the model has
 * no aggressor array. onCreate sets the footer layout and creates the shared click listener, and
 * initUi must run after it because it hands that listener to the footer buttons. refreshContent
 * refills the single items list that the adapter also holds and then notifies the adapter.
 * onResult opens a player dialog when a ranking lookup returns, and dismissView asks for fresh
 * command-center data.
 */
package app.commandcenter.aggressors2;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.commandcenter.aggressors.AggressorsEntity;
import org.pelrirel.android.v6.mvc.entity.ranking.RankingPlayersDialogEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.commandcenter.CommandCenterAsyncService;
import org.pelrirel.android.v6.util.NumberUtils;

import app.animation.flash.AppUtils;
import app.ui.dialog.BaseLoadingDialog;
import app.ui.helpers.LocaleHelper;
import app.ui.helpers.ViewUtils;
import app.ui.controller.ViewController;
import l.a.a.a.r.a.callbacks.RankingHost;
import commandcenter.aggressors.AggressorsController;
import commandcenter.aggressors.CommandCenterCallback;
import l.a.a.a.r.a.mapCallbacks.HoldingsController;
import app.ui.list.AbstractView;
import app.ranking.RankingPlayerDialog;

public class AggressorsFragment extends AbstractView<AggressorsEntity, AggressorsController> implements HoldingsController.HoldingListener {
    public static final int NO_POSITION;
    public AggressorsAdapter adapter;
    public View.OnClickListener clickListener;
    public TextView descriptionView;
    public TextView emptyView;
    /**
     * This is the same list instance the adapter reads, so it is always cleared and refilled,
     * never replaced.
     */
    public List<AggressorsEntity.AggressorsItem> items;
    public ListView listView;
    /**
     * This is the settings icon currently drawn as activated, or null before any row is picked.
     */
    public ImageView selectedIcon;
    /**
     * Index into items of the row last picked through its settings icon, and the source of the
     * footer actions' target.
     */
    public int selectedPosition;

    static {
        NO_POSITION = 0;
    }

    @Override
    public <E extends Serializable, C extends ViewController> void onResult(Object result, Bundle bundle) {
        // The loading indicator is hidden for any result, even one that opens no dialog.
        hideLoading();
        if (result instanceof RankingPlayersDialogEntity) {
            RankingHost callback = AppUtils.createDialogController(RankingPlayerDialog.class);
            // The host activity is cast to ViewController.Callback, so it has to implement that
            // interface.
            callback.callback = (ViewController.Callback) getActivity();
            BaseLoadingDialog dialog = AppUtils.createModelFragment(RankingPlayerDialog.class, (RankingPlayersDialogEntity) result, callback, bundle, null);
            // Dismissing or cancelling the dialog is forwarded to onDialogDismissed, and its
            // invite button is handled by InviteResultListener.
            dialog.dismissListeners.add(new PlayerDialogDismissListener(this));
            dialog.listener = new InviteResultListener(this);
            dialog.show(getFragmentManager(), "playerDialog");
        }
    }

    @Override
    public void dismissView() {
        // Instead of removing the view here, this starts a command-center load whose callback uses
        // the controller's callback.
        AsyncServiceFactory.createAsyncService(CommandCenterAsyncService.class, new CommandCenterCallback(this.controller, this.controller.callback)).load();
    }

    @Override
    public void initUi(View view) {
        // Registers this fragment as the controller's HoldingListener.
        this.controller.updateListener = this;
        this.descriptionView = (TextView) view.findViewById(R.id.aggressors_description_tv);
        // The list is created here, so refreshContent must not run before initUi.
        this.items = new ArrayList();
        this.adapter = new AggressorsAdapter(this.items);
        this.listView = (ListView) view.findViewById(R.id.aggressors_lv);
        this.listView.setAdapter(this.adapter);
        // The empty-state text is built in code to fill viewRoot and stays hidden until
        // refreshContent finds no aggressor array.
        this.emptyView = new TextView(getActivity());
        this.emptyView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        this.emptyView.setGravity(Gravity.CENTER);
        this.emptyView.setText(getStringRes(R.string.command_center_aggressors_empty));
        this.emptyView.setVisibility(View.GONE);
        this.viewRoot.addView(this.emptyView);
        ((Button) view.findViewById(R.id.aggressor_spy_btn)).setOnClickListener(this.clickListener);
        ((Button) view.findViewById(R.id.aggressor_attack_btn)).setOnClickListener(this.clickListener);
        ((Button) view.findViewById(R.id.aggressor_victims_btn)).setOnClickListener(this.clickListener);
        ((Button) view.findViewById(R.id.aggressor_cancel_btn)).setOnClickListener(this.clickListener);
        // The footer starts hidden; SettingsClickListener shows it once a row is picked.
        hideFooter();
        setupTouchHandling(R.id.aggressors_lv);
    }

    @Override
    public void refreshContent() {
        // The model's aggressor time is inserted into the localized description.
        this.descriptionView.setText(LocaleHelper.format(getStringRes(R.string.command_center_aggressors_description), this.model.getAggressorTime()));
        this.items.clear();
        AggressorsEntity.AggressorsItem[] aggressors = this.model.getAggressors();
        // Only a null array shows the empty text; an empty non-null array shows the list with no
        // rows.
        if (aggressors != null) {
            Collections.addAll(this.items, aggressors);
            this.emptyView.setVisibility(View.GONE);
            this.listView.setVisibility(View.VISIBLE);
        } else {
            this.emptyView.setVisibility(View.VISIBLE);
            this.listView.setVisibility(View.GONE);
        }
        // The adapter is notified in both branches so that stale rows disappear when the data
        // empties.
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public String getTitle() {
        return getStringRes(R.string.command_center_aggressors_title);
    }

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
        this.baseFooterLayout = R.layout.footer_command_center_aggressors;
        this.clickListener = new AggressorsClickListener(this);
    }

    @Override
    public boolean canGoBack() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_command_center_aggressors;
    }

    public class AggressorsAdapter extends BaseAdapter {
        public LayoutInflater inflater;
        public List<AggressorsEntity.AggressorsItem> items;

        public AggressorsAdapter(List<AggressorsEntity.AggressorsItem> items) {
            this.inflater = AggressorsFragment.this.getActivity().getLayoutInflater();
            this.items = items;
        }

        // The fragment that owns this adapter
        AggressorsFragment getFragment() {
            return AggressorsFragment.this;
        }

        @Override
        public int getCount() {
            return this.items.size();
        }

        @Override
        public Object getItem(int position) {
            return this.items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0, so nothing here uses row ids.
            return 0L;
        }

        @Override
        public boolean isEnabled(int position) {
            // Disabling every row stops the list from selecting rows itself; interaction goes only
            // through each row's name link and settings icon.
            return false;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // The row is inflated without a parent and reused after that when the list passes
                // a recycled view.
                convertView = this.inflater.inflate(R.layout.list_item_command_center_aggressors, (ViewGroup) null);
            }
            AggressorsEntity.AggressorsItem item = this.items.get(position);
            TextView nameView = (TextView) convertView.findViewById(R.id.aggressor_name);
            nameView.setText(item.getName());
            // The player id is stored as an Integer tag for AggressorsClickListener's name case to
            // read back.
            nameView.setTag(Integer.valueOf(item.getId()));
            ViewUtils.makeClickableLink(AggressorsFragment.this.getActivity(), nameView, AggressorsFragment.this.clickListener, true);
            TextView allianceNameView = (TextView) convertView.findViewById(R.id.aggressor_alliance_name);
            String allianceStr = item.getAlliance();
            // The alliance label and name are hidden together for a null or empty alliance, and
            // both are shown again in the other branch because views are recycled.
            if (allianceStr == null || allianceStr.equals("")) {
                ((TextView) convertView.findViewById(R.id.aggressor_alliance_lbl)).setVisibility(View.GONE);
                allianceNameView.setVisibility(View.GONE);
            } else {
                ((TextView) convertView.findViewById(R.id.aggressor_alliance_lbl)).setVisibility(View.VISIBLE);
                allianceNameView.setVisibility(View.VISIBLE);
                allianceNameView.setText(allianceStr);
            }
            ((TextView) convertView.findViewById(R.id.aggressor_points)).setText(NumberUtils.formatObject(Integer.valueOf(item.getPoints())));
            ((TextView) convertView.findViewById(R.id.aggressor_distance)).setText(NumberUtils.formatObject(Integer.valueOf(item.getDistance())));
            ImageView settingsView = (ImageView) convertView.findViewById(R.id.aggressor_settings);
            // A new listener is set on every bind, so a recycled row carries its current position
            // rather than the one it had before.
            settingsView.setTag(Integer.valueOf(position));
            settingsView.setOnClickListener(new SettingsClickListener(this, settingsView, position));
            return convertView;
        }
    }
}
