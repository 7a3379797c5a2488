/*
 * Shows mission lists in a tab as a sectioned list, with subclasses picking the sections through
 * addSections and the server query through getType. loadMissions asks MissionsPersonalService for
 * personal (type 1), alliance (type 2) or one ally's (type 3) missions, and initUi makes this
 * fragment the controller's updateListener. refreshContent builds a new adapter and drops missions
 * with zero time left. If it dropped any, it reloads after 1.5 seconds instead of showing the
 * list. Row buttons go through onClick to cancel, finish-now or player requests, and each result
 * comes back to onResult, which normally reloads the list.
 */
package app.missions.details;

import android.os.Bundle;
import android.os.Handler;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Objects;

import app.animation.flash.AppUtils;
import app.ui.dialog.BaseLoadingDialog;
import app.ui.dialog.ButtonDialog;
import app.ui.controller.ViewController;
import l.a.a.a.r.a.mapCallbacks.HoldingsController;
import app.spy.callbacks.MissionFinishCallback;
import app.spy.callbacks.MissionFinishCallbackAlt;
import app.spy.callbacks.MissionTabCallback;
import app.spy.callbacks.MissionTabIdCallback;
import app.spy.callbacks.MissionsParentScreen;
import app.spy.callbacks.ParentCheckedCallback;
import app.spy.callbacks.ParentPlainCallback;
import app.spy.callbacks.TabBundleCallback;
import app.spy.callbacks.TabBundleCallbackAlt;
import app.spy.callbacks.TabBundleCallbackB;
import app.spy.callbacks.UserIdCallback;
import l.a.a.a.r.a.callbacks.RankingHost;
import app.ui.list.AbstractView;
import app.caldenor.view.CaldeNorFragment;
import app.premium.diamonds.NotEnoughDiamondsDialog;
import app.blackmarket.inventory.UseItemsDialog;
import app.ranking.RankingPlayerDialog;
import tabs.BaseTabFragment;
import tabs.TabHostFragment;
import app.game.mobile.client.mvc.controller.login.BarracksNavigator;
import app.ui.helpers.IconMapper;
import app.ui.helpers.LocaleHelper;
import app.ui.helpers.TimeFormatter;
import app.ui.helpers.ViewUtils;
import app.ui.adapter.CountdownAdapter;
import app.ui.adapter.SectionedAdapter;
import app.ui.adapter.ViewCreator;

import app.util.BundleFactory;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.activity.MainGameActivity;
import org.pelrirel.android.v6.custom.image.URLImageView;
import org.pelrirel.android.v6.custom.view.ColonTextView;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItemsBaseEntity;
import org.pelrirel.android.v6.mvc.entity.missions.IMissionItem;
import org.pelrirel.android.v6.mvc.entity.missions.details.IMissionPersonalItem;
import org.pelrirel.android.v6.mvc.entity.missions.details.ITransportMissionItem;
import org.pelrirel.android.v6.mvc.entity.missions.details.MissionsPersonalEntity;
import org.pelrirel.android.v6.mvc.entity.ranking.RankingPlayersDialogEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceCallbackForView;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.missions.details.MissionDetailsService;
import org.pelrirel.android.v6.mvc.service.missions.details.MissionsPersonalService;
import org.pelrirel.android.v6.mvc.service.ranking.RankingAsyncService;
import org.pelrirel.android.v6.mvc.service.shop.ImperialItemsAsyncService;
import org.pelrirel.android.v6.util.NumberUtils;

/**
 * E is the screen's entity type and C its parent screen. The fragment is also the click listener
 * for row buttons and name links, and the item click listener for the list.
 */
public abstract class MissionsTabFragment<E extends BaseEntity, C extends MissionsParentScreen> extends BaseTabFragment<E, C> implements View.OnClickListener, AdapterView.OnItemClickListener, HoldingsController.HoldingListener {
    /**
     * Replaced by a new instance on every refreshContent; onDestroy walks its sections to stop
     * their countdowns.
     */
    public SectionedAdapter sectionedAdapter;
    public ListView listView;
    /**
     * Bound in initUi to tv_footer; it gets text only when hasTitleBar is true.
     */
    public TextView footerText;
    public MissionsCallback callback;
    /**
     * Created anew each time addPersonalSection builds a section, and handed to that section's
     * adapter.
     */
    public CountdownAdapter.ExpiryListener<IMissionPersonalItem> personalCountdown;
    /**
     * Created anew each time addTransportSection builds a section, and handed to that section's
     * adapter.
     */
    public CountdownAdapter.ExpiryListener<ITransportMissionItem> transportCountdown;
    /**
     * Set by addPersonalSection: true when at least one mission it got had zero time left.
     * refreshContent reads it to choose a delayed reload.
     */
    public boolean personalIncomplete;
    /**
     * Same rule as personalIncomplete, set by addTransportSection for transports.
     */
    public boolean transportIncomplete;
    /**
     * Created lazily by refreshContent and reused after that. onDestroy clears its queue so a
     * pending reload cannot run on a destroyed fragment.
     */
    public Handler handler;

    /**
     * Reloads with the stored params only when the fragment is attached, visible and the host's
     * current tab. A hidden or background tab sends no request.
     */
    public static void reloadIfVisible(MissionsTabFragment missionsTabFragment) {
        if (missionsTabFragment.isAdded() && missionsTabFragment.isVisible() && missionsTabFragment.isCurrentlyShown()) {
            missionsTabFragment.loadMissions(missionsTabFragment.params);
        }
    }

    /**
     * True while this tab is the one its host shows.
     */
    public final boolean isCurrentlyShown() {
        // Compares by identity with the host's current tab. parentCallback must be a
        // TabHostFragment, or the cast throws ClassCastException.
        return ((TabHostFragment) parentCallback).getCurrentTab() == this;
    }

    /**
     * Opens the item dialog for the mission's items. A null fragment throws NullPointerException
     * before any dialog is made. The tag given here is the one onResult and
     * UseItemCallback.onItemBought look up to refresh or dismiss this dialog.
     */
    public static void showUseItemsDialog(MissionsTabFragment missionsTabFragment, IMissionPersonalItem mission) {
        Objects.requireNonNull(missionsTabFragment);
        UseItemsDialog itemsDialog = UseItemsDialog.newInstance(mission.getIoItems(), new UseItemCallback(missionsTabFragment, mission.getIdString(), mission.getIoItems()));
        itemsDialog.dismissOnBuy = true;
        itemsDialog.show(missionsTabFragment.getChildFragmentManager(), "UseImperialItemsDialog");
    }

    /**
     * The footer layout is set in the constructor so it is in place before the base class builds
     * the view.
     */
    public MissionsTabFragment() {
        this.baseFooterLayout = R.layout.simple_footer;
    }

    /**
     * Every result ends in a reload of the missions, except a blocking message or a finished
     * transport while a CaldeNorFragment is open.
     */
    @Override
    public <E extends Serializable, C extends ViewController> void onResult(Object result, Bundle bundle) {
        // Loading is hidden and the entity's message handled first, even when the message is
        // blocking and nothing else runs. Example: a RankingPlayersDialogEntity result opens the
        // player dialog, and because its bundle has no is_transport_finished flag, the missions
        // are then reloaded too.
        hideLoading();
        handleEntityMessage((BaseEntity) result);
        if (AbstractView.hasBlockingMessage((BaseEntity) result)) {
            return;
        }
        // Player info from a from/to link click opens RankingPlayerDialog. The activity must
        // implement ViewController.Callback for this cast to succeed.
        if (result instanceof RankingPlayersDialogEntity) {
            RankingPlayersDialogEntity rankingPlayersDialogEntity = (RankingPlayersDialogEntity) result;
            RankingHost rankingHost = AppUtils.createDialogController(RankingPlayerDialog.class);
            rankingHost.callback = (ViewController.Callback) getActivity();
            BaseLoadingDialog playerDialog = AppUtils.createModelFragment(RankingPlayerDialog.class, rankingPlayersDialogEntity, rankingHost, bundle, null);
            playerDialog.dismissListeners.add(new MissionsTabDismissListener(this));
            playerDialog.listener = new InviteDialogListener(this);
            playerDialog.show(getFragmentManager(), "playerDialog");
        } else if (result instanceof ImperialItemsBaseEntity) {
            // An item result is only merged when the current model is a MissionsPersonalEntity.
            // Copying error, messages and diamonds into it keeps the balance that finishNow and
            // onItemBought check up to date.
            BaseEntity model = this.model;
            if (model instanceof MissionsPersonalEntity) {
                ImperialItemsBaseEntity imperialItemsBaseEntity = (ImperialItemsBaseEntity) result;
                model.setError(imperialItemsBaseEntity.getError());
                ((BaseEntity) this.model).setMessages(imperialItemsBaseEntity.getMessages());
                ((MissionsPersonalEntity) this.model).setAvailableDiamonds(imperialItemsBaseEntity.getAvailableDiamonds());
                // If the item dialog is still open, it gets the new item list on success or is
                // closed on error. dismissAllowingStateLoss lets it close even after the activity
                // state was saved.
                Fragment fragment = getChildFragmentManager().findFragmentByTag("UseImperialItemsDialog");
                if (fragment != null) {
                    UseItemsDialog useItemsDialog = (UseItemsDialog) fragment;
                    if (!((BaseEntity) this.model).hasError()) {
                        useItemsDialog.setItems(imperialItemsBaseEntity.getImperialItems());
                    } else {
                        useItemsDialog.dismissAllowingStateLoss();
                    }
                }
            }
        }
        // Only finishNow's non-returning path sets this flag. It is removed from the bundle so the
        // same bundle cannot trigger it twice. While a CaldeNorFragment is shown, the tab is
        // disabled and dismissed instead of reloaded.
        if (bundle != null && bundle.getBoolean("is_transport_finished", false)) {
            bundle.remove("is_transport_finished");
            FragmentActivity activity = getActivity();
            if (activity != null && (activity instanceof MainGameActivity)) {
                MainGameActivity mainGameActivity = (MainGameActivity) activity;
                if (mainGameActivity.isFragmentShown(CaldeNorFragment.class)) {
                    disableRootView();
                    disableLayout();
                    dismissView();
                    return;
                }
            }
        }
        // The reload uses the fragment's stored params, not the result bundle.
        loadMissions(this.params);
    }

    @Override
    public int getLayoutId() {
        return R.layout.missions_tab_layout;
    }

    @Override
    public boolean canGoBack() {
        return false;
    }

    @Override
    public void initUi(View view) {
        // The empty view shows when the adapter has no rows. Row clicks go to onItemClick.
        ListView listView = (ListView) view.findViewById(R.id.missions_list);
        this.listView = listView;
        listView.setEmptyView(view.findViewById(R.id.empty_list_item));
        this.listView.setOnItemClickListener(this);
        ((MissionsParentScreen) this.controller).missionsView = this;
        // The finish, cancel and item callbacks hand their answers to the controller's updateListener.
        this.controller.updateListener = this;
        this.footerText = (TextView) view.findViewById(R.id.tv_footer);
        // A serverMessage entity passed in params is handled once and then removed, so a later
        // initUi with the same params does not show it again.
        Bundle bundle = this.params;
        if (bundle != null && bundle.containsKey("serverMessage")) {
            BaseEntity baseEntity = (BaseEntity) this.params.getSerializable("serverMessage");
            this.params.remove("serverMessage");
            handleEntityMessage(baseEntity);
        }
    }

    @Override
    public void refreshContent() {
        // A new adapter each time: the old sections and their cached row views are dropped.
        // addSections then fills it through addMissionsSection, addPersonalSection or
        // addTransportSection.
        this.sectionedAdapter = new SectionedAdapter(getActivity(), R.layout.component_missions_list_view_headers);
        addSections();
        if (this.personalIncomplete || this.transportIncomplete) {
            // Some missions have already run out; reload the list shortly
            disableLayout();
            if (this.handler == null) {
                this.handler = new Handler();
            }
            // The list keeps its previous adapter and the layout stays disabled until the reload's
            // result arrives. onDestroy cancels this post through the shared handler.
            this.handler.postDelayed(new Runnable() {
                @Override // java.lang.Runnable
                public void run() {
                    MissionsTabFragment missionsTabFragment = MissionsTabFragment.this;
                    missionsTabFragment.loadMissions(missionsTabFragment.params);
                }
            }, 1500L);
            return;
        }
        // Installing the adapter and then notifying makes the list draw the new sections.
        this.listView.setAdapter(this.sectionedAdapter);
        this.sectionedAdapter.notifyDataSetChanged();
        // With a title bar the footer shows the fixed string resource; otherwise it is hidden.
        if (hasTitleBar()) {
            String footerMessage = getStringRes(R.string.missions_under_attack_footer_msg);
            this.footerText.setText(footerMessage);
            showFooter();
            return;
        }
        hideFooter();
    }

    /**
     * Called by refreshContent right after a new sectionedAdapter is made. Implementations add
     * their sections there through the helpers below.
     */
    public abstract void addSections();

    /**
     * Resolves the title resource to text and delegates.
     */
    public void addMissionsSection(IMissionPersonalItem[] missionItems, int titleRes) {
        addPersonalSection(missionItems, getStringRes(titleRes));
    }

    /**
     * Keeps only missions whose time left is not zero. Example: three missions, one at zero, give
     * a two-row section and personalIncomplete true, so refreshContent schedules a reload. If
     * every mission is at zero, no section is added and the flag is true. A null or empty array
     * adds nothing and sets the flag false.
     */
    public void addPersonalSection(IMissionPersonalItem[] missionItems, String title) {
        if (missionItems != null && missionItems.length != 0) {
            LinkedList withTimeLeft = new LinkedList();
            for (IMissionPersonalItem mission : missionItems) {
                if (mission.getTimeLeft() != 0) {
                    withTimeLeft.add(mission);
                }
            }
            IMissionPersonalItem[] activeMissions = (IMissionPersonalItem[]) withTimeLeft.toArray(new IMissionPersonalItem[withTimeLeft.size()]);
            this.personalIncomplete = activeMissions == null || activeMissions.length < missionItems.length;
            if (activeMissions != null && activeMissions.length != 0) {
                ViewCreator viewCreator = new PersonalMissionViewProvider();
                this.personalCountdown = new PersonalMissionSelectListener(this);
                BaseAdapter adapter = new PersonalItemAdapter(this, getActivity(), viewCreator, activeMissions, this.personalCountdown);
                SectionedAdapter sectionedAdapter = this.sectionedAdapter;
                // The title is both the header row and the key of the section's adapter. The data
                // observer lets changes in this adapter reach the sectioned adapter.
                sectionedAdapter.headerAdapter.add(title);
                sectionedAdapter.sections.put(title, adapter);
                adapter.registerDataSetObserver(sectionedAdapter.observer);
                return;
            }
            return;
        }
        this.personalIncomplete = false;
    }

    /**
     * Same filtering and flag rules as addPersonalSection, applied to transports and
     * transportIncomplete. The title is resolved only when a section is actually added.
     */
    public void addTransportSection(ITransportMissionItem[] transports, int titleRes) {
        if (transports != null && transports.length != 0) {
            LinkedList withTimeLeft = new LinkedList();
            for (ITransportMissionItem transport : transports) {
                if (transport.getTimeLeft() != 0) {
                    withTimeLeft.add(transport);
                }
            }
            ITransportMissionItem[] activeTransports = (ITransportMissionItem[]) withTimeLeft.toArray(new ITransportMissionItem[withTimeLeft.size()]);
            this.transportIncomplete = activeTransports == null || activeTransports.length < transports.length;
            if (activeTransports != null && activeTransports.length != 0) {
                String title = getStringRes(titleRes);
                ViewCreator viewCreator = new TransportMissionViewProvider();
                this.transportCountdown = new TransportMissionSelectListener(this);
                BaseAdapter adapter = new TransportItemAdapter(this, getActivity(), viewCreator, activeTransports, this.transportCountdown);
                SectionedAdapter sectionedAdapter = this.sectionedAdapter;
                sectionedAdapter.headerAdapter.add(title);
                sectionedAdapter.sections.put(title, adapter);
                adapter.registerDataSetObserver(sectionedAdapter.observer);
                return;
            }
            return;
        }
        this.transportIncomplete = false;
    }

    @Override
    public boolean shouldUseDefaultTransition() {
        return false;
    }

    /**
     * The layout is disabled before the request; the result path is expected to re-enable it. Type
     * 3 needs a userId in the bundle or throws IllegalArgumentException, and a null bundle throws
     * NullPointerException there. A type other than 1 to 3 sends nothing.
     */
    public final void loadMissions(Bundle bundle) {
        disableLayout();
        int type = getType();
        if (type == 1) {
            AsyncServiceFactory.createAsyncService(MissionsPersonalService.class, new TabBundleCallback((MissionsParentScreen) this.controller, this.controller.callback, bundle)).loadPersonalMissions();
        } else if (type == 2) {
            AsyncServiceFactory.createAsyncService(MissionsPersonalService.class, new TabBundleCallbackB((MissionsParentScreen) this.controller, this.controller.callback, bundle)).loadAllianceMissions();
        } else if (type == 3) {
            if (bundle.containsKey("userId")) {
                int userId = bundle.getInt("userId");
                AsyncServiceFactory.createAsyncService(MissionsPersonalService.class, new TabBundleCallbackAlt((MissionsParentScreen) this.controller, this.controller.callback, bundle)).loadAllyMissions(userId);
            } else {
                throw new IllegalArgumentException("Param is missing");
            }
        }
    }

    /**
     * 1, 2 and 3 pick the query in loadMissions. Type 3 also hides the fast-end controls and back
     * buttons in rows and changes the path in onItemClick.
     */
    public abstract int getType();

    /**
     * When true, the footer message is shown and transport rows get no finish-now button.
     */
    public abstract boolean hasTitleBar();

    /**
     * The new bundle is stored by the base class and then used right away for a reload.
     */
    @Override
    public void applyParams(Bundle bundle) {
        super.applyParams(bundle);
        loadMissions(bundle);
    }

    /**
     * Every time the tab becomes visible, the missions are fetched again.
     */
    @Override
    public void onViewVisible() {
        super.onViewVisible();
        loadMissions(this.params);
    }

    /**
     * The from/to links carry the Integer player id that the view providers set as tag. The
     * buttons carry their mission item as tag.
     */
    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        playSoundFx();
        switch (view.getId()) {
            case R.id.mission_from_txt_v:
            case R.id.mission_to_txt_v:
                AsyncServiceFactory.createAsyncService(RankingAsyncService.class, new UserIdCallback((MissionsParentScreen) this.controller, this.controller.callback, ((Integer) view.getTag()).intValue())).openPlayer(((Integer) view.getTag()).intValue());
                return;
            case R.id.mission_type_one_button_now:
                // On a type 8 mission going out (direction 0), the personal row's now button
                // cancels instead of finishing. This matches the priceless button the view
                // provider shows for such missions when they can return.
                if (view.getId() == R.id.mission_type_one_button_now && ((IMissionItem) view.getTag()).getType() == 8 && ((IMissionItem) view.getTag()).getDirection() == 0) {
                    cancelMission(view);
                    return;
                } else {
                    finishNow(view);
                    return;
                }
            // Transport rows: the back button cancels and the now button finishes.
            case R.id.mission_type_two_back_button:
                cancelMission(view);
                return;
            case R.id.mission_type_two_now_button:
                finishNow(view);
                return;
            default:
                return;
        }
    }

    /**
     * The view's tag must be the mission item; without it an IllegalArgumentException is thrown.
     * The result goes to the parent screen through ParentPlainCallback.
     */
    public final void cancelMission(View view) {
        IMissionItem mission = (IMissionItem) view.getTag();
        if (mission != null) {
            int id = mission.getId();
            String tab = mission.getTab();
            MissionsParentScreen controller = (MissionsParentScreen) this.controller;
            AsyncServiceFactory.createAsyncService(MissionDetailsService.class, new ParentPlainCallback(controller, controller.callback)).cancelMission(id, tab, false);
            return;
        }
        throw new IllegalArgumentException("Tag not set");
    }

    /**
     * In PersonalMissionsFragment a personal mission is checked against the model's diamonds
     * first. A returning mission (direction 1) costs its fast return price, any other its diamond
     * price. Example: 50 available and a price of 80 opens the not-enough dialog and sends no
     * request.
     */
    public final void finishNow(View view) {
        IMissionItem mission = (IMissionItem) view.getTag();
        if (mission == null) {
            throw new IllegalArgumentException("Tag not set");
        }
        boolean isTransport = mission instanceof MissionsPersonalEntity.TransportMissionsItem;
        int id = mission.getId();
        String tab = mission.getTab();
        IMissionItem personalMission = null;
        if ((this instanceof PersonalMissionsFragment) && (view.getTag() instanceof IMissionPersonalItem)) {
            int availableDiamonds = ((MissionsPersonalEntity) this.model).getAvailableDiamonds();
            IMissionPersonalItem personalItem = (IMissionPersonalItem) view.getTag();
            int diamondPrice = personalItem.getDirection() == 1 ? personalItem.getFastReturnPrice() : personalItem.getDiamondPrice();
            if (diamondPrice > availableDiamonds) {
                ButtonDialog notEnoughDialog = AppUtils.createDialogFragmentWithListener(NotEnoughDiamondsDialog.class, NotEnoughDiamondsDialog.newArguments(availableDiamonds, diamondPrice), new ControllerCancelListener(this));
                notEnoughDialog.dismissListeners.add(new MissionDismissListener(this));
                notEnoughDialog.show(getFragmentManager(), "not_enough_diamonds");
                return;
            }
            personalMission = personalItem;
        }
        // A returning personal mission finishes through finishNowMission when its type is 2 and
        // finishNowReturingMission otherwise. The empty bundle carries no is_transport_finished
        // flag.
        if (personalMission != null && personalMission.getDirection() == 1) {
            int type = personalMission.getType();
            MissionsPersonalService missionsPersonalService = AsyncServiceFactory.createAsyncService(MissionsPersonalService.class, new MissionFinishCallbackAlt((MissionsParentScreen) this.controller, this.controller.callback, new Bundle()));
            if (type != 2) {
                missionsPersonalService.finishNowReturingMission(id, tab);
                return;
            } else {
                missionsPersonalService.finishNowMission(id, tab);
                return;
            }
        }
        // Every other case ends here: transports, missions outside PersonalMissionsFragment and
        // personal missions not returning. All send is_transport_finished, which onResult reads to
        // choose between dismissing and reloading.
        Bundle bundle = BundleFactory.booleanBundle("is_transport_finished", true);
        AsyncServiceFactory.createAsyncService(MissionsPersonalService.class, new MissionFinishCallback((MissionsParentScreen) this.controller, this.controller.callback, bundle)).finishNowMission(id, tab);
    }

    /**
     * Cancels the delayed reload, then stops the countdown of every section adapter before the
     * base teardown.
     */
    @Override // androidx.fragment.app.Fragment
    public void onDestroy() {
        if (this.handler != null) {
            this.handler.removeCallbacksAndMessages(null);
        }
        // Stop the countdowns of all section adapters
        SectionedAdapter sectionedAdapter = this.sectionedAdapter;
        if (sectionedAdapter != null) {
            // Copies the section adapters into an array, visiting each key once. keyIndex and
            // copyIndex advance together, so each adapter lands at its key's index.
            int size = sectionedAdapter.sections.size();
            BaseAdapter[] adapters = new BaseAdapter[size];
            int keyIndex = 0;
            Object[] array = sectionedAdapter.sections.keySet().toArray();
            int length = array.length;
            int copyIndex = 0;
            while (keyIndex < length) {
                adapters[copyIndex] = sectionedAdapter.sections.get(array[keyIndex]);
                keyIndex++;
                copyIndex++;
            }
            // Only CountdownAdapter sections have a running flag. Clearing it stops their timers.
            for (int adapterIndex = 0; adapterIndex < size; adapterIndex++) {
                BaseAdapter adapter = adapters[adapterIndex];
                if (adapter != null && (adapter instanceof CountdownAdapter)) {
                    ((CountdownAdapter) adapter).running = false;
                }
            }
        }
        super.onDestroy();
    }

    /**
     * A row whose view has no mission tag closes the current view instead of loading anything.
     */
    @Override // android.widget.AdapterView.OnItemClickListener
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long rowId) {
        IMissionItem mission = (IMissionItem) view.getTag();
        if (mission == null) {
            closeCurrentView();
            return;
        }
        int type = getType();
        // Ally details need the ally's userId from params along with the mission id. Without it an
        // IllegalArgumentException is thrown.
        if (type == 3) {
            Bundle bundle = this.params;
            if (bundle != null && bundle.containsKey("userId")) {
                int userId = this.params.getInt("userId");
                AsyncServiceFactory.createAsyncService(MissionsPersonalService.class, new MissionTabIdCallback((MissionsParentScreen) this.controller, this.controller.callback, this.params, mission.getId(), mission.getTab(), type, userId)).loadAllyMissionDetails(userId, mission.getId());
                return;
            }
            throw new IllegalArgumentException("Missing params");
        } else if (mission.getType() != 10) {
            if (this.params == null) {
                this.params = new Bundle();
            }
            AsyncServiceFactory.createAsyncService(MissionsPersonalService.class, new MissionTabCallback((MissionsParentScreen) this.controller, this.controller.callback, this.params, mission.getId(), mission.getTab(), getType())).loadMissionDetails(mission.getId());
        }
    }

    public interface MissionsCallback {
    }

    /**
     * Holds the fragment through a WeakReference so the open dialog does not keep it reachable.
     * Each listener method does nothing once the fragment has been collected.
     */
    public static class UseItemCallback implements UseItemsDialog.Listener {
        public WeakReference<MissionsTabFragment> owner;
        public String idString;
        public ImperialItem[] items;

        /**
         * Null when no reference was stored or the fragment was collected.
         */
        public final MissionsTabFragment getOwner() {
            WeakReference<MissionsTabFragment> weakReference = this.owner;
            if (weakReference != null) {
                return weakReference.get();
            }
            return null;
        }

        public UseItemCallback(MissionsTabFragment missionsTabFragment, String missionIdString, ImperialItem[] ioItems) {
            this.owner = new WeakReference<>(missionsTabFragment);
            this.idString = missionIdString;
            this.items = ioItems;
        }

        @Override // app.blackmarket.inventory.UseItemsDialog.Listener
        public void onItemUsed(ImperialItem imperialItem, boolean isUsed) {
            MissionsTabFragment owner = getOwner();
            if (owner != null) {
                MissionsParentScreen missionsParentScreen = (MissionsParentScreen) owner.controller;
                AsyncServiceFactory.createAsyncService(MissionsPersonalService.class, new AsyncServiceCallbackForView(missionsParentScreen.callback, BarracksNavigator.class, owner.params).setMode(2)).useItem(imperialItem, false, new MissionsPersonalService.OldParams(this.idString));
            }
        }

        @Override // app.blackmarket.inventory.UseItemsDialog.Listener
        public void onItemBought(ImperialItem imperialItem) {
            MissionsTabFragment owner = getOwner();
            if (owner == null || owner.model == null || !(owner.model instanceof MissionsPersonalEntity)) {
                return;
            }
            int availableDiamonds = ((MissionsPersonalEntity) owner.model).getAvailableDiamonds();
            if (availableDiamonds >= imperialItem.getDiamondsCost()) {
                ArrayList<Integer> itemIds = new ArrayList<>();
                ImperialItem[] items = this.items;
                int length = items.length;
                // The helper collects the item into the id list and returns the next index
                for (int i = 0; i < length; i = BundleFactory.appendItemId(items[i], itemIds, i, 1)) {
                }
                MissionsParentScreen missionsParentScreen = (MissionsParentScreen) owner.controller;
                AsyncServiceFactory.createAsyncService(ImperialItemsAsyncService.class, new ParentCheckedCallback(missionsParentScreen, missionsParentScreen.callback)).fastBuy(imperialItem.getType(), 1, imperialItem.getItemQuantity(), itemIds);
                return;
            }
            Fragment itemsDialog = owner.getChildFragmentManager().findFragmentByTag("UseImperialItemsDialog");
            if (itemsDialog != null) {
                ((UseItemsDialog) itemsDialog).dismissAllowingStateLoss();
            }
            owner.showNotEnoughDiamondsDialog(availableDiamonds, imperialItem.getDiamondsCost());
        }

        @Override // app.blackmarket.inventory.UseItemsDialog.Listener
        public void onDialogClosed() {
            MissionsTabFragment owner = getOwner();
            if (owner != null) {
                ((MissionsParentScreen) owner.controller).refresh();
            }
        }
    }

    /**
     * Builds each personal row once per position and caches it. Later calls for that position only
     * update the timer, so a row's other content changes only when refreshContent makes a new
     * provider.
     */
    public class PersonalMissionViewProvider implements ViewCreator {
        public SparseArray<View> views;
        public final MissionsTabFragment owner = MissionsTabFragment.this;

        public PersonalMissionViewProvider() {
            this.views = new SparseArray<>();
        }

        @Override // app.ui.adapter.ViewCreator
        public View createView(LayoutInflater layoutInflater, int position, Object item, View view, ViewGroup viewGroup) {
            IMissionPersonalItem mission = (IMissionPersonalItem) item;
            View rowView = this.views.get(position);
            if (rowView == null) {
                rowView = layoutInflater.inflate(R.layout.component_missions_personal_type_one_list_item, (ViewGroup) null);
                // The mission tag on the row is what onItemClick reads.
                rowView.setTag(mission);
                ((ImageView) rowView.findViewById(R.id.mission_image_view)).setImageResource(IconMapper.getSideMenuMissionIcon(mission.getDirection(), mission.getType(), mission.getSubType(), false, mission.isHoldingDestroyed(), mission.isOwnMission()));
                TextView fromText = (TextView) rowView.findViewById(R.id.mission_from_txt_v);
                fromText.setText(mission.getFrom());
                // Only type 0 missions get clickable from/to names, and only for positive ids.
                // onClick reads the Integer tag set here as the player id.
                if (mission.getType() == 0) {
                    int fromId = mission.getFromId();
                    if (fromId > 0) {
                        fromText.setTag(Integer.valueOf(fromId));
                        ViewUtils.makeClickableLink(MissionsTabFragment.this.getActivity(), fromText, MissionsTabFragment.this, true);
                    }
                }
                TextView toText = (TextView) rowView.findViewById(R.id.mission_to_txt_v);
                toText.setText(mission.getTo());
                if (mission.getType() == 0) {
                    int toId = mission.getToId();
                    if (toId > 0) {
                        toText.setTag(Integer.valueOf(toId));
                        ViewUtils.makeClickableLink(MissionsTabFragment.this.getActivity(), toText, MissionsTabFragment.this, true);
                    }
                }
                TextView typeText = (TextView) rowView.findViewById(R.id.mission_type_txt_v);
                typeText.setText(MissionsTabFragment.this.getStringRes(app.ui.helpers.AppUtils.getMissionTypeRes(mission.getType(), mission.getSubType())));
                TextView countText = (TextView) rowView.findViewById(R.id.mission_count_txt_v);
                ColonTextView countLabel = (ColonTextView) rowView.findViewById(R.id.mission_count_lbl_txt_v);
                // Types 13 and 14 with subtype 4 are cast to WorldBossMissionsItem and show its
                // count under another label. Every other mission shows its unit count.
                if ((mission.getType() == 13 || mission.getType() == 14) && mission.getSubType() == 4) {
                    countLabel.setText(MissionsTabFragment.this.getString(R.string.great_people));
                    countText.setText(NumberUtils.formatObject(Integer.valueOf(((MissionsPersonalEntity.WorldBossMissionsItem) mission).getMeldeNorCount())));
                } else {
                    countLabel.setText(MissionsTabFragment.this.getString(R.string.missions_personal_mission_item_count_lbl));
                    countText.setText(NumberUtils.formatObject(Integer.valueOf(mission.getUnitCount())));
                }
                // The population icon goes on the count for direction 0 or 1 missions of type 2,
                // or of type 1 with subtype 1001 or 3001.
                if (mission.getDirection() == 0 || mission.getDirection() == 1) {
                    if (mission.getType() == 1) {
                        if (mission.getSubType() == 1001 || mission.getSubType() == 3001) {
                            setPopulationIcon(countText);
                        }
                    } else if (mission.getType() == 2) {
                        setPopulationIcon(countText);
                    }
                }
                TextView returningLabel = (TextView) rowView.findViewById(R.id.mission_returning_lbl);
                if (mission.getDirection() == 1) {
                    returningLabel.setVisibility(View.VISIBLE);
                } else {
                    returningLabel.setVisibility(View.GONE);
                }
                View fastEndLayout = rowView.findViewById(R.id.missions_fast_end_layout);
                boolean hasItems = true;
                // The ally tab (type 3) never shows fast-end or item controls.
                if (MissionsTabFragment.this.getType() == 3) {
                    fastEndLayout.setVisibility(View.GONE);
                } else {
                    // canFinishFast means a fast end or fast return is offered; hasItems means the
                    // mission has items to use.
                    boolean canFinishFast = mission.canFastEnd() || mission.canFastReturn();
                    if (mission.getIoItems() == null || mission.getIoItems().length <= 0) {
                        hasItems = false;
                    }
                    // Without fast end or items only type 8 missions go on to the cancel button check
                    if (!canFinishFast && !hasItems && mission.getType() != 8) {
                        fastEndLayout.setVisibility(View.GONE);
                    } else {
                        // For a type 8 mission with neither fast end nor items, the layout keeps
                        // its inflated visibility unless the block for type 8 missions below shows
                        // it.
                        if (canFinishFast || hasItems) {
                            fastEndLayout.setVisibility(View.VISIBLE);
                        }
                        LinearLayout itemLayout = (LinearLayout) rowView.findViewById(R.id.missions_item_layout);
                        LinearLayout diamondsLayout = (LinearLayout) rowView.findViewById(R.id.missions_diamonds_layout);
                        Button nowButton = (Button) rowView.findViewById(R.id.mission_type_one_button_now);
                        // A type 8 mission that can fast end but not fast return gets no diamonds
                        // block. Only such missions reach the button below through the cancel
                        // case.
                        if (canFinishFast) {
                            if (mission.getType() == 8 && !mission.canFastReturn()) {
                                diamondsLayout.setVisibility(View.GONE);
                            } else {
                                diamondsLayout.setVisibility(View.VISIBLE);
                                nowButton.setOnClickListener(MissionsTabFragment.this);
                                nowButton.setTag(mission);
                                TextView costText = (TextView) rowView.findViewById(R.id.mission_diamonds_now_cost);
                                // The fast end price wins over the fast return price. A zero price
                                // hides the cost and gives the button the plain background.
                                // Example: canFastEnd with price 0 gives a plain button without a
                                // number.
                                if (mission.canFastEnd()) {
                                    int diamondPrice = mission.getDiamondPrice();
                                    if (diamondPrice != 0) {
                                        costText.setText(NumberUtils.formatObject(Integer.valueOf(diamondPrice)));
                                        costText.setVisibility(View.VISIBLE);
                                    } else {
                                        costText.setVisibility(View.GONE);
                                        nowButton.setBackgroundResource(R.drawable.button_default_selector_small);
                                    }
                                } else if (mission.canFastReturn()) {
                                    int fastReturnPrice = mission.getFastReturnPrice();
                                    if (fastReturnPrice != 0) {
                                        costText.setText(NumberUtils.formatObject(Integer.valueOf(fastReturnPrice)));
                                        costText.setVisibility(View.VISIBLE);
                                    } else {
                                        costText.setVisibility(View.GONE);
                                        nowButton.setBackgroundResource(R.drawable.button_default_selector_small);
                                    }
                                } else {
                                    costText.setVisibility(View.GONE);
                                    nowButton.setBackgroundResource(R.drawable.button_default_selector_small);
                                }
                                // Alignment depends on whether the item block shares the row.
                                if (hasItems) {
                                    // When the item block also shows, this block is pinned to the
                                    // right, or to the left in RTL; when alone it is centred.
                                    diamondsLayout.setGravity(Gravity.CENTER_VERTICAL | (LocaleHelper.isRtl ? Gravity.LEFT : Gravity.RIGHT));
                                } else {
                                    diamondsLayout.setGravity(Gravity.CENTER);
                                }
                            }
                        } else {
                            diamondsLayout.setVisibility(View.GONE);
                        }
                        // A type 8 mission going out that can return reuses the block as a centred
                        // button without a cost. onClick then treats a tagged type 8, direction 0
                        // mission on this button as a cancel.
                        if (mission.getType() == 8 && mission.getDirection() == 0 && ((MissionsPersonalEntity.ArmyMissionsItem) mission).isCanReturn()) {
                            fastEndLayout.setVisibility(View.VISIBLE);
                            diamondsLayout.setVisibility(View.VISIBLE);
                            diamondsLayout.setGravity(Gravity.CENTER);
                            rowView.findViewById(R.id.mission_diamonds_now_cost).setVisibility(View.GONE);
                            nowButton.setBackgroundResource(R.drawable.button_default_selector_small);
                        }
                        // Only the first item is pictured, loaded at the dp40 size. Alignment
                        // again depends on whether the diamonds block shares the row.
                        if (hasItems) {
                            itemLayout.setVisibility(View.VISIBLE);
                            ((IOButton) rowView.findViewById(R.id.use_item)).setOnClickListener(new RepairClickListener(this, mission));
                            URLImageView itemImage = (URLImageView) rowView.findViewById(R.id.item_image);
                            ImperialItem imperialItem = mission.getIoItems()[0];
                            int imageSize = MissionsTabFragment.this.getResources().getDimensionPixelSize(R.dimen.dp40);
                            String image = imperialItem.getImage();
                            MissionsTabFragment.this.getContext();
                            itemImage.loadUrl(image, imageSize, imageSize);
                            if (canFinishFast) {
                                itemLayout.setGravity(Gravity.CENTER_VERTICAL | (LocaleHelper.isRtl ? Gravity.LEFT : Gravity.RIGHT));
                            } else {
                                itemLayout.setGravity(Gravity.CENTER);
                            }
                        } else {
                            itemLayout.setVisibility(View.GONE);
                        }
                    }
                }
                ImageView arrowImage = (ImageView) rowView.findViewById(R.id.list_item_arrow);
                // Type 10 missions, and type 7 missions that are not our own, show the arrow only
                // when details exist. INVISIBLE keeps the arrow's space.
                if ((mission.getType() == 7 && !mission.isOwnMission()) || mission.getType() == 10) {
                    if (mission.isDetailsAvailable()) {
                        arrowImage.setVisibility(View.VISIBLE);
                    } else {
                        arrowImage.setVisibility(View.INVISIBLE);
                    }
                } else {
                    arrowImage.setVisibility(View.VISIBLE);
                }
                // The row is cached before the timer line below. That line runs on every call and
                // turns the seconds left into milliseconds.
                this.views.put(position, rowView);
            }
            ((TextView) rowView.findViewById(R.id.mission_time_txt_v)).setText(TimeFormatter.formatDuration(mission.getTimeLeft() * 1000L, false));
            return rowView;
        }

        /**
         * Puts the population drawable at the right end of the text with 10 px padding.
         */
        public final void setPopulationIcon(TextView textView) {
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, ResourcesCompat.getDrawable(MissionsTabFragment.this.getResources(), R.drawable.img_res_population, null), null);
            textView.setCompoundDrawablePadding(10);
        }
    }

    /**
     * Builds transport rows with the same per-position cache as the personal provider. The row
     * view itself gets no mission tag here.
     */
    public class TransportMissionViewProvider implements ViewCreator {
        public SparseArray<View> views;

        public TransportMissionViewProvider() {
            this.views = new SparseArray<>();
        }

        @Override // app.ui.adapter.ViewCreator
        public View createView(LayoutInflater layoutInflater, int position, Object item, View view, ViewGroup viewGroup) {
            ITransportMissionItem transport = (ITransportMissionItem) item;
            View rowView = this.views.get(position);
            // Records whether any back button, returning label or finish button is shown. If none
            // is, the whole buttons and timer area is removed.
            boolean hasVisibleAction = false;
            if (rowView == null) {
                rowView = layoutInflater.inflate(R.layout.component_missions_personal_type_two_list_item, (ViewGroup) null);
                TextView fromText = (TextView) rowView.findViewById(R.id.mission_from_txt_v);
                fromText.setText(transport.getFrom());
                if (transport.getType() == 0) {
                    int fromId = transport.getFromId();
                    if (fromId > 0) {
                        fromText.setTag(Integer.valueOf(fromId));
                        ViewUtils.makeClickableLink(MissionsTabFragment.this.getActivity(), fromText, MissionsTabFragment.this, true);
                    }
                }
                TextView toText = (TextView) rowView.findViewById(R.id.mission_to_txt_v);
                toText.setText(transport.getTo());
                if (transport.getType() == 0) {
                    int toId = transport.getToId();
                    if (toId > 0) {
                        toText.setTag(Integer.valueOf(toId));
                        ViewUtils.makeClickableLink(MissionsTabFragment.this.getActivity(), toText, MissionsTabFragment.this, true);
                    }
                }
                // A transport that can return shows only its gold and hides the zero counts. Any
                // other transport hides gold and shows wood, stone and iron even at zero. With
                // null resources, the counts keep their inflated state.
                if (transport.canReturn()) {
                    setResourceCount(rowView, R.id.mission_gold_count_txt_v, transport.getGold(), false);
                    setResourceCount(rowView, R.id.mission_wood_count_txt_v, 0, true);
                    setResourceCount(rowView, R.id.mission_stone_count_txt_v, 0, true);
                    setResourceCount(rowView, R.id.mission_iron_count_txt_v, 0, true);
                } else {
                    MissionsPersonalEntity.TransportMissionsItem.Resources resources = transport.getResources();
                    if (resources != null) {
                        setResourceCount(rowView, R.id.mission_gold_count_txt_v, 0, true);
                        setResourceCount(rowView, R.id.mission_wood_count_txt_v, resources.getWood(), false);
                        setResourceCount(rowView, R.id.mission_stone_count_txt_v, resources.getStone(), false);
                        setResourceCount(rowView, R.id.mission_iron_count_txt_v, resources.getIron(), false);
                    }
                }
                Button backButton = (Button) rowView.findViewById(R.id.mission_type_two_back_button);
                TextView returningLabel = (TextView) rowView.findViewById(R.id.mission_returning_lbl);
                // Only our own transports outside the ally tab get a back button or returning
                // label. Direction 1 or 2 shows the label, and any other direction the tagged back
                // button.
                if (transport.isOwnMission() && MissionsTabFragment.this.getType() != 3) {
                    if (transport.getDirection() != 1 && transport.getDirection() != 2) {
                        if (transport.isOwnMission() || !(transport instanceof MissionsPersonalEntity.GoldTransferMissionsItem) || transport.getDirection() != 0) {
                            hasVisibleAction = true;
                        }
                        backButton.setVisibility(hasVisibleAction ? View.VISIBLE : View.GONE);
                        backButton.setOnClickListener(MissionsTabFragment.this);
                        backButton.setTag(transport);
                        returningLabel.setVisibility(View.GONE);
                    } else {
                        backButton.setVisibility(View.GONE);
                        returningLabel.setVisibility(View.VISIBLE);
                        hasVisibleAction = true;
                    }
                } else {
                    backButton.setVisibility(View.GONE);
                    returningLabel.setVisibility(View.GONE);
                }
                Button finishButton = (Button) rowView.findViewById(R.id.mission_type_two_now_button);
                // The finish-now button appears only on screens without a title bar and for
                // transports that cannot return. Its tag is the transport that finishNow reads.
                if (!MissionsTabFragment.this.hasTitleBar() && !transport.canReturn()) {
                    finishButton.setVisibility(View.VISIBLE);
                    finishButton.setOnClickListener(MissionsTabFragment.this);
                    finishButton.setTag(transport);
                    hasVisibleAction = true;
                } else {
                    finishButton.setVisibility(View.GONE);
                }
                // hasVisibleAction records whether any button or label was shown; if none was, the
                // whole buttons and timer area is removed.
                rowView.findViewById(R.id.missions_buttons_timer_rl).setVisibility(hasVisibleAction ? View.VISIBLE : View.GONE);
                this.views.put(position, rowView);
            }
            ((TextView) rowView.findViewById(R.id.mission_time_txt_v)).setText(TimeFormatter.formatDuration(transport.getTimeLeft() * 1000, false));
            return rowView;
        }

        /**
         * Hides the view only when the count is zero and hideZero is set. A zero with hideZero
         * false is still shown as a formatted number.
         */
        public final void setResourceCount(View view, int viewId, int count, boolean hideZero) {
            TextView textView = (TextView) view.findViewById(viewId);
            if (count == 0 && hideZero) {
                textView.setVisibility(View.GONE);
                return;
            }
            textView.setText(NumberUtils.formatObject(Integer.valueOf(count)));
            textView.setVisibility(View.VISIBLE);
        }
    }
}
