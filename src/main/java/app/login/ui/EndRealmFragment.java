/*
 * Shows the end-of-realm screen: a ranked table of alliances with their control share and castle
 * count, a server message, the diamond balance, an unread-message badge and a fixed 3D village
 * scene. applyParams asks the presenter to load the data for the selected server. refreshContent
 * then copies the resulting model into the views that setupContent created, so setupContent must
 * run first. Bottom-bar items are built with numeric ids in onBottomBarInflated, and onTabSelected
 * routes those same ids to presenter calls. Results delivered to onResult are checked for a
 * blocking message, and an alliance ranking entity is shown in a dialog.
 */
package app.login.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.Map;

import net.drasato.pocketkingdom.R;
import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.authentication.UserSingleton;
import org.pelrirel.android.v6.custom.view.IOListView;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.login.EndRealmEntity;
import org.pelrirel.android.v6.mvc.entity.ranking.RankingAlliancesDialogEntity;
import org.pelrirel.android.v6.util.NumberUtils;
import org.pelrirel.village.entity.VillageModel;
import app.util.BundleFactory;
import app.animation.flash.AppUtils;
import app.login.flow.HomePresenter;
import app.push.PushNotifications;
import app.ranking.AllianceRankingDialog;
import app.ui.adapter.RecyclingArrayAdapter;
import app.ui.controller.BaseController;
import app.ui.controller.ViewController;
import l.a.a.a.r.a.callbacks.RankingHostView;
import l.a.a.a.r.a.mapCallbacks.HoldingsController;
import app.ui.dialog.BaseLoadingDialog;
import app.ui.helpers.ScreenUtils;
import app.ui.helpers.ViewHolders;
import app.ui.list.AbstractView;
import app.village.inactive.VillageInactiveFragment;

public class EndRealmFragment extends VillageInactiveFragment<EndRealmEntity, HomePresenter> implements AdapterView.OnItemClickListener, HoldingsController.HoldingListener {


    /**
     * Adapter for the alliance table. Each row shows rank, name, control percentage and castle
     * count, and rows alternate their backgrounds.
     */
    public class AllianceListAdapter extends RecyclingArrayAdapter {

        public AllianceListAdapter(Context context) {
            super(context, null);
        }

        @Override
        public int getLayoutId(int position) {
            return R.layout.end_realm_list_item;
        }

        @Override
        public long getItemId(int position) {
            // Converts the alliance's id to a long. This is the id that onItemClick receives, so a
            // row whose id is 0 or less does nothing when clicked.
            return Long.valueOf(((EndRealmEntity.AllianceItem) getItem(position)).getId());
        }

        @Override
        public void bindView(View convertView, Object item, int dagPosition, int pos, ViewGroup parent) {
            EndRealmEntity.AllianceItem alliance = (EndRealmEntity.AllianceItem) item;
            View layout = ViewHolders.getCachedChildView(convertView, R.id.end_realm_item_root);
            // Even positions get the gold tint and odd ones have it cleared with 0. The else
            // branch is needed because a recycled view keeps the previous row's background.
            if (pos % 2 == 0) {
                layout.setBackgroundResource(R.color.BackgroundTransparentGold);
            } else {
                layout.setBackgroundResource(0);
            }
            TextView n = (TextView) ViewHolders.getCachedChildView(convertView, R.id.end_realm_n);
            // Rank is the zero-based position plus one, so the first alliance shows 1.
            n.setText(String.valueOf(pos + 1));
            String name = alliance.getName();
            TextView ally = (TextView) ViewHolders.getCachedChildView(convertView, R.id.end_realm_ally);
            ally.setText(name);
            ally.setTextColor(EndRealmFragment.this.getResources().getColor(R.color.ClickableAllianceColor));
            String control = alliance.getInfluence();
            TextView con = (TextView) ViewHolders.getCachedChildView(convertView, R.id.end_realm_control);
            // "%%" is a literal percent sign, so an influence of "42" is shown as "42%".
            con.setText(String.format("%s%%", control));
            String castles = NumberUtils.formatObject(alliance.getCastleCount());
            TextView cas = (TextView) ViewHolders.getCachedChildView(convertView, R.id.end_realm_castles);
            cas.setText(castles);
        }
    }

    public AllianceListAdapter adapter;
    public TextView messageView;

    @Override
    public int getInactiveLayoutRes() {
        return R.layout.end_realm_view;
    }

    @Override
    public void applyParams(Bundle params) {
        super.applyParams(params);
        // Loading starts as soon as params are applied, for the server id held in the app-wide
        // selectedServerId field.
        controller.loadEndRealm(PelriRelV6App.selectedServerId);
    }

    @Override
    public <E extends Serializable, C extends ViewController> void onResult(Object result, Bundle params) {
        // The loader is detached before anything else, so it is gone on every path, including the
        // early return below.
        detachLoader();
        BaseEntity entity = (BaseEntity)result;
        handleEntityMessage(entity);
        // When the entity carries a blocking message, the layout is re-enabled and no further
        // result handling is done.
        if (AbstractView.hasBlockingMessage(entity)) {
            enableLayout();
            return;
        }
        // Only alliance ranking results open a dialog. Any other result type stops once its
        // message has been handled.
        if (result instanceof RankingAlliancesDialogEntity) {
            RankingAlliancesDialogEntity dialogEntity = (RankingAlliancesDialogEntity) result;
            RankingHostView dialogController = AppUtils.createDialogController(AllianceRankingDialog.class);
            // The hosting activity is cast to ViewController.Callback, so it must implement that
            // interface or this line throws ClassCastException.
            dialogController.callback = (ViewController.Callback) getActivity();
            BaseLoadingDialog dialog = AppUtils.createModelFragment(AllianceRankingDialog.class, dialogEntity, dialogController, params, null);

            VillageDismissDialogListener dismListener = new VillageDismissDialogListener(this);

            // The dismiss listener is registered before show(), so it is already in place for the
            // dialog's first dismissal.
            dialog.dismissListeners.add(dismListener);


            dialog.show(getFragmentManager(), "playerDialog");

        }
    }

    @Override
    public void refreshContent() {
        // The user id goes into the shared UserSingleton before super.refreshContent(), so
        // anything that reads it during that call already sees this model's user.
        UserSingleton.getInstance().userId = model.getUserId();
        super.refreshContent();
        if (villageView3d != null) {
            // The scene is a fixed model, independent of the loaded entity. It is only loaded when
            // the 3D view exists.
            VillageModel villageModel = new VillageModel(101, 1, new LinkedList<>(), "/stage_3/b_1.jpg", false);
            villageView3d.loadModel(villageModel);
        }
        String message = model.getMessage();
        messageView.setText(message);

        BundleFactory.setDiamondsAmount(model.getAvailableDiamonds(), diamondText);
        // unread messages
        int unreadMessagesCount = model.getUnreadMessagesCount();
        // A count of 3 shows "3". Zero or a negative count hides the badge with INVISIBLE, which
        // keeps its space in the layout.
        if (unreadMessagesCount > 0) {
            menuBadge.setText(String.valueOf(unreadMessagesCount));
            menuBadge.setVisibility(View.VISIBLE);
        } else {
            menuBadge.setVisibility(View.INVISIBLE);
        }
        // Replaces the adapter's rows with the model's alliances in the order the model gives
        // them, and bindView numbers the ranks from that order.
        adapter.setItems(model.getAlliances());
    }

    @Override
    public void onTabSelected(int tab) {
        // Tab ids are the ones given to createBottomMenuItem in onBottomBarInflated: 0 messages, 1
        // castles, 2 change realm, 3 other, 4 settings, 7 help, 8 logout, 10 rankings and 11 realm
        // info.
        switch (tab) {
            case 0:
                controller.loadMessages();
                break;
            case 1:
                // The castle screen is told through the from_end_realm_view flag that it was
                // opened from this view.
                Bundle cityParams = BundleFactory.createBundle("from_end_realm_view", true);
                controller.loadInfluenceCastles(cityParams);
                break;
            case 3:
                controller.openQuestScreen();
                break;
            case 8:
                this.returnToLogin(false);
                break;
            case 2:
                // supportedViews is filled first, because loadZendaZo reads it on the next
                // line.
                loadSupportedViewsInit();
                controller.loadZendaZo(params, supportedViews);
                break;
            case 10:
               controller.openRankingHome();
                break;
            case 11:
                controller.loadCalendar();
                break;
            case 4:
                controller.loadSettings();
                break;
            case 7:
                controller.loadHelp();
                break;
            // Any other id opens nothing and only re-enables the layout.
            default:
                enableLayout();
                return;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row id comes from getItemId and is narrowed to int here. Ids of 0 or less are
        // ignored and leave the layout as it is.
        int itemId = (int) id;
        if (itemId > 0) {
            // The layout is disabled before the presenter call. When a blocking message comes
            // back, onResult re-enables it.
            disableLayout();
            controller.openAlliance(itemId);
        }
    }

    @Override
    public String getTitle() {
        String title = getStringRes(R.string.end_realm);
        return title;
    }

    @Override
    public void refreshMenuLabels() {
        // slot10Label and slot1Label are set without a null check, so both must exist in every
        // layout variant. The other labels are optional and skipped when absent.
        super.refreshMenuLabels();
        slot10Label.setText(getStringRes(R.string.menu_item_rankings));
        slot1Label.setText(getStringRes(R.string.menu_item_castles));
        if (slot2Label != null) {
            slot2Label.setText(getStringRes(R.string.menu_item_change_realm));
        }
        if (slot3Label != null) {
            slot3Label.setText(getStringRes(R.string.menu_item_other));
        }
        if (slot7Label != null) {
            slot7Label.setText(getStringRes(R.string.menu_item_help));
        }
        if (slot8Label != null) {
            slot8Label.setText(getStringRes(R.string.menu_item_logout));
        }
        if (slot11Label != null) {
            slot11Label.setText(getStringRes(R.string.menu_item_realm_info));
        }
    }

    @Override
    public void onBottomBarInflated(View v) {
        //removed tabs and added only one tab - settings
        RelativeLayout slot4 = (RelativeLayout) v.findViewById(R.id.footer_global_map_layout);
        // The slot's default contents are removed and replaced by a single settings item with id
        // 4.
        slot4.removeAllViews();
        View settingsTab = createBottomMenuItem(R.drawable.img_menu_settings, R.string.menu_item_settings, 4);
        slot4.addView(settingsTab);
        if (ScreenUtils.isTablet(getActivity())) {
            LinearLayout tabs = (LinearLayout) v.findViewById(R.id.bottom_bar_container);
            // An invisible item, also with id 4, is added first with its default layout params.
            // INVISIBLE keeps the space it takes in the row while it stays unseen.
            View slot0View = createBottomMenuItem(R.drawable.img_menu_global, R.string.menu_item_global, 4);
            tabs.addView(slot0View);
            slot0View.setVisibility(View.INVISIBLE);
            // One params object with width 0 and weight 1 is shared by the items below, so they
            // split the row's remaining width equally.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
            View castlesTab = createBottomMenuItem(R.drawable.img_menu_castles, R.string.menu_item_castles, 1);
            castlesTab.setLayoutParams(layoutParams);
            tabs.addView(castlesTab);

            View messagesTab = createBottomMenuItem(R.drawable.img_menu_messages, R.string.menu_item_messages, 0);
            messagesTab.setLayoutParams(layoutParams);
            tabs.addView(messagesTab);

            View rankingsTab = createBottomMenuItem(R.drawable.img_menu_ranking, R.string.menu_item_rankings, 10);
            rankingsTab.setLayoutParams(layoutParams);
            tabs.addView(rankingsTab);

            View imgCalendar = createBottomMenuItem(R.drawable.calendar_bottom_bar, R.string.menu_item_realm_info, 11);
            imgCalendar.setLayoutParams(layoutParams);
            tabs.addView(imgCalendar);

            View changeRealmTab = createBottomMenuItem(R.drawable.img_switch_realm, R.string.menu_item_change_realm, 2);
            changeRealmTab.setLayoutParams(layoutParams);
            tabs.addView(changeRealmTab);

            View helpTab = createBottomMenuItem(R.drawable.img_menu_help, R.string.menu_item_help, 7);
            helpTab.setLayoutParams(layoutParams);
            tabs.addView(helpTab);

            View logoutTab = createBottomMenuItem(R.drawable.img_logout, R.string.menu_item_logout, 8);
            logoutTab.setLayoutParams(layoutParams);
            tabs.addView(logoutTab);

        } else {
            // On phones the rootLayout field is pointed at the item container, and only four items
            // are added: messages, rankings, castles and other.
            rootLayout = (LinearLayout) v.findViewById(R.id.bottom_bar_items_container);


            View messagesTab = createBottomMenuItem(R.drawable.img_menu_messages, R.string.menu_item_messages, 0);
            rootLayout.addView(messagesTab);

            View rankingsTab = createBottomMenuItem(R.drawable.img_menu_ranking, R.string.menu_item_rankings, 10);
            rootLayout.addView(rankingsTab);

            View castlesTab = createBottomMenuItem(R.drawable.img_menu_castles, R.string.menu_item_castles, 1);
            rootLayout.addView(castlesTab);

            View otherTab = createBottomMenuItem(R.drawable.img_menu_other, R.string.menu_item_other, 3);
            rootLayout.addView(otherTab);
        }
    }

    @Override
    public void setupContent(View mainView) {
        // messageView and adapter are created here and used later by refreshContent.
        messageView = (TextView) mainView.findViewById(R.id.end_realm_message);
        // Create List header view
        View header = LayoutInflater.from(mainView.getContext()).inflate(R.layout.end_realm_listview_header, null);
        TextView n = (TextView) header.findViewById(R.id.tab_n);
        TextView alliance = (TextView) header.findViewById(R.id.tab_ally);
        TextView control = (TextView) header.findViewById(R.id.tab_control);
        TextView castles = (TextView) header.findViewById(R.id.tab_castles);

        n.setText(R.string.end_realm_n);
        alliance.setText(R.string.alliance);
        control.setText(R.string.end_realm_controlled);
        castles.setText(R.string.end_realm_castles);

        IOListView alliances = (IOListView) mainView.findViewById(R.id.end_realm_list_view);
        alliances.setOnItemClickListener(this);
        // The column captions sit in a list header view above the adapter's rows.
        alliances.addHeaderView(header);
        adapter = new AllianceListAdapter(getActivity());
        alliances.setAdapter(adapter);
        alliances.setDivider(null);
        HomePresenter homeController = this.controller;
        // The fragment stores itself in the presenter's updateListener field, so the presenter
        // keeps a reference to it.
        homeController.updateListener = this;

        // Push registration runs only when the params contain a send_register_and_device key,
        // whatever its value, and push is enabled.
        if (params != null && params.containsKey("send_register_and_device") && PushNotifications.isPushEnabled()) {
            PushNotifications.registerForPush(this.getActivity());
        }
    }

    @Override
    public void onChatClicked() {
       controller.openSelectedTab();

    }

    @Override
    public boolean isChatAvailable() {
        // Chat is offered unless the model marks the user as banned from it.
        return !model.isBannedInChat();
    }

    @Override
    public Map<String, String> getChatQueryParams() {
        // The model's available chats are passed through as the chat query parameters.
        return model.getAvailableChats();
    }
}
