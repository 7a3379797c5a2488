/*
 * Shows the end-of-realm screen: a ranked list of alliances with their control percentage and
 * castle count, the player's available diamonds, an info message, an unread-messages badge and
 * extra bottom-bar menu entries. applyParams asks the controller to load end-realm data for the
 * selected server. refreshContent pushes the loaded model into the views and the adapter, so
 * initUi must already have created those views. Tapping an alliance row disables the layout and
 * asks the controller to open that alliance, and a RankingAlliancesDialogEntity arriving in
 * onResult is shown in an alliance ranking dialog. Bottom-bar items carry numeric ids that
 * onMenuItemSelected maps to controller calls.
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

import androidx.core.content.ContextCompat;

import java.io.Serializable;
import java.util.Locale;
import java.util.Map;

import net.drasato.pocketkingdom.R;

import app.animation.flash.AppUtils;
import app.login.flow.HomePresenter;
import app.login.flow.HomeRefreshCallback;
import app.push.PushNotifications;
import app.ranking.AllianceRankingDialog;
import app.ui.adapter.RecyclingArrayAdapter;
import app.ui.controller.BaseController;
import app.ui.controller.ViewController;
import l.a.a.a.r.a.callbacks.RankingHostView;
import l.a.a.a.r.a.mapCallbacks.HoldingsController;
import app.ui.dialog.BaseLoadingDialog;
import app.ui.dialog.ButtonDialog;
import app.ui.helpers.ScreenUtils;
import app.ui.helpers.ViewHolders;
import app.ui.list.AbstractView;
import client.game.android.core.mvc.view.chat.ChatTabFragment;
import app.util.BundleFactory;

import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.authentication.UserSingleton;
import org.pelrirel.android.v6.custom.view.IOListView;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.login.EndRealmEntity;
import org.pelrirel.android.v6.mvc.entity.ranking.RankingAlliancesDialogEntity;
import org.pelrirel.android.v6.mvc.entity.village.VillageEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.village.VillageAsyncService;
import org.pelrirel.android.v6.util.NumberUtils;

public class ForkedRealmOverFragment extends BaseVillageFragment<EndRealmEntity, HomePresenter> implements AdapterView.OnItemClickListener, HoldingsController.HoldingListener {

    /**
     * Created in initUi and filled from model.getAlliances() on each refreshContent, so it is null
     * before initUi runs.
     */
    public EndRealmAdapter adapter;
    public TextView diamondsAmountView;
    public TextView rankingInfoView;
    /**
     * Header column labels are kept as fields so onLocaleChanged can retitle them. They stay null
     * until initUi inflates the header, which is why onLocaleChanged checks each one.
     */
    public TextView allyTab;
    public TextView controlTab;
    public TextView castlesTab;

    /**
     * Binds each EndRealmEntity.AllianceItem to an end_realm_list_item row. The row id is the
     * alliance's own id, so onItemClick gets the alliance id directly instead of working it out
     * from the position.
     */
    public class EndRealmAdapter extends RecyclingArrayAdapter {

        public EndRealmAdapter(Context context) {
            super(context, null);
        }

        @Override
        public void bindView(View view, Object item, int position, int absolutePosition, ViewGroup parent) {
            EndRealmEntity.AllianceItem allianceItem = (EndRealmEntity.AllianceItem) item;

            View rootHolderView = ViewHolders.getCachedChildView(view, R.id.end_realm_item_root);
            // Alternating rows: even absolute positions (the 1st, 3rd, 5th row) get the gold tint
            // and odd ones reset to no background. The reset is needed because a recycled row
            // keeps the background it last had.
            if (absolutePosition % 2 == 0) {
                rootHolderView.setBackgroundResource(R.color.BackgroundTransparentGold);
            } else {
                rootHolderView.setBackgroundResource(0);
            }

            TextView positionView = (TextView) ViewHolders.getCachedChildView(view, R.id.end_realm_n);
            // The displayed rank is 1-based, so absolutePosition 0 shows "1" and absolutePosition
            // 4 shows "5".
            String allianceNumber = String.valueOf(absolutePosition + 1);
            positionView.setText(allianceNumber);

            String allianceName = allianceItem.getName();
            TextView allianceNameView = (TextView) ViewHolders.getCachedChildView(view, R.id.end_realm_ally);
            allianceNameView.setText(allianceName);
            allianceNameView.setTextColor(ContextCompat.getColor(getActivity(), R.color.ClickableAllianceColor));

            String allianceInfluence = allianceItem.getInfluence();
            TextView influenceView = (TextView) ViewHolders.getCachedChildView(view, R.id.end_realm_control);
            // "%%" in the format is the escape for a literal percent sign, so an influence of "42"
            // is shown as "42%".
            influenceView.setText(String.format("%s%%", allianceInfluence));

            String castlesAmount = NumberUtils.formatObject(allianceItem.getCastleCount());
            TextView castlesView = (TextView) ViewHolders.getCachedChildView(view, R.id.end_realm_castles);
            castlesView.setText(castlesAmount);
        }

        @Override
        public long getItemId(int position) {
            EndRealmEntity.AllianceItem item = (EndRealmEntity.AllianceItem) getItem(position);
            // The alliance id becomes the row id that onItemClick narrows back to int.
            return Long.valueOf(item.getId());
        }

        @Override
        public int getLayoutId(int position) {
            return R.layout.end_realm_list_item;
        }
    }

    @Override
    public <E extends Serializable, C extends ViewController> void onResult(Object result, Bundle params) {
        // The loading indicator is hidden first, so it also goes away when a blocking message
        // makes the method return early.
        hideLoading();
        BaseEntity model = (BaseEntity) result;

        handleEntityMessage(model);
        // A blocking message ends handling here: the layout is re-enabled so the user can carry
        // on, and no dialog is opened.
        if (AbstractView.hasBlockingMessage(model)) {
            enableLayout();
            return;
        }

        // Other result types get only the message handling above.
        if (result instanceof RankingAlliancesDialogEntity) {
            // open alliance dialog
            RankingAlliancesDialogEntity alliancesEntity = (RankingAlliancesDialogEntity) result;

            RankingHostView rankingHostView = AppUtils.createDialogController(
                    AllianceRankingDialog.class);
            // The dialog's controller reports back to the hosting activity, so that activity must
            // implement ViewController.Callback or this cast throws ClassCastException.
            rankingHostView.callback = (ViewController.Callback) getActivity();

            BaseLoadingDialog rankingAlliancesDialog = AppUtils.createModelFragment(AllianceRankingDialog.class,
                    alliancesEntity, rankingHostView, params, null);
            // EndRealmDismissListener holds this fragment and is run when the ranking dialog is
            // dismissed.
            EndRealmDismissListener listener = new EndRealmDismissListener(this);
            rankingAlliancesDialog.dismissListeners.add(listener);

            rankingAlliancesDialog.show(getFragmentManager(), "playerDialog");
        }
    }

    @Override
    public int getContentLayout() {
        return R.layout.view_realm_over;
    }

    @Override
    public void initUi(View root) {
        super.initUi(root);

        diamondsAmountView = root.findViewById(R.id.realm_over_diamonds_amount);
        rankingInfoView = root.findViewById(R.id.realm_over_ranking_info_msg);

        // Row taps go to onItemClick, which reads the row id rather than the position, so the
        // header row added below does not shift which alliance is opened.
        IOListView rankingListView = root.findViewById(R.id.realm_over_ranking);
        rankingListView.setOnItemClickListener(this);

        LayoutInflater inflater = getLayoutInflater();
        View listHeaderLayout = inflater.inflate(R.layout.end_realm_listview_header, null, false);
        allyTab = listHeaderLayout.findViewById(R.id.tab_ally);
        controlTab = listHeaderLayout.findViewById(R.id.tab_control);
        castlesTab = listHeaderLayout.findViewById(R.id.tab_castles);

        rankingListView.addHeaderView(listHeaderLayout);
        adapter = new EndRealmAdapter(getActivity());
        rankingListView.setAdapter(adapter);
        rankingListView.setDivider(null);

        // Registers this fragment as the controller's update listener, so the controller's updates
        // are delivered here.
        controller.updateListener = this;

        // Push registration runs only when params exist, contain the send_register_and_device key,
        // and push notifications are enabled. Null params skip it.
        if (params != null && params.containsKey("send_register_and_device") &&
                PushNotifications.isPushEnabled()) {
            PushNotifications.registerForPush(getActivity());
        }
    }

    @Override
    public void refreshContent() {
        // The user id goes into the shared UserSingleton before super.refreshContent, so anything
        // the base class refreshes already sees the current user.
        UserSingleton.getInstance().userId = model.getUserId();
        super.refreshContent();

        diamondsAmountView.setText(NumberUtils.formatObject(model.getAvailableDiamonds()));
        // On tablets the diamond count is also passed to setDiamondText, in addition to the
        // diamondsAmountView text that every device gets.
        if (ScreenUtils.isTablet(getActivity())) {
            setDiamondText(model.getAvailableDiamonds());
        }

        String message = model.getMessage();
        // A null message leaves the previous info text in place instead of clearing it.
        if (message != null) {
            rankingInfoView.setText(message);
        }
        // setItems replaces the adapter's rows with the model's alliances on every refresh.
        adapter.setItems(model.getAlliances());

        int unreadMessagesCount = model.getUnreadMessagesCount();
        // The badge shows the count only when it is above zero. Zero or a negative count hides it
        // with INVISIBLE, which keeps its layout space.
        if (unreadMessagesCount > 0) {
            messagesBadge.setText(String.valueOf(unreadMessagesCount));
            messagesBadge.setVisibility(View.VISIBLE);
        } else {
            messagesBadge.setVisibility(View.INVISIBLE);
        }

        clearFooterPadding();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The id is the alliance id from getItemId, narrowed to int. Rows whose id is zero or
        // below do nothing and leave the layout enabled.
        int allyId = (int) id;
        if (allyId > 0) {
            // The layout is disabled before the request so further taps are blocked while the
            // alliance opens.
            disableLayout();
            controller.openAlliance(allyId);
        }
    }

    @Override
    public String getTitle() {
        return getStringRes(R.string.end_realm);
    }

    @Override
    public void onLocaleChanged(Locale locale) {
        super.onLocaleChanged(locale);
        // Each null check covers a locale change that arrives before initUi has inflated the list
        // header.
        if (allyTab != null) {
            allyTab.setText(getStringRes(R.string.alliance));
        }
        if (controlTab != null) {
            controlTab.setText(getStringRes(R.string.end_realm_controlled));
        }
        if (castlesTab != null) {
            castlesTab.setText(getStringRes(R.string.end_realm_castles));
        }
    }

    @Override
    public void onMenuItemSelected(int itemId) {
        // These ids are the ones passed to createBottomBarItem in addMessagesMenuItem and
        // addGlobalMenuItem.
        switch (itemId) {
            case 13:
                controller.loadCalendar();
                break;
            case 8:
                controller.openRankingHome();
                break;
            case 6:
                // Flags the castles request as coming from this view by setting
                // from_end_realm_view to true.
                Bundle fromEndRealm = BundleFactory.createBundle("from_end_realm_view", true);
                controller.loadInfluenceCastles(fromEndRealm);
                break;
            case 15:
                controller.openQuestScreen();
                break;
            case 10:
                // supportedViews is reloaded before it is handed to loadZendaZo.
                loadSupportedViewsInit();
                controller.loadZendaZo(params, supportedViews);
                break;
            case 9:
                controller.loadSettings();
                break;
            case 12:
                controller.loadHelp();
                break;
            case 11:
                returnToLogin(false);
                break;
            case 16:
                controller.loadMessages();
                break;
            // An id with no action starts no navigation, so the layout that was disabled for the
            // tap is re-enabled here.
            default:
                enableLayout();
        }
    }

    @Override
    public void addMessagesMenuItem(View bottomBarContainer) {
        // Adds the rankings (8), castles (6) and other (15) items, in that order, after the items
        // the base class adds.
        super.addMessagesMenuItem(bottomBarContainer);

        RelativeLayout bottomItemView = createBottomBarItem(R.drawable.img_menu_ranking,
                R.string.menu_item_rankings, 8);
        this.bottomBarContainer.addView(bottomItemView);

        bottomItemView = createBottomBarItem(R.drawable.img_menu_castles, R.string.menu_item_castles,
                6);
        this.bottomBarContainer.addView(bottomItemView);

        bottomItemView = createBottomBarItem(R.drawable.img_menu_other, R.string.menu_item_other,
                15);
        this.bottomBarContainer.addView(bottomItemView);
    }

    @Override
    public void addGlobalMenuItem(View bottomBarContainer) {
        super.addGlobalMenuItem(bottomBarContainer);
        // One shared LayoutParams with zero width and weight 1 gives each of the seven items added
        // below an equal share of the bar width, together with any other weight-1 children.
        LinearLayout.LayoutParams params =
                new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);

        RelativeLayout bottomItemView = createBottomBarItem(R.drawable.img_menu_castles, R.string.menu_item_castles,
                6);
        bottomItemView.setLayoutParams(params);
        this.bottomBarContainer.addView(bottomItemView);

        bottomItemView = createBottomBarItem(R.drawable.img_menu_messages, R.string.menu_item_messages,
                16);
        bottomItemView.setLayoutParams(params);
        this.bottomBarContainer.addView(bottomItemView);

        bottomItemView = createBottomBarItem(R.drawable.img_menu_ranking, R.string.menu_item_rankings,
                8);
        bottomItemView.setLayoutParams(params);
        this.bottomBarContainer.addView(bottomItemView);

        bottomItemView = createBottomBarItem(R.drawable.calendar_bottom_bar, R.string.menu_item_realm_info,
                13);
        bottomItemView.setLayoutParams(params);
        this.bottomBarContainer.addView(bottomItemView);

        bottomItemView = createBottomBarItem(R.drawable.img_switch_realm, R.string.menu_item_change_realm,
                10);
        bottomItemView.setLayoutParams(params);
        this.bottomBarContainer.addView(bottomItemView);

        bottomItemView = createBottomBarItem(R.drawable.img_menu_help, R.string.menu_item_help,
                12);
        bottomItemView.setLayoutParams(params);
        this.bottomBarContainer.addView(bottomItemView);

        bottomItemView = createBottomBarItem(R.drawable.img_logout, R.string.menu_item_logout,
                11);
        bottomItemView.setLayoutParams(params);
        this.bottomBarContainer.addView(bottomItemView);
    }

    @Override
    public Map<String, String> getVillageParams() {
        // The chat map comes straight from the model, so the model must be loaded before this is
        // called.
        return model.getAvailableChats();
    }

    @Override
    public boolean isGoogleServicesEnabled() {
        // Returns false when the model marks the player as banned in chat, and true otherwise.
        return !model.isBannedInChat();
    }

    @Override
    public void reloadVillage() {
        // The confirmation is stored globally on PelriRelV6App even when it is null, which
        // overwrites any earlier value.
        VillageEntity.ChatConfirmation confirmation = model.getChatConfirmation();
        PelriRelV6App.chatConfirmation = confirmation;
        // If rules exist and are not yet accepted, a checkbox dialog with the server-provided
        // texts is shown instead of opening the tab. Otherwise the selected tab opens at once.
        if (confirmation != null && !confirmation.isAccepted()) {
            String title = confirmation.getDisclaimer();
            String confirmationButtonText = confirmation.getButtonText();
            String checkboxText = confirmation.getCheckBoxText();
            AppUtils.showCheckBoxDialog(getString(R.string.dialog_title_notice), title, checkboxText,
                    confirmationButtonText, false, new ButtonDialog.ButtonListener() {
                        @Override
                        public void onButtonClick(ButtonDialog dialog, Bundle params, int resultButtonId) {
                            switch (resultButtonId) {
                                // Only button id 113 sends the acceptance, handled by a
                                // HomeRefreshCallback built with ChatTabFragment.class. Any other
                                // button closes the dialog without a request.
                                case 113:
                                    VillageAsyncService villageAsyncService = AsyncServiceFactory.createAsyncService(
                                            VillageAsyncService.class, new HomeRefreshCallback(controller,
                                                    controller.callback, ChatTabFragment.class));
                                    villageAsyncService.acceptChatRules();
                                    break;
                            }
                        }
                    }).show(getCallbackFragmentManager(), "ChatConfirmationDialogTag");
        } else {
            controller.openSelectedTab();
        }
    }

    @Override
    public void applyParams(Bundle params) {
        super.applyParams(params);
        // Runs after the base class applies params, and loads data for the server id currently
        // held in PelriRelV6App.selectedServerId.
        controller.loadEndRealm(PelriRelV6App.selectedServerId);
    }
}
