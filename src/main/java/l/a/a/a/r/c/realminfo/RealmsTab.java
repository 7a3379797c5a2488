/*
 * Lists a calendar entity's latest and upcoming realms and lets the player log in to one or
 * register on one. A tap on a latest realm's button in RealmsAdapter reaches the
 * RealmActionListener built in initUi. That listener points the app-wide PelriRelV6App state at
 * the realm and starts a village service request through the controller. onResult handles the
 * entities that come back. It either hands listed downloads to downloadItems, or applies the
 * selected realm and opens the village. Opening is deferred through pendingReload while the tab is
 * not visible.
 */
package l.a.a.a.r.c.realminfo;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.Serializable;
import java.util.Map;

import app.animation.flash.AppUtils;
import app.auth.util.SessionUtils;
import app.ui.controller.ViewController;
import l.a.a.a.r.a.mapCallbacks.HoldingsController;
import app.ui.controller.village.VillageCallbackForwarder;
import app.ui.controller.village.VillageResultForwarder;
import app.ui.controller.village.VillageEntityForwarder;
import app.ui.controller.village.VillageControllerBase;
import app.ui.helpers.ActivityRouter;
import app.ui.helpers.FlagHolder;
import app.ui.helpers.LocaleHelper;
import app.village.ui.VillageFragment;
import tabs.BaseTabFragment;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.GlobalData;
import org.pelrirel.android.v6.mvc.entity.calendar.CalendarEntity;
import org.pelrirel.android.v6.mvc.entity.village.VillageEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;

public class RealmsTab extends BaseTabFragment<CalendarEntity, VillageControllerBase> implements HoldingsController.HoldingListener  {

	public RecyclerView recyclerView;
	public RealmsAdapter adapter;
	public TextView emptyText;
	/**
	 * Realm most recently tapped. onResult applies it when village data arrives with no downloads.
	 */
	public CalendarEntity.Realm selectedRealm;
	/**
	 * Last VillageEntity received in onResult, which requestVillageData passes to the controller.
	 */
	public VillageEntity villageEntity;
	/**
	 * Set when requestVillageData runs while the tab is hidden. onViewVisible retries the request,
	 * and the visible branch clears the flag.
	 */
	public boolean pendingReload;

	public interface RealmActionListener {
		void onRealmSelected(CalendarEntity.Realm realm);
	}

	/**
	 * Points the global app state at the realm in a fixed order: base URL, new-realm flag,
	 * resetState, then server id. selectedServerId is assigned after the reset, so the realm's
	 * number is the value left in place. The locale and the stored default language change only
	 * when the realm carries language info.
	 */
	public static void applyRealm(BaseEntity entity, CalendarEntity.Realm realm) {
		PelriRelV6App.setBaseUrl(realm.getRealmUrl());
		PelriRelV6App.isRemoteConfigLoaded = realm.isNewRealm();
		PelriRelV6App.resetState();
		PelriRelV6App.selectedServerId = realm.getNomer();

		Map<String, GlobalData.LockedFeatureInfo> allLockedFeatures = null;
		// entity is null when called from the vacation-mode branch. The previous locked features
		// then stay as they were.
		if (entity != null && entity.getGlobalData() != null) {
			allLockedFeatures = entity.getGlobalData().getLockedFeatures();
		}
		// make sure that it's not null
		if (allLockedFeatures != null) {
			PelriRelV6App.lockedFeatures = allLockedFeatures;
		}

		if (realm.getLanguageInfo() != null) {
			String language = realm.getLanguageInfo().getCode();
			LocaleHelper.applyLocale(language, realm.getRulesId());
			SharedPreferences sharedPreferences = PreferenceManager
					.getDefaultSharedPreferences(PelriRelV6App.instance);
			SharedPreferences.Editor editor = sharedPreferences.edit();
			editor.putString("newDefaultLanguage", language);
			// commit writes the preference synchronously before the method returns.
			editor.commit();
		}
	}

	@Override
	public <E extends Serializable, C extends ViewController> void onResult(Object data, Bundle extra) {
		// Null or non-BaseEntity results are ignored.
		if (data == null || !(data instanceof BaseEntity)) {
			return;
		}
		BaseEntity entity = (BaseEntity) data;
		handleEntityMessage(entity);
		// && binds tighter than ||. The entity counts as an error when it reports one, or when its
		// first message exists and has type 3. Only the first message is checked.
		boolean hasErrorMessage = entity.hasError() || entity.getMessages() != null &&
				entity.getMessages().length > 0 && entity.getMessages()[0] != null &&
				entity.getMessages()[0].getType() == 3;
		// On error the loader is removed and the layout disabled on tap is enabled again.
		if (hasErrorMessage) {
			detachLoader();
			enableLayout();
			return;
		}
		// Only a VillageEntity moves on from here. Other entities only go through
		// handleEntityMessage.
		if (data instanceof VillageEntity) {
			villageEntity = (VillageEntity) data;
			VillageEntity.DownloadItem[] downloadItems = villageEntity.getDownloads();
			detachLoader();
			if (downloadItems != null) {
				long maxSize = villageEntity.getTotalSize();
				getActivity();
				if (!FlagHolder.isEnabled()) {
					// The compound assignment truncates back to long when the flag is off. A total
					// size of 1001 becomes 800.
					maxSize *= 0.8f;
				}
				downloadItems(downloadItems, maxSize);
			} else {
				// With nothing to download, the tapped realm is applied, the layout locked, and
				// the village opened now or when the tab becomes visible.
				if (selectedRealm != null) {
					applyRealm(entity, selectedRealm);
				}
				disableLayout();
				loadSupportedViewsInit();
				requestVillageData();
			}
		}
	}

	@Override
	public void initUi(View view) {
		// Makes this tab the controller's update listener, as a HoldingListener.
		controller.updateListener = this;
		recyclerView = (RecyclerView) view.findViewById(R.id.recycler);
		recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
		adapter = new RealmsAdapter(getActivity(), new RealmActionListener() {
			@Override
			public void onRealmSelected(CalendarEntity.Realm realm) {
				// Disabled before any request. In this file only onResult's error path enables the
				// layout again.
				disableLayout();
				selectedRealm = realm;
				// A realm where the player already has a registration takes the login path. Any
				// other realm is registered anew.
				if (realm.isHasReg()) {
					Fragment existingVillageFragment = getCallbackFragmentManager()
							.findFragmentByTag(ActivityRouter.getDefaultScreenClass().getCanonicalName());
					if (existingVillageFragment != null &&
							existingVillageFragment instanceof VillageFragment) {
						VillageFragment villageFragment = (VillageFragment) existingVillageFragment;
						// An existing village fragment, found by the default screen class's tag,
						// has both stored cloud counts reset to -1.
						villageFragment.storedCloudCount = -1;
						villageFragment.storedCloudCountAlt = -1;
					}
					int nomer = realm.getNomer();
					AppUtils.resetSharedState();
					PelriRelV6App.setBaseUrl(realm.getRealmUrl());
					PelriRelV6App.isRemoteConfigLoaded = realm.isNewRealm();
					PelriRelV6App.selectedServerId = nomer;
					// Vacation mode applies the whole realm with no entity. It then loads vacation
					// mode with "send_register_and_device" set, through a VillageEntityForwarder.
					if (realm.isInVacationMode()) {
						applyRealm(null, realm);
						Bundle bundle = new Bundle();
						bundle.putBoolean("send_register_and_device", true);
						AsyncServiceFactory.getVillageAsyncService(new VillageEntityForwarder(controller,
								controller.callback, bundle)).loadVacantionMod(nomer);
					} else {
						// Otherwise the realm's view config is kept and the realm recorded as the
						// player's last one before it is loaded.
						viewConfig = realm.getViewConfig();
						SessionUtils.setPlayerLastRealm(nomer);
						AsyncServiceFactory.getVillageAsyncService(new VillageCallbackForwarder(controller,
								controller.callback)).loadRealm(nomer);
					}
				} else {
					registerNewRealmSelected(realm);
				}
			}
		});
		recyclerView.setAdapter(adapter);

		emptyText = (TextView) view.findViewById(R.id.empty);
	}

	@Override
	public void refreshContent() {
		// The model's arrays are handed to the adapter and the list fully rebound. The empty text
		// shows only when both groups are null or empty.
		adapter.latestRealms = model.getLatestRealms();
		adapter.upcomingRealms = model.getUpcomingRealms();
		adapter.notifyDataSetChanged();
		if ((model.getLatestRealms() == null || model.getLatestRealms().length == 0) &&
				(model.getUpcomingRealms() == null || model.getUpcomingRealms().length == 0)) {
			emptyText.setVisibility(View.VISIBLE);
		} else {
			emptyText.setVisibility(View.GONE);
		}
	}

	/**
	 * Opens the village at once if the tab is visible. Otherwise it marks the request as pending
	 * for onViewVisible.
	 */
	public void requestVillageData() {
		if (isVisible) {
			pendingReload = false;
			controller.openVillage(villageEntity, params);
		} else {
			pendingReload = true;
		}
	}

	@Override
	public void onViewVisible() {
		super.onViewVisible();
		if (pendingReload) {
			requestVillageData();
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.realms_tab;
	}

	@Override
	public boolean canGoBack() {
		return false;
	}

	@Override
	public boolean shouldUseDefaultTransition() {
		return false;
	}

	/**
	 * Rows are a title followed by its realms, for each non-empty group. With 3 latest and 2
	 * upcoming realms the rows are: title at 0, latest at 1 to 3, title at 4, upcoming at 5 and 6.
	 */
	public static class RealmsAdapter extends RecyclerView.Adapter<RecyclerView
			.ViewHolder> {

		public LayoutInflater inflater;

		public CalendarEntity.Realm[] latestRealms;
		public CalendarEntity.Realm[] upcomingRealms;

		public RealmActionListener listener;

		public RealmsAdapter(Context context, RealmActionListener listener) {
			inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			this.listener = listener;
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			if (viewType == 0) {
				View view = inflater.inflate(R.layout.realm_item_group_title, parent, false);
				return new GroupTitleViewHolder(view);
			}
			View view = inflater.inflate(R.layout.realm_item, parent, false);
			return new RealmViewHolder(view);
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			// Starts at 1 to skip the latest group's title row. The upcoming title sits at
			// latestRealmsLength + 1, so it counts as upcoming.
			int offset = 1;
			boolean isUpcomingRealm = false;
			int latestRealmsLength = latestRealms == null ? 0 : latestRealms.length;
			// without latest realms every row belongs to the upcoming group
			if (latestRealmsLength == 0 || position >= latestRealmsLength + offset) {
				isUpcomingRealm = true;
			}
			if (holder instanceof RealmViewHolder) {
				RealmViewHolder realmViewHolder = (RealmViewHolder) holder;
				if (isUpcomingRealm) {
					// Skips one title, or both titles when a latest group exists. In the example,
					// position 5 gives offset 2 and index 5 - 2 - 3 = 0.
					offset = 1;
					if (latestRealmsLength > 0) {
						offset += 1;
					}
					final CalendarEntity.Realm realm = upcomingRealms[position - offset -
							latestRealmsLength];
					realmViewHolder.realmNameText.setText(realm.getName());
					realmViewHolder.startDateText.setText(realm.getStartData());
					// Rows are recycled, so upcoming rows clear any listener left from a latest
					// row. INVISIBLE keeps the button's space.
					realmViewHolder.loginButton.setOnClickListener(null);
					realmViewHolder.loginButton.setVisibility(View.INVISIBLE);
					// Whole days by integer division of seconds. 172799 gives 1 and picks the
					// single-day string, and anything under 86400 gives "today".
					int days = (int) (realm.getUpcomingTime() / 86400);
					String text;
					if (days <= 0) {
						text = holder.itemView.getContext().getString(R.string.realm_starts_today);
					} else if (days == 1) {
						text = holder.itemView.getContext().getString(R.string.realm_starts_in_day,
								days);
					} else {
						text = holder.itemView.getContext().getString(R.string.realm_starts_in_days,
								days);
					}
					realmViewHolder.startText.setText(text);
				} else {
					// Minus 1 for the latest group's title, which is always at position 0.
					final CalendarEntity.Realm realm = latestRealms[position - 1];
					realmViewHolder.realmNameText.setText(realm.getName());
					realmViewHolder.startDateText.setText(realm.getStartData());
					String buttonText = realm.isHasReg() ?
							holder.itemView.getContext().getString(R.string.login) :
							holder.itemView.getContext().getString(R.string.register);
					realmViewHolder.loginButton.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							if (listener != null) {
								listener.onRealmSelected(realm);
							}
						}
					});
					// When app data is already loaded, the listener just set is removed and the
					// button hidden. Otherwise the button shows login or register text.
					if (PelriRelV6App.isDataLoaded) {
						realmViewHolder.loginButton.setOnClickListener(null);
						realmViewHolder.loginButton.setVisibility(View.INVISIBLE);
					} else {
						realmViewHolder.loginButton.setText(buttonText);
						realmViewHolder.loginButton.setVisibility(View.VISIBLE);
					}
					// Days since opening, rounded down the same way as the upcoming count.
					int days = (int) (realm.getOpenedTime() / 86400);
					String text;
					if (days <= 0) {
						text = holder.itemView.getContext().getString(R.string.realm_started_today);
					} else if (days == 1) {
						text = holder.itemView.getContext()
								.getString(R.string.realm_started_day_ago, days);
					} else {
						text = holder.itemView.getContext()
								.getString(R.string.realm_started_days_ago, days);
					}
					realmViewHolder.startText.setText(text);
				}
			} else {
				GroupTitleViewHolder groupHolder = (GroupTitleViewHolder) holder;
				// A title row is upcoming at position 0 when there are no latest realms, or at
				// latestRealmsLength + 1.
				String title = isUpcomingRealm ?
						holder.itemView.getContext().getString(R.string.upcoming_realms) :
						holder.itemView.getContext().getString(R.string.latest_realms);
				groupHolder.titleText.setText(title);
			}
		}

		@Override
		public int getItemCount() {
			// Each non-empty group adds its realms plus one title row. Null or empty groups add
			// nothing.
			int count = 0;
			if (latestRealms != null && latestRealms.length > 0) {
				count += latestRealms.length + 1;
			}

			if (upcomingRealms != null && upcomingRealms.length > 0) {
				count += upcomingRealms.length + 1;
			}
			return count;
		}

		@Override
		public int getItemViewType(int position) {
			// 0 is a title row and 1 a realm row. Position 0 is always a title, and a second title
			// exists only when both groups are non-empty.
			return position == 0 || (latestRealms != null && latestRealms.length > 0 &&
					upcomingRealms != null && upcomingRealms.length > 0 &&
					position == latestRealms.length + 1) ? 0 : 1;
		}
	}

	/**
	 * Similar to applyRealm, but here selectedServerId is set before resetState, and the realm's
	 * rules id goes into defaultCounter. It changes no locale and sends registerNewRealm through a
	 * VillageResultForwarder.
	 */
	private void registerNewRealmSelected(final CalendarEntity.Realm realm) {
		PelriRelV6App.setBaseUrl(realm.getRealmUrl());
		PelriRelV6App.isRemoteConfigLoaded = realm.isNewRealm();
		PelriRelV6App.selectedServerId = realm.getNomer();
		PelriRelV6App.resetState();
		AppUtils.resetSharedState();
		int nomer = realm.getNomer();
		PelriRelV6App.defaultCounter = realm.getRulesId();
		viewConfig = realm.getViewConfig();
		AsyncServiceFactory.getVillageAsyncService(new VillageResultForwarder(controller,
				controller.callback)).registerNewRealm(nomer);
	}

	public static class RealmViewHolder extends RecyclerView.ViewHolder {

		public TextView realmNameText;
		public TextView startText;
		public TextView startDateText;
		public IOButton loginButton;

		/**
		 * Binds the realm name, start text, start date and login button from one realm_item row.
		 */
		public RealmViewHolder(View itemView) {
			super(itemView);
			realmNameText = (TextView) itemView.findViewById(R.id.realm_name);
			startText = (TextView) itemView.findViewById(R.id.start);
			startDateText = (TextView) itemView.findViewById(R.id.start_date);
			loginButton = (IOButton) itemView.findViewById(R.id.login_btn);
		}
	}

	public static class GroupTitleViewHolder extends RecyclerView.ViewHolder {
		public TextView titleText;

		/**
		 * Binds the group name view of a group title row.
		 */
		public GroupTitleViewHolder(View itemView) {
			super(itemView);
			titleText = (TextView) itemView.findViewById(R.id.name);
		}
	}
}
