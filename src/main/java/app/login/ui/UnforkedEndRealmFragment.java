/*
 * Shows the end-of-realm screen: a message, a village backdrop and a ranked list of alliances with
 * their control share and castle count. applyParams asks the controller to load the realm selected
 * app-wide, and refreshContent later copies the loaded model into the views. It needs the views
 * from initChildViews and the menu items from setupBottomMenu to exist by then. Footer icons and
 * bottom-menu items carry integer tags that onSideElementClicked maps to controller actions. A
 * list tap opens an alliance by its id, and onResult turns a ranking result into a dialog.
 */
package app.login.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

import app.animation.flash.AppUtils;
import app.login.flow.HomePresenter;
import app.login.flow.ProfileCallback;
import app.push.PushNotifications;
import app.ranking.AllianceRankingDialog;
import app.ui.adapter.RecyclingArrayAdapter;
import app.ui.controller.BaseController;
import app.ui.controller.ViewController;
import l.a.a.a.r.a.callbacks.RankingHostView;
import l.a.a.a.r.a.mapCallbacks.HoldingsController;
import app.ui.dialog.BaseLoadingDialog;
import app.ui.helpers.ViewHolders;
import app.ui.list.AbstractView;
import app.util.BundleFactory;
import net.drasato.pocketkingdom.R;
import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.authentication.UserSingleton;
import org.pelrirel.android.v6.custom.view.HorizontalScrollMenu;
import org.pelrirel.android.v6.custom.view.IOListView;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.login.EndRealmEntity;
import org.pelrirel.android.v6.mvc.entity.ranking.RankingAlliancesDialogEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.annotation.ViewForked;
import org.pelrirel.android.v6.mvc.service.profile.ProfileAsyncService;
import org.pelrirel.android.v6.util.NumberUtils;
import org.pelrirel.village.entity.VillageModel;

@ViewForked(EndRealmFragment.class)
public class UnforkedEndRealmFragment extends BaseVillageInactiveFragment<EndRealmEntity, HomePresenter>
        implements AdapterView.OnItemClickListener, HoldingsController.HoldingListener {

    public TextView messageText;
    public ImageView footerRightIcon;
    public TextView tabNText;
    public TextView tabAllyText;
    public TextView tabControlText;
    public TextView tabCastlesText;
    public TextView messagesBadge;
    public IOListView listView;
    /**
     * Fed by refreshContent with the model's alliances; its item ids are alliance ids.
     */
    public AllianceAdapter adapter;
    /**
     * Assigned in setupBottomMenu and shown or hidden in refreshContent, so setupBottomMenu must
     * run before any refresh.
     */
    public View castlesMenuItem;
    public View changeRealmMenuItem;

    @Override
    public int getContentLayoutId() {
        return R.layout.end_realm_view;
    }

    @Override
    public void initChildViews(View view) {
        messageText = (TextView) view.findViewById(R.id.end_realm_message);

        LayoutInflater inflater = LayoutInflater.from(view.getContext());
        // The header gets no parent here and is attached to the list below, where it takes the
        // first list position.
        View header = inflater.inflate(R.layout.end_realm_listview_header, null);
        tabNText = (TextView) header.findViewById(R.id.tab_n);
        tabAllyText = (TextView) header.findViewById(R.id.tab_ally);
        tabControlText = (TextView) header.findViewById(R.id.tab_control);
        tabCastlesText = (TextView) header.findViewById(R.id.tab_castles);

        tabNText.setText(R.string.end_realm_n);
        tabAllyText.setText(R.string.alliance);
        tabControlText.setText(R.string.end_realm_controlled);
        tabCastlesText.setText(R.string.end_realm_castles);

        listView = (IOListView) view.findViewById(R.id.end_realm_list_view);
        listView.setOnItemClickListener(this);
        // The header is added before setAdapter, the order older Android list views require.
        listView.addHeaderView(header);
        adapter = new AllianceAdapter(getActivity());
        listView.setAdapter(adapter);
        listView.setDivider(null);
        // Registers this fragment with the controller as its holding listener.
        controller.updateListener = this;

        // Push registration happens only when the opening params carry this key and push is
        // enabled; otherwise nothing is registered.
        if(params != null && params.containsKey("send_register_and_device")) {
            if (PushNotifications.isPushEnabled()) {
                PushNotifications.registerForPush(getActivity());
            }
        }
    }

    @Override
    public void refreshContent() {
        // Stores the loaded user id in the shared user singleton, where other screens read it.
        UserSingleton.getInstance().userId = model.getUserId();

        // The village view may be absent from this layout, so the fixed backdrop model is loaded
        // only when it exists.
        if (villageView != null) {
            VillageModel villageModel = new VillageModel(101, 1,
                            new LinkedList<>(), "/stage_3/b_1.jpg", false);
            villageView.loadModel(villageModel);
        }

        String message = model.getMessage();
        messageText.setText(message);

        if (model.getHasAlliance()) {
            castlesMenuItem.setVisibility(View.VISIBLE);
        } else {
            castlesMenuItem.setVisibility(View.GONE);
        }

        if (model.getHasChangeRealm()) {
            changeRealmMenuItem.setVisibility(View.VISIBLE);
        } else {
            changeRealmMenuItem.setVisibility(View.GONE);
        }

        // diamondText is declared by the base fragment
        int diamonds = model.getAvailableDiamonds();
        diamondText.setText(String.valueOf(diamonds));

        int msgCount = model.getUnreadMessagesCount();
        // A count of zero or less hides the badge; INVISIBLE keeps its space in the layout, so the
        // footer does not shift.
        if (msgCount > 0) {
            messagesBadge.setText(String.valueOf(msgCount));
            messagesBadge.setVisibility(View.VISIBLE);
        } else {
            messagesBadge.setVisibility(View.INVISIBLE);
        }

        EndRealmEntity.AllianceItem[] allianceItemList = model.getAlliances();
        // The adapter's contents are replaced on each refresh.
        adapter.setItems(allianceItemList);
    }

    @Override
    public String getTitle() {
        return getStringRes(R.string.end_realm);
    }

    @Override
    public void applyParams(Bundle params) {
        super.applyParams(params);

        // The realm id comes from the server selected app-wide, not from params.
        int realmId = PelriRelV6App.selectedServerId;

        controller.loadEndRealm(realmId);
    }

    /**
     * Binds each alliance to a row; row numbers come from the adapter position, which does not
     * count the list header.
     */
    public class AllianceAdapter extends RecyclingArrayAdapter {

        public AllianceAdapter(Context context) {
            super(context, null);
        }

        @Override
        public int getLayoutId(int viewType) {
            return R.layout.end_realm_list_item;
        }

        @Override
        public void bindView(View view, Object item, int viewType, int position, ViewGroup parent) {
            EndRealmEntity.AllianceItem allianceItem = (EndRealmEntity.AllianceItem) item;

            View rootView = ViewHolders.getCachedChildView(view, R.id.end_realm_item_root);
            // Alternate row background
            if (position % 2 == 0) {
                rootView.setBackgroundResource(R.color.BackgroundTransparentGold);
            } else {
                // Resource 0 clears any background left over from a recycled row.
                rootView.setBackgroundResource(0);
            }

            TextView nText = (TextView) ViewHolders.getCachedChildView(view, R.id.end_realm_n);
            nText.setText(String.valueOf(position + 1));

            String allianceName = allianceItem.getName();
            TextView allyText = (TextView) ViewHolders.getCachedChildView(view, R.id.end_realm_ally);
            allyText.setText(allianceName);
            allyText.setTextColor(UnforkedEndRealmFragment.this.getResources().getColor(R.color.ClickableAllianceColor));

            String influence = allianceItem.getInfluence();
            TextView controlText = (TextView) ViewHolders.getCachedChildView(view, R.id.end_realm_control);
            // Appends a literal percent sign, so an influence of "42" shows as "42%".
            controlText.setText(String.format("%s%%", influence));

            String castles = NumberUtils.formatObject(allianceItem.getCastleCount());
            TextView castlesText = (TextView) ViewHolders.getCachedChildView(view, R.id.end_realm_castles);
            castlesText.setText(castles);
        }

        @Override
        public long getItemId(int position) {
            // Returns the alliance's own id rather than the position, so onItemClick gets that id
            // directly.
            long allianceId = Long.valueOf(((EndRealmEntity.AllianceItem) getItem(position)).getId());
            return allianceId;
        }
    }

    @Override
    public void setupLeftPanel(View view, View.OnClickListener parentClickListener) {
        TextView settingsLabel = (TextView) view.findViewById(R.id.label_panel_left);
        settingsLabel.setText(R.string.menu_item_settings);
        settingsLabel.setVisibility(View.VISIBLE);
        ImageView settingsFooterIcon = (ImageView) view.findViewById(R.id.footer_left_icon);
        settingsFooterIcon.setVisibility(View.VISIBLE);
        settingsFooterIcon.setImageResource(R.drawable.img_menu_settings);
        // Tag 4 makes onSideElementClicked open the settings.
        settingsFooterIcon.setTag(4);
        settingsFooterIcon.setOnClickListener(parentClickListener);
        setPressEffect(settingsFooterIcon);
    }

    @Override
    public void setupBottomMenu(HorizontalScrollMenu menu, View.OnClickListener listener) {
        // The integer passed to each item is the tag that onSideElementClicked switches on: 1
        // castles, 2 profile, 3 rankings, 8 realm info, 5 change realm, 7 help, 6 logout.
        castlesMenuItem = menu.addMenuItem(R.string.menu_item_castles, R.drawable.img_menu_castles, 1, listener);
        menu.addMenuItem(R.string.menu_item_profile, R.drawable.img_menu_profile, 2, listener);
        menu.addMenuItem(R.string.menu_item_rankings, R.drawable.img_menu_ranking, 3, listener);
        menu.addMenuItem(R.string.menu_item_realm_info, R.drawable.calendar_bottom_bar, 8, listener);
        changeRealmMenuItem = menu.addMenuItem(R.string.menu_item_change_realm, R.drawable.img_switch_realm, 5, listener);
        menu.addMenuItem(R.string.menu_item_help, R.drawable.img_menu_help, 7, listener);
        menu.addMenuItem(R.string.menu_item_logout, R.drawable.img_logout, 6, listener);
    }

    @Override
    public void setupRightPanel(View view, View.OnClickListener listener) {
        footerRightIcon = (ImageView) view.findViewById(R.id.footer_right_icon_msg);
        // Tag 0 makes onSideElementClicked open the messages.
        footerRightIcon.setTag(0);
        footerRightIcon.setOnClickListener(listener);
        setPressEffect(footerRightIcon);

        messagesBadge = (TextView) view.findViewById(R.id.messages_badge);
    }

    @Override
    public void onSideElementClicked(int tag) {
        // Each case starts one controller action. Tags outside 0 to 8 fall to the default branch,
        // which re-enables the layout and does nothing else.
        switch (tag) {
            case 0:
                controller.loadMessages();
                break;
            case 1:
                // The flag tells the castles screen that it was opened from this view.
                Bundle castlesParams = BundleFactory.createBooleanBundle("from_end_realm_view", true);
                controller.loadInfluenceCastles(castlesParams);
                break;
            case 2:
                // The profile is loaded through an async service whose ProfileCallback reports to
                // the controller and its callback, not through a controller method.
                AsyncServiceFactory.createAsyncService(ProfileAsyncService.class, new ProfileCallback(controller, controller.callback)).loadMyProfile();
                break;
            case 4:
                controller.loadSettings();
                break;
            case 5:
                // Fills supportedViews, which loadZendaZo receives on the next line.
                loadSupportedViewsInit();
                controller.loadZendaZo(params, supportedViews);
                break;
            case 3:
                controller.openRankingHome();
                break;
            case 6:
                // Logout goes straight back to the login screen, passing false.
                returnToLogin(false);
                break;
            case 7:
                controller.loadHelp();
                break;
            case 8:
                controller.loadCalendar();
                break;
            default:
                enableLayout();
                return;
        }
    }

    @Override
    public void updateLabels(HorizontalScrollMenu menu) {
        // After the base labels, items 2, 3, 8, 5 and 6 get their text again; items 1 and 7 are
        // not relabelled here.
        super.updateLabels(menu);
        menu.setMenuItemText(R.string.menu_item_profile, 2);
        menu.setMenuItemText(R.string.menu_item_rankings, 3);
        menu.setMenuItemText(R.string.menu_item_realm_info, 8);
        menu.setMenuItemText(R.string.menu_item_change_realm, 5);
        menu.setMenuItemText(R.string.menu_item_logout, 6);
    }

    @Override
    public <S extends Serializable, V extends ViewController> void onResult(Object item, Bundle params) {
        // The loader is detached and the entity's message handled before any type check, so every
        // result clears the loading state.
        detachLoader();
        BaseEntity entity = (BaseEntity) item;
        handleEntityMessage(entity);

        // A blocking message stops processing and re-enables the layout so the user can act again.
        if (AbstractView.hasBlockingMessage(entity)) {
            enableLayout();
            return;
        }

        // Only a ranking-alliances result opens anything; other entity types end here.
        if (item instanceof RankingAlliancesDialogEntity) {
            // The local model and controller shadow the fragment's fields of the same names, and
            // params in this method is the argument, not the fragment's field.
            RankingAlliancesDialogEntity model = (RankingAlliancesDialogEntity) item;

            RankingHostView controller = AppUtils.createDialogController(AllianceRankingDialog.class);
            controller.callback = (ViewController.Callback) getActivity();
            BaseLoadingDialog fragment = AppUtils.createModelFragment(AllianceRankingDialog.class, model, controller, params, null);
            LoginDismissListener navigator = new LoginDismissListener(this);
            // A LoginDismissListener bound to this fragment is added, so it runs when the dialog
            // is dismissed.
            fragment.dismissListeners.add(navigator);
            fragment.show(getFragmentManager(), "playerDialog");
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
        // Only ids above zero open an alliance; the header row does not carry a positive id, so
        // tapping it does nothing. The layout is disabled before the request so further taps are
        // ignored while it loads.
        if((int) id > 0) {
            disableLayout();
            controller.openAlliance((int) id);
        }
    }
}
