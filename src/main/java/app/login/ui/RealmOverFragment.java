/*
 * Shows the end-of-realm screen: a ranked list of alliances, the available diamonds, an info
 * message and a bottom menu. applyParams requests the end-realm data for the selected server, and
 * refreshContent copies the loaded model into the views. Tapping an alliance disables the layout
 * and asks the controller to open it. onResult then shows the alliance ranking dialog, whose
 * dismiss listener re-enables the layout. A result with a blocking message re-enables the layout
 * at once.
 */
package app.login.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.io.Serializable;
import java.util.Locale;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.authentication.UserSingleton;
import org.pelrirel.android.v6.custom.view.IOListView;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.login.EndRealmEntity;
import org.pelrirel.android.v6.mvc.entity.ranking.RankingAlliancesDialogEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.annotation.ViewForked;
import org.pelrirel.android.v6.mvc.service.profile.ProfileAsyncService;
import org.pelrirel.android.v6.util.NumberUtils;

import app.animation.flash.AppUtils;
import app.login.flow.HomePresenter;
import app.login.flow.ProfileCallback;
import app.push.PushNotifications;
import app.ranking.AllianceRankingDialog;
import app.ui.adapter.RecyclingArrayAdapter;
import app.ui.controller.ViewController;
import l.a.a.a.r.a.callbacks.RankingHostView;
import l.a.a.a.r.a.mapCallbacks.HoldingsController;
import app.ui.dialog.BaseLoadingDialog;
import app.ui.helpers.ScreenUtils;
import app.ui.helpers.ViewHolders;
import app.ui.list.AbstractView;
import app.util.BundleFactory;

@ViewForked(value =  ForkedRealmOverFragment.class)

public class RealmOverFragment
        extends VillageFragment<EndRealmEntity, HomePresenter> implements
        AdapterView.OnItemClickListener, HoldingsController.HoldingListener {

    public AllianceAdapter allianceAdapter;
    public TextView diamondsText;
    /**
     * Assigned in initUi; the three tab labels come from the list header.
     */
    public TextView rankingInfoText;
    public TextView allyTabText;
    public TextView controlTabText;
    public TextView castlesTabText;

    @Override
    public <E extends Serializable, C extends ViewController> void onResult(Object result, Bundle extra) {
        // The loader is detached before the result is read, whatever the result type.
        detachLoader();
        // Every result is cast to BaseEntity, so only BaseEntity results may be delivered here.
        BaseEntity baseEntity = (BaseEntity) result;
        handleEntityMessage(baseEntity);
        // Results that are neither blocked nor a ranking alliances entity only have their message
        // handled, and the layout stays as it was.
        if (!AbstractView.hasBlockingMessage(baseEntity)) {
            if (result instanceof RankingAlliancesDialogEntity) {
                RankingAlliancesDialogEntity alliancesDialogEntity = (RankingAlliancesDialogEntity) result;
                RankingHostView controller = AppUtils.createDialogController(AllianceRankingDialog.class);
                // The hosting activity must implement ViewController.Callback, or this cast fails.
                controller.callback = (ViewController.Callback) getActivity();
                BaseLoadingDialog allianceDialog = AppUtils.createModelFragment(AllianceRankingDialog.class,
                        alliancesDialogEntity,controller, extra, null);
                // Without this listener the layout disabled by the alliance tap would stay
                // disabled after the dialog closes.
                RealmOverDismissListener listener = new RealmOverDismissListener(this);
                allianceDialog.dismissListeners.add(listener);
                allianceDialog.show(getFragmentManager(), "playerDialog");
            }
        } else {
            enableLayout();
        }
    }

    @Override
    public int getContentLayout() {
        return R.layout.view_realm_over;
    }

    @Override
    public void onLocaleChanged(Locale locale) {
        super.onLocaleChanged(locale);
        // Null-checked because the locale can change before initUi has created the header.
        if (allyTabText != null) {
            allyTabText.setText(getStringRes(R.string.alliance));
        }
        if (controlTabText != null) {
            controlTabText.setText(getStringRes(R.string.end_realm_controlled));
        }
        if (castlesTabText != null) {
            castlesTabText.setText(getStringRes(R.string.end_realm_castles));
        }
    }

    @Override
    public void initUi(View v) {
        super.initUi(v);
        diamondsText = (TextView) v.findViewById(R.id.realm_over_diamonds_amount);
        rankingInfoText = (TextView) v.findViewById(R.id.realm_over_ranking_info_msg);
        IOListView listView = (IOListView) v.findViewById(R.id.realm_over_ranking);
        listView.setOnItemClickListener(this);
        LayoutInflater inflater = getLayoutInflater();
        // Inflated with no parent, so the list supplies the header's layout params when it is
        // added.
        View header = inflater.inflate(R.layout.end_realm_listview_header, null, false);
        allyTabText = (TextView) header.findViewById(R.id.tab_ally);
        controlTabText = (TextView) header.findViewById(R.id.tab_control);
        castlesTabText = (TextView) header.findViewById(R.id.tab_castles);
        // The header is added before the adapter is set. It takes list position 0, and the list
        // reports its id as -1.
        listView.addHeaderView(header);
        allianceAdapter = new AllianceAdapter(getActivity());
        listView.setAdapter(allianceAdapter);
        listView.setDivider(null);
        addMenuItems(bottomMenu, clickListener, true);
        // Registers this fragment as the controller's update listener.
        controller.updateListener = this;
        if (params != null) {
            // Push registration happens only when the incoming params hold this key and push is
            // enabled.
            if (params.containsKey("send_register_and_device")) {
                if (PushNotifications.isPushEnabled()) {
                    PushNotifications.registerForPush(getActivity());
                }
            }
        }
        clearFooterPadding();
    }

    @Override
    public void refreshContent() {
        // The user id from the model is stored before the base refresh runs.
        UserSingleton.getInstance().userId = model.getUserId();
        super.refreshContent();
        diamondsText.setText(NumberUtils.formatObject(Integer.valueOf(model.getAvailableDiamonds())));
        if (ScreenUtils.isTablet(getActivity())) {
            setDiamondText(model.getAvailableDiamonds());
        }
        String m = model.getMessage();
        // A null message keeps whatever text the view already shows.
        if (m != null) {
            rankingInfoText.setText(m);
        }
        allianceAdapter.setItems(model.getAlliances());
        if (model.getHasAlliance()) {
            castlesItem.setVisibility(View.VISIBLE);
        } else {
            castlesItem.setVisibility(View.GONE);
        }
        if (model.getHasChangeRealm()) {
            changeRealmItem.setVisibility(View.VISIBLE);
        } else {
            changeRealmItem.setVisibility(View.GONE);
        }
        int messages = model.getUnreadMessagesCount();
        // For 3 unread messages the badge shows "3". With none it becomes INVISIBLE, which hides
        // it but keeps its space in the layout.
        if (messages > 0) {
            messagesBadge.setText(String.valueOf(messages));
            messagesBadge.setVisibility(View.VISIBLE);
        } else {
            messagesBadge.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onMenuItemSelected(int which) {
        switch (which) {
            case 16:
                controller.loadMessages();
                break;
            case 6:
                // Open castles screen
                Bundle bundle = BundleFactory.createBundle("from_end_realm_view", true);
               controller.loadInfluenceCastles(bundle);
                break;
            case 7:
                // Open profile screen
                ProfileAsyncService s = AsyncServiceFactory.createAsyncService(
                        ProfileAsyncService.class, new ProfileCallback(controller, controller.callback));
                s.loadMyProfile();
                break;
            case 8:
                controller.openRankingHome();
                break;
            case 9:
                controller.loadSettings();
                break;
            case 10:
                // Load Choose Realm Dialog
                loadSupportedViewsInit();
                controller.loadZendaZo(params, supportedViews);
                break;
            case 11:
                // Log out
                returnToLogin(false);
                break;
            case 12:
                // Show help screen
               controller.loadHelp();
                break;
            case 13:
               controller.loadCalendar();
                break;
            default:
                // Any code not listed re-enables the layout.
                enableLayout();
                break;
        }
    }

    @Override
    public String getTitle() {
        return getStringRes(R.string.end_realm);
    }

    @Override
    public void applyParams(Bundle params) {
        super.applyParams(params);
        // The request uses the selected server id, which is read when the params are applied.
        controller.loadEndRealm(PelriRelV6App.selectedServerId);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The id comes from AllianceAdapter.getItemId, cast to int. The header's id of -1, and any
        // id of 0 or below, fail the check, so those taps do nothing.
        int allianceId = (int) id;
        if (allianceId > 0) {
            disableLayout();
            controller.openAlliance(allianceId);
        }
    }

    public class AllianceAdapter extends RecyclingArrayAdapter {

        public AllianceAdapter(Context context) {
            super(context, null);
        }

        @Override
        public long getItemId(int position) {
                EndRealmEntity.AllianceItem ally = (EndRealmEntity.AllianceItem) getItem(position);
                // The alliance id returned here is what onItemClick receives as id.
                return Long.valueOf(ally.getId());
        }

        @Override
        public int getLayoutId(int position) {
            return R.layout.end_realm_list_item;
        }

        @Override
        public void bindView(View convertView, Object item, int count, int position, ViewGroup parent) {
            EndRealmEntity.AllianceItem allianceItem = (EndRealmEntity.AllianceItem) item;
            View root = ViewHolders.getCachedChildView(convertView, R.id.end_realm_item_root);
            // Even rows get the gold background and odd rows none. Resetting to 0 is needed
            // because recycled rows would otherwise keep the old background.
            if (position % 2 == 0) {
                root.setBackgroundResource(R.color.BackgroundTransparentGold);
            } else {
                root.setBackgroundResource(0);
            }
            TextView rankingText = (TextView) ViewHolders.getCachedChildView(convertView, R.id.end_realm_n);
            // The rank is 1-based: position 0 shows "1". The position counts rows in the adapter,
            // not the header.
            rankingText.setText(String.valueOf(position + 1));
            String name = allianceItem.getName();
            TextView allianceText = (TextView) ViewHolders.getCachedChildView(convertView, R.id.end_realm_ally);
            allianceText.setText(name);
            allianceText.setTextColor(ContextCompat.getColor(RealmOverFragment.this.getActivity(),
                    R.color.ClickableAllianceColor));
            String influence = allianceItem.getInfluence();
            TextView influenceText = (TextView) ViewHolders.getCachedChildView(convertView, R.id.end_realm_control);
            // The doubled percent sign is a literal "%", so an influence of "45" shows as "45%".
            influenceText.setText(String.format("%s%%", influence));
            String castleCount = NumberUtils.formatObject(allianceItem.getCastleCount());
            TextView castleCountText = (TextView) ViewHolders.getCachedChildView(convertView, R.id.end_realm_castles);
            castleCountText.setText(castleCount);
        }
    }
}
