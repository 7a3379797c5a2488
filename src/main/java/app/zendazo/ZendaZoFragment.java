/*
 * Lists the realms a player can choose and drives entry into the chosen one. refreshContent
 * flattens the model's player, new, babysat and maintenance realm arrays into one adapter list,
 * putting a header string before each of the last three groups. It records each group's last
 * index, which RealmListAdapter uses to hide the divider under that row. enterSelectedPlayerRealm
 * and enterNewRealm rewrite process-wide PelriRelV6App state, then start async services whose
 * callbacks are built from the GdprController. onResult may then ask for an email, enter a realm,
 * reload the list, or hand a VillageEntity to the controller, deferring that until the view is
 * visible.
 */
package app.zendazo;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.Serializable;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import app.animation.flash.AppUtils;
import app.auth.util.SessionUtils;
import app.login.ui.EmailInputDialog;
import l.a.a.a.r.a.mapCallbacks.HoldingsController;
import app.model.toggle.Toggles;
import app.settings3.ZendaZoCallback;
import app.settings3.EndRealmBundleCallback;
import app.settings3.ForwardCallback;
import app.settings3.GdprController;
import app.settings3.PlainForwardCallback;
import app.settings3.RealmSettingCallback;
import app.settings3.VillageBundleCallback;
import app.ui.adapter.RecyclingArrayAdapter;
import app.ui.controller.ViewController;
import app.ui.dialog.ButtonDialog;
import app.ui.dialog.ErasureTimerDialog;
import app.ui.helpers.FlagHolder;
import app.ui.helpers.LocaleHelper;
import app.ui.helpers.ScreenUtils;
import app.ui.helpers.ViewHolders;
import app.ui.list.AbstractView;
import app.util.BundleFactory;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.custom.image.URLImageView;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.GlobalData;
import org.pelrirel.android.v6.mvc.entity.zendaZo.ZendaZoEntity;
import org.pelrirel.android.v6.mvc.entity.common.RequestResultEntity;
import org.pelrirel.android.v6.mvc.entity.gdpr.RecordEmailEntity;
import org.pelrirel.android.v6.mvc.entity.village.VillageEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.zendaZo.ZendaZoAsyncService;
import org.pelrirel.android.v6.mvc.service.gdpr.GDPRService;
import org.pelrirel.android.v6.mvc.service.login.EndRealmAsyncService;

/**
 * The controller field is cast to GdprController throughout, so this fragment only works under
 * that controller; initUi registers the fragment as its updateListener.
 */
public class ZendaZoFragment extends AbstractView implements HoldingsController.HoldingListener {
    public ListView listView;
    public RealmListAdapter adapter;
    /**
     * Adapter index of the last new-realm row. With no new realms it copies playerRealmsEnd, so
     * the babysat and maintenance offsets computed from it stay correct.
     */
    public int newRealmsEnd = NONE;
    /**
     * Adapter index of the last player-realm row, or -1 when there are none; player realms always
     * start at index 0.
     */
    public int playerRealmsEnd;
    /**
     * Adapter index of the last babysat row, or newRealmsEnd when that group is empty.
     */
    public int babysatRealmsEnd = NONE;
    /**
     * Adapter index of the last maintenance row. refreshContent writes it only when that group is
     * non-empty, so otherwise it keeps its earlier value.
     */
    public int maintenanceRealmsEnd = NONE;
    /**
     * Realm used by enterSelectedPlayerRealm and by the email and request-result paths of
     * onResult; it must be non-null by then, since its getters are called directly.
     */
    public ZendaZoEntity.PlayerRealmsItem playerRealm;
    /**
     * Realm passed to enterNewRealm when onResult finds in_new_realm set.
     */
    public ZendaZoEntity.NewRealmsItem newRealm;
    /**
     * Wall-clock time in milliseconds of the last completed refreshContent.
     */
    public long lastUpdateTime;

    /**
     * Most recent VillageEntity from onResult; notifyControllerResult passes it to
     * GdprController.openVillage.
     */
    public VillageEntity villageEntity;
    /**
     * Set when openVillage is due while the fragment is not visible; onViewVisible clears it and
     * makes the call then.
     */
    public boolean pendingUpdate;
    /**
     * True from initUi until onDestroyView; refreshContent does nothing while it is false, because
     * listView and adapter belong to the view.
     */
    public boolean viewReady;

    /**
     * Starting value of the new, babysat and maintenance end indices before the first refresh.
     */
    public static final int NONE = 0;

    @Override
    public void onDataLoaded(Serializable result) {
        super.onDataLoaded(result);
        ZendaZoEntity model = (ZendaZoEntity) result;
    }

    @Override
    public <E extends Serializable, C extends ViewController> void onResult(Object object, android.os.Bundle params) {
        // A copy of the arguments is kept in the params field, which notifyControllerResult later
        // hands to openVillage; a null argument leaves the previous copy in place.
        if (params != null) {
            this.params = new Bundle(params);
        }
        // A RecordEmailEntity answers the email sent from showEmailDialog. On success the
        // in_new_realm flag decides which entry path resumes; on failure nothing is entered.
        if (object instanceof RecordEmailEntity) {
            RecordEmailEntity result = (RecordEmailEntity) object;
            if (result.getSuccess()) {
                if (params.getBoolean("in_new_realm")) {
                    enterNewRealm(newRealm);
                } else {
                    enterSelectedPlayerRealm();
                }
            }
        } else if (object instanceof RequestResultEntity) {
            final RequestResultEntity result = (RequestResultEntity) object;
            // After a successful erasure cancellation the realm list is fetched again through
            // ZendaZoAsyncService, built with the same GdprController and callback as the other
            // requests.
            if (params.getBoolean("cancel_erasure") && result.getSuccess()) {
                GdprController gdprController = (GdprController) controller;
                AsyncServiceFactory.createAsyncService(ZendaZoAsyncService.class,
                        new ZendaZoCallback(gdprController, gdprController.callback)).load(supportedViews);
            } else if (result.getSuccess()) {
                boolean inNewRealm = params.getBoolean("in_new_realm");
                // Here model is the fragment's ZendaZoEntity field, not the local declared
                // below. When GDPR actions allow it, the email is asked for first, and entry
                // resumes in the RecordEmailEntity branch once it is saved.
                if (((ZendaZoEntity) model).getGdprActions() != null
                        && ((ZendaZoEntity) model).getGdprActions().isHasToSendEmail()) {
                    showEmailDialog(inNewRealm);
                } else {
                    if (inNewRealm) {
                        enterNewRealm(newRealm);
                    } else {
                        enterSelectedPlayerRealm();
                    }
                }
            }
        }
        // Every BaseEntity, including those handled above, passes through handleEntityMessage;
        // only a VillageEntity goes further.
        if (object != null && object instanceof BaseEntity) {
            BaseEntity model = (BaseEntity) object;
            handleEntityMessage(model);
            if (object instanceof VillageEntity) {
                this.villageEntity = (VillageEntity) object;
                VillageEntity.DownloadItem[] items = villageEntity.getDownloads();
                detachLoader();
                if (items != null) {
                    long totalSize = villageEntity.getTotalSize();
                    getActivity();
                    // When FlagHolder is not enabled, only 80% of the reported size is passed on;
                    // for example a total of 1000 becomes (long) (0.8f * 1000) = 800.
                    if (!FlagHolder.isEnabled()) {
                        totalSize = (long) (0.8f * totalSize);
                    }
                    downloadItems(items, totalSize);
                } else {
                    // Without downloads, the entity's global data is applied with the remembered
                    // player realm, so any locked-features map it carries replaces the global one.
                    // The list state is then reloaded and the village is opened or deferred.
                    if (playerRealm != null)
                        applyRealmSelection(model, playerRealm);
                    disableLayout();
                    loadSupportedViewsInit();
                    notifyControllerResult();
                }
            }
        }
    }

    @Override
    public boolean usesStandardLayout() {
        // Phones use the standard layout and tablets do not; onCreateView adds the preloader only
        // in the standard case.
        return !ScreenUtils.isTablet(getActivity());
    }

    @Override
    public void updateLoadingState() {
        super.updateLoadingState();
        // The list is hidden while loading and shown again afterwards; before initUi runs,
        // listView is null and only the superclass update happens.
        if (listView != null) {
            if (loading) {
                listView.setVisibility(View.GONE);
            } else {
                listView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public String getTitle() {
        return getStringRes(R.string.choose_realm);
    }

    @Override
    public void initUi(View v) {
        // Builds the list and its adapter, then marks the view ready so refreshContent may fill
        // it.
        listView = (ListView) v.findViewById(R.id.choose_realm_listview);
        adapter = new RealmListAdapter(getActivity());
        listView.setAdapter(adapter);
        listView.setDivider(null);

        // On tablets the list's scroll cache colour is set to the tablet background colour.
        if (ScreenUtils.isTablet(getActivity())) {
            listView.setCacheColorHint(getResources().getColor(R.color.TabletLoginBackgroundColor));
        }
        ((GdprController) controller).updateListener = this;
        viewReady = true;
    }

    @Override
    public void onViewVisible() {
        super.onViewVisible();
        // Delivers an openVillage call that notifyControllerResult deferred while the fragment was
        // hidden; the flag is cleared first, so the call fires once.
        if (pendingUpdate) {
            pendingUpdate = false;
            notifyControllerResult();
        }
    }

    @Override
    public void refreshContent() {
        if (!viewReady) {
            return;
        }
        loadSupportedViewsInit();
        // this.model must be a ZendaZoEntity here, or the cast throws.
        ZendaZoEntity model = (ZendaZoEntity) this.model;

        LinkedList<Serializable> items = new LinkedList<>();
        // Player realms
        if (model.getPlayerRealms() != null && model.getPlayerRealms().length != 0) {
            // Indices follow the flattened order. With 2 player, 3 new, 1 babysat and 2
            // maintenance realms the list is P0 P1 H N N N H B H M M. That gives playerRealmsEnd
            // 1, newRealmsEnd 1+3+1 = 5, babysatRealmsEnd 5+1+1 = 7 and maintenanceRealmsEnd 7+1+2
            // = 10.
            playerRealmsEnd = model.getPlayerRealms().length - 1;
            Collections.addAll(items, model.getPlayerRealms());
        } else playerRealmsEnd = -1;

        // New realms
        if (model.getNewRealms() != null && model.getNewRealms().length != 0) {
            // Each later group gets a header string first, which is why its end index adds 1 for
            // that header.
            items.add(getStringRes(R.string.new_realms));
            Collections.addAll(items, model.getNewRealms());
            // With no player realms the header sits at index 0, so the last new realm sits at the
            // array length; for 3 new realms that is index 3.
            if (playerRealmsEnd != -1) newRealmsEnd = playerRealmsEnd + model.getNewRealms().length + 1;
            else newRealmsEnd = model.getNewRealms().length;
        } else newRealmsEnd = playerRealmsEnd;


        // Babysat realms
        if (model.getWatchedPlayersRealms() != null && model.getWatchedPlayersRealms().length != 0) {
            items.add(getStringRes(R.string.babysat_accounts));
            Collections.addAll(items, model.getWatchedPlayersRealms());
            babysatRealmsEnd = newRealmsEnd + 1 + model.getWatchedPlayersRealms().length;
        } else babysatRealmsEnd = newRealmsEnd;

        // Maintenance realms
        if (model.getRealmsInMaintenance() != null && model.getRealmsInMaintenance().length != 0) {
            items.add(getStringRes(R.string.realms_in_maintenance));
            Collections.addAll(items, model.getRealmsInMaintenance());
            maintenanceRealmsEnd = babysatRealmsEnd + 1 + model.getRealmsInMaintenance().length;
        }
        // The adapter receives a fresh array that mixes String headers and realm items in display
        // order.
        adapter.setItems(items.toArray(new Serializable[items.size()]));
        lastUpdateTime = System.currentTimeMillis();
    }

    /**
     * View types are 0 for header strings and any unrecognised item, 1 for player, 2 for new, 3
     * for maintenance and 4 for babysat realms. getViewTypeCount returns 5, so every type from 0
     * to 4 is valid.
     */
    public class RealmListAdapter extends RecyclingArrayAdapter {
        /**
         * The fragment that shows this list; the row click listeners reach it through here.
         */
        public final ZendaZoFragment fragment = ZendaZoFragment.this;

        /**
         * No initial items are passed; refreshContent supplies them through setItems.
         */
        public RealmListAdapter(Activity context) {
            super(context, null);
        }

        @Override
        public int getViewTypeCount() {
            return 5;
        }

        @Override
        public int getItemViewType(int position) {
            final Serializable object = (Serializable) getItem(position);
            // The order of the instanceof checks decides the type for an item that belongs to
            // several of these classes; maintenance is tested first.
            if (object instanceof ZendaZoEntity.RealmsInMaintenanceItem) {
                return 3;
            } else if (object instanceof ZendaZoEntity.PlayerRealmsItem) {
                return 1;
            } else if (object instanceof ZendaZoEntity.NewRealmsItem) {
                return 2;
            } else if (object instanceof ZendaZoEntity.WatchedPlayersRealmsItem) {
                return 4;
            } else {
                return 0;
            }
        }

        @Override
        public int getLayoutId(int viewType) {
            // Each view type maps to its own row layout; any other type yields 0.
            switch (viewType) {
                case 0:
                    return R.layout.list_item_choose_realm_header;
                case 1:
                    return R.layout.list_item_player_realms;
                case 2:
                    return R.layout.list_item_new_realms;
                case 3:
                    return R.layout.list_item_realms_in_maintenance;
                case 4:
                    return R.layout.list_item_watched_players;
                default:
                    return 0;
            }
        }

        @Override
        public void bindView(View view, Object item, int viewType, int position, ViewGroup parent) {
            final Serializable element = (Serializable) item;
            switch (viewType) {
                case 0:
                    // Header rows ignore clicks and show the String item as the section text.
                    view.setClickable(false);
                    ((TextView) ViewHolders.getCachedChildView(view, R.id.list_item_section_text)).setText((String) element);
                    break;
                case 1:
                    final ZendaZoEntity.PlayerRealmsItem player = (ZendaZoEntity.PlayerRealmsItem) element;
                    ((TextView) ViewHolders.getCachedChildView(view, R.id.player_realm_name)).setText(player.getName());
                    ((TextView) ViewHolders.getCachedChildView(view, R.id.player_realm_speed)).setText(player.getSpeed());
                    ((TextView) ViewHolders.getCachedChildView(view, R.id.player_realm_login_date)).setText(player.getLastLogin());
                    ((Button) ViewHolders.getCachedChildView(view, R.id.player_realm_login)).setOnClickListener(new PlayerRealmClickListener(this, player));
                    // Ids are given in the order bindAvatar expects: container layout, image,
                    // strip, status.
                    int[] playerToggleIds = new int[]{R.id.player_realm_avatar, R.id.player_realm_avatar_image, R.id.player_realm_avatar_2, R.id.player_realm_avatar_3};
                    bindAvatar(playerToggleIds, view, player);
                    View playerRealmDivider = ViewHolders.getCachedChildView(view, R.id.player_realm_divider);
                    // The divider is hidden under a group's last row so the next header follows
                    // directly. It is set in both branches because rows are recycled.
                    if (position == playerRealmsEnd) {
                        playerRealmDivider.setVisibility(View.GONE);
                    } else {
                        playerRealmDivider.setVisibility(View.VISIBLE);
                    }
                    break;
                case 2:
                    final ZendaZoEntity.NewRealmsItem realm = (ZendaZoEntity.NewRealmsItem) element;
                    ((TextView) ViewHolders.getCachedChildView(view, R.id.new_realm_name)).setText(realm.getName());
                    ((TextView) ViewHolders.getCachedChildView(view, R.id.new_realm_speed)).setText(realm.getSpeed());
                    ((TextView) ViewHolders.getCachedChildView(view, R.id.new_realm_start_date)).setText(realm.getDateStarted());
                    ((Button) ViewHolders.getCachedChildView(view, R.id.new_realm_register)).setOnClickListener(new NewRealmClickListener(this, realm));
                    View newRealmDivider = ViewHolders.getCachedChildView(view, R.id.new_realm_divider);
                    if (position == newRealmsEnd) {
                        newRealmDivider.setVisibility(View.GONE);
                    } else {
                        newRealmDivider.setVisibility(View.VISIBLE);
                    }
                    break;
                case 3:
                    ZendaZoEntity.RealmsInMaintenanceItem maintenanceRealm = (ZendaZoEntity.RealmsInMaintenanceItem) element;
                    ((TextView) ViewHolders.getCachedChildView(view, R.id.maintenance_realm_name)).setText(maintenanceRealm.getName());
                    ((TextView) ViewHolders.getCachedChildView(view, R.id.maintenance_realm_restart)).setText(maintenanceRealm.getDateRestarted());
                    ((TextView) ViewHolders.getCachedChildView(view, R.id.maintenance_realm_speed)).setText(maintenanceRealm.getSpeed());
                    View maintenanceRealmDivider = ViewHolders.getCachedChildView(view, R.id.maintenance_realm_divider);
                    if (position == maintenanceRealmsEnd) {
                        // Unlike the other groups, the last maintenance row keeps its divider's
                        // space, using INVISIBLE instead of GONE.
                        maintenanceRealmDivider.setVisibility(View.INVISIBLE);
                    } else {
                        maintenanceRealmDivider.setVisibility(View.VISIBLE);
                    }
                    break;
                case 4:
                    ZendaZoEntity.WatchedPlayersRealmsItem watchedRealm = (ZendaZoEntity.WatchedPlayersRealmsItem) element;
                    ((TextView) ViewHolders.getCachedChildView(view, R.id.babysat_player_name)).setText(watchedRealm.getUserName());
                    ((TextView) ViewHolders.getCachedChildView(view, R.id.babysat_player_world)).setText(watchedRealm.getName());
                    String speed = watchedRealm.getSpeed();
                    ((TextView) ViewHolders.getCachedChildView(view, R.id.babysat_player_world_speed)).setText(speed);
                    ((Button) ViewHolders.getCachedChildView(view, R.id.babysat_realm_login)).setOnClickListener(new WatchedRealmClickListener(this, watchedRealm));
                    int[] watchedToggleIds = new int[]{R.id.babysat_player_avatar, R.id.babysat_player_avatar_image, R.id.babysat_player_avatar_2, R.id.babysat_player_avatar_3};
                    bindAvatar(watchedToggleIds, view, watchedRealm);
                    View watchedRealmDivider = ViewHolders.getCachedChildView(view, R.id.babysat_player_divider);
                    if (position == babysatRealmsEnd) {
                        watchedRealmDivider.setVisibility(View.GONE);
                    } else {
                        watchedRealmDivider.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        }

        /**
         * Expects toggleIds as [container, image, strip, status]. The image is hidden first so a
         * recycled row never keeps an earlier avatar; it is shown again only when isVisible holds
         * and isExpanded does not.
         */
        public final void bindAvatar(int[] toggleIds, View v, Toggles t) {
            RelativeLayout avatarImageLayout = (RelativeLayout) ViewHolders.getCachedChildView(v, toggleIds[0]);
            URLImageView avatar = (URLImageView) ViewHolders.getCachedChildView(v, toggleIds[1]);
            avatar.setVisibility(View.GONE);
            ImageView stripIV = (ImageView) ViewHolders.getCachedChildView(v, toggleIds[2]);
            ImageView statusIV = (ImageView) ViewHolders.getCachedChildView(v, toggleIds[3]);
            // bind avatar
            int avatarWidth = ZendaZoFragment.this.getResources().getDimensionPixelSize(R.dimen.dp55);
            // isExpanded wins over isVisible: such a row shows the ban background at fixed size
            // and loads no URL. A visible row loads getLabel() as the image URL, and any other row
            // gets the plain background.
            if (t.isExpanded()) {
                avatarImageLayout.getLayoutParams().width = avatarWidth;
                avatarImageLayout.getLayoutParams().height = avatarWidth;
                avatarImageLayout.setBackgroundResource(R.drawable.img_avatar_personal_ban_small);
            } else if (t.isVisible()) {
                avatar.setVisibility(View.VISIBLE);
                String url = t.getLabel();
                ZendaZoFragment.this.getActivity();
                avatar.loadUrl(url, avatarWidth, avatarWidth);
            } else {
                avatarImageLayout.getLayoutParams().width = avatarWidth;
                avatarImageLayout.getLayoutParams().height = avatarWidth;
                avatarImageLayout.setBackgroundResource(R.drawable.img_avatar_personal_small);
            }

            // bind status and strip
            boolean hasStatus = true;
            // Only the first true flag, in the order selected, enabled, checked, active, sets the
            // status icon; with none, the icon is cleared and no strip is drawn.
            if (t.isSelected()) {
                statusIV.setImageResource(R.drawable.img_user_block);
            } else if (t.isEnabled()) {
                statusIV.setImageResource(R.drawable.img_user_silent);
            } else if (t.isChecked()) {
                statusIV.setImageResource(R.drawable.img_user_ban);
            } else if (t.isActive()) {
                statusIV.setImageResource(R.drawable.img_user_vacation);
            } else {
                statusIV.setImageResource(0);
                hasStatus = false;
            }
            if (hasStatus) {
                // When a status icon is shown, an expanded row's ban background is swapped for the
                // plain one.
                if (t.isExpanded()) {
                    avatarImageLayout.setBackgroundResource(R.drawable.img_avatar_personal_small);
                }
                stripIV.setImageResource(R.drawable.img_user_strip);
            } else {
                stripIV.setImageResource(0);
            }
        }
    }

    /**
     * The dialog's button starts the external SplashActivity named in the intent when one
     * resolves, or else opens the store page. Dismissing or cancelling the dialog hides loading
     * and re-enables the layout that the entry methods disabled.
     */
    public final void showLegacyRealmDialog() {
        final Bundle bundle = BundleFactory.createBundle("msg_txt_id", R.string.legacy_realm_message, "title_txt_id", R.string.legacy_realm_title);
        bundle.putBoolean("positive_bnt", true);
        bundle.putInt("positive_bnt_txt_id", R.string.legacy_realm_button_text);
        ButtonDialog dialog = AppUtils.createDialog(bundle, new ButtonDialog.ButtonListener() {
            @Override
            public void onButtonClick(ButtonDialog dialog, Bundle params, int buttonKey) {
                Intent intent = new Intent();
                intent.setClassName("org.pelrirel.android", "org.pelrirel.android.SplashActivity");
                PackageManager pm = getActivity().getPackageManager();
                List<ResolveInfo> activities = pm.queryIntentActivities(intent, 0);
                // Checking that an activity resolves first avoids the ActivityNotFoundException
                // that startActivity would throw for the explicit intent.
                boolean isIntentSafe = activities.size() > 0;

                if (isIntentSafe) {
                    startActivity(intent);
                } else {
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW);
                    goToMarket.setData(Uri.parse("market://details?id=org.pelrirel.android"));
                    try {
                        startActivity(goToMarket);
                    } catch (ActivityNotFoundException e) {
                        // No application can open the store link on this device
                    }
                }
            }
        });
        ButtonDialog.DismissListener dismissListener = new ButtonDialog.DismissListener() {
            @Override
            public void onDismissOrCancel(DialogInterface dialog) {
                hideLoading();
                enableLayout();
            }
        };
        dialog.dismissListeners.add(dismissListener);
        dialog.show(getFragmentManager(), "LegacyRealm");
    }

    /**
     * The layout is disabled, shared state is reset, and then the base URL, remote-config flag and
     * server id are set before any branch. Legacy realms only show the dialog. Ended realms go to
     * EndRealmAsyncService and active ones to loadVacantionMod, both with send_register_and_device
     * set. Any other realm is saved as the player's last realm and loaded through loadRealm.
     */
    public final void enterSelectedPlayerRealm() {
        disableLayout();
        final int playerId = playerRealm.getId();
        AppUtils.resetSharedState();

        PelriRelV6App.setBaseUrl(playerRealm.getLoginUrl());
        PelriRelV6App.isRemoteConfigLoaded = playerRealm.isNewRealm();
        PelriRelV6App.selectedServerId = playerId;

        if (playerRealm.isLegacyRealm()) {
            showLegacyRealmDialog();
        } else {
            // isRealmEnded is tested before isActive, so a realm reporting both takes the
            // end-realm path.
            if (playerRealm.isRealmEnded()) {
                PelriRelV6App.selectedServerId = playerId;
                // With a null model, PelriRelV6App.lockedFeatures is left unchanged.
                applyRealmSelection(null, playerRealm);
                GdprController gdprController = (GdprController) controller;
                Bundle bundle = new Bundle();
                bundle.putBoolean("send_register_and_device", true);
                AsyncServiceFactory.createAsyncService(EndRealmAsyncService.class,
                        new EndRealmBundleCallback(gdprController, gdprController.callback, bundle)).load(playerId);
            } else if (playerRealm.isActive()) {
                applyRealmSelection(null, playerRealm);
                GdprController gdprController = (GdprController) controller;
                Bundle bundle = new Bundle();
                bundle.putBoolean("send_register_and_device", true);
                AsyncServiceFactory.getVillageAsyncService(
                        new VillageBundleCallback(gdprController, gdprController.callback, bundle)).loadVacantionMod(playerId);
            } else {
                // viewConfig is taken from the realm before loadRealm starts.
                viewConfig = playerRealm.getViewConfig();
                SessionUtils.setPlayerLastRealm(playerRealm.getId());
                GdprController gdprController = (GdprController) controller;
                AsyncServiceFactory.getVillageAsyncService(
                        new ForwardCallback(gdprController, gdprController.callback)).loadRealm(playerId);
            }
        }
    }

    /**
     * This changes process-wide PelriRelV6App state. realm.getLanguageInfo() must be
     * non-null.
     */
    public static void applyRealmSelection(BaseEntity model, ZendaZoEntity.PlayerRealmsItem realm) {
        PelriRelV6App.setBaseUrl(realm.getLoginUrl());
        PelriRelV6App.isRemoteConfigLoaded = realm.isNewRealm();
        PelriRelV6App.resetState();
        PelriRelV6App.selectedServerId = realm.getId();
        GlobalData gData;

        Map<String, GlobalData.LockedFeatureInfo> lockedFeatures = null;

        // lockedFeatures is overwritten only when the model carries a non-null map; a null model
        // or missing global data leaves the old map in place.
        if (model != null && (gData = model.getGlobalData()) != null) {
            lockedFeatures = gData.getLockedFeatures();
        }
        if (lockedFeatures != null) {
            PelriRelV6App.lockedFeatures = lockedFeatures;
        }

        // The realm's language code is applied together with its rules id, then stored as
        // newDefaultLanguage in the default shared preferences; apply() writes asynchronously.
        String lang = realm.getLanguageInfo().getCode();
        LocaleHelper.applyLocale(lang, realm.getRulesId());
        SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(PelriRelV6App.instance);
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putString("newDefaultLanguage", lang);
        editor.apply();
    }

    /**
     * isVisible decides between opening the village now, with villageEntity and the saved params,
     * and deferring the call to onViewVisible.
     */
    public void notifyControllerResult() {
        if (isVisible) {
            ((GdprController) controller).openVillage(villageEntity, params);
        } else {
            pendingUpdate = true;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup v = (ViewGroup) super.onCreateView(inflater, container, savedInstanceState);
        if (usesStandardLayout()) {
            setupPreloader(v);
        }
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the flag makes later refreshContent calls return before touching the destroyed
        // list.
        viewReady = false;
    }

    /**
     * Undoes the loading state and disabled layout left by the entry methods, so the user can pick
     * again.
     */
    @Override
    public void onFailure() {
        hideLoading();
        enableLayout();
    }

    @Override
    public void dismissView() {
    }

    /**
     * Back navigation is refused from this screen.
     */
    @Override
    public boolean canGoBack() {
        return false;
    }

    @Override
    public boolean shouldUseDefaultTransition() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.choose_realm_view;
    }

    /**
     * Builds a yes/no ErasureTimerDialog with the given end time, an ErasureDialogListener for its
     * buttons and a RealmChooserDialogListener for dismissal, tagged with the fragment's class
     * name. It then resets terms_dialog_showed to false, the flag that TermsAcceptListener sets to
     * true.
     */
    public static void showErasureConfirmDialog(final ZendaZoFragment fragment, long endTime) {
        ErasureTimerDialog dialog = new ErasureTimerDialog();
        Bundle bundle = BundleFactory.createBundle("layout_r_id_scrollable", R.layout.erasure_request_confirm_dialog,
                "title_txt_id", R.string.dialog_title_notice);
        bundle.putBoolean("positive_bnt", true);
        bundle.putInt("positive_bnt_txt_id", R.string.yes);
        bundle.putBoolean("negative_bnt", true);
        bundle.putInt("negative_btn_txt_id", R.string.no);
        dialog.setArguments(bundle);
        // endTime is set directly on the dialog rather than carried in the argument bundle.
        dialog.endTime = endTime;
        dialog.listener = new ErasureDialogListener(fragment);
        ButtonDialog.DismissListener dismissListener = new RealmChooserDialogListener(fragment, dialog);
        dialog.dismissListeners.add(dismissListener);
        dialog.show(fragment.getCallbackFragmentManager(), app.ui.helpers.AppUtils.getObjectClassName(fragment));
        SessionUtils.putBooleanPref("terms_dialog_showed", false);
    }

    /**
     * Legacy realms only get the dialog. Otherwise the global state is switched to this realm,
     * shared state is reset, and registerNewRealm runs with a PlainForwardCallback; onFailure
     * re-enables the layout if the request fails.
     */
    public final void enterNewRealm(ZendaZoEntity.NewRealmsItem newRealm) {
        disableLayout();
        if (newRealm.isLegacyRealm()) {
            showLegacyRealmDialog();
        } else {
            PelriRelV6App.setBaseUrl(newRealm.getLoginUrl());
            PelriRelV6App.isRemoteConfigLoaded = newRealm.isNewRealm();
            PelriRelV6App.resetState();
            PelriRelV6App.selectedServerId = newRealm.getId();
            AppUtils.resetSharedState();

            final int realmId = newRealm.getId();
            // The realm's rules id becomes PelriRelV6App.defaultCounter before registering.
            PelriRelV6App.defaultCounter = newRealm.getRulesId();
            viewConfig = newRealm.getViewConfig();
            GdprController gdprController = (GdprController) controller;
            AsyncServiceFactory.getVillageAsyncService(
                    new PlainForwardCallback(gdprController, gdprController.callback)).registerNewRealm(realmId);
        }
    }

    /**
     * Shows the terms text in a dialog that cannot be cancelled and has a single neutral agree
     * button. TermsAcceptListener receives the fragment and the realm, and acts only on button key
     * 113.
     */
    public static void showTermsDialog(final ZendaZoFragment fragment, String termsText, final Object realm) {
        Bundle bundle = new Bundle();
        bundle.putInt("title_txt_id", R.string.terms_of_use);
        bundle.putString("msg_txt", termsText);
        bundle.putBoolean("neutral_btn", true);
        bundle.putInt("neutral_btn_txt_id", R.string.i_agree);
        bundle.putBoolean("canceable", false);
        ButtonDialog termsDialog = AppUtils.createDialogFragmentWithListener
                (ButtonDialog.class, bundle, new TermsAcceptListener(fragment, realm));
        termsDialog.show(fragment.getCallbackFragmentManager(), "dialog");
    }

    /**
     * The email dialog reacts only to button key 111, reading the address from entered_mail. The
     * email is sent through GDPRService, with a RealmSettingCallback given inNewRealm alongside
     * the controller and its callback.
     */
    public final void showEmailDialog(final boolean inNewRealm) {
        Bundle bundleInfo = BundleFactory.createBundle("title_txt_id", R.string.dialog_title_notice);
        bundleInfo.putString("info_txt_key", getString(R.string.enter_valid_email));
        bundleInfo.putString("additional_txt_key", getString(R.string.register_mail_note));
        bundleInfo.putInt("additional_txt_size_sp", 12);
        bundleInfo.putBoolean("positive_bnt", true);
        bundleInfo.putInt("positive_bnt_txt_id", R.string.help_submit_button_text);
        EmailInputDialog emailDialog = EmailInputDialog.newInstance(bundleInfo, null);
        emailDialog.listener = new ButtonDialog.ButtonListener() {
            @Override
            public void onButtonClick(ButtonDialog dialog, Bundle params, int buttonKey) {
                if (buttonKey == 111) {
                    String email = params.getString("entered_mail");
                    GdprController gdprController = (GdprController) controller;
                    AsyncServiceFactory.createAsyncService(GDPRService.class, new RealmSettingCallback(gdprController, gdprController.callback, inNewRealm)).sendEmail(email);
                    // The dialog is dismissed only in this branch, after the send request has been
                    // started.
                    dialog.dismiss();
                }
            }
        };
        emailDialog.show(getCallbackFragmentManager(), app.ui.helpers.AppUtils.getObjectClassName(this));
    }
}
