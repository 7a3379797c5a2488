/*
 * Shows an alliance's influence castles in a grid, with a footer for the tapped castle and a
 * countdown for the Lords of the Realm period. refreshContent fills the grid and the countdown
 * from the model, and onItemClick records the tapped castle in selectedCastle and sets up the
 * footer. onClick then acts on that castle: it centres the map on it, sends spies or starts an
 * attack through async services. onResult opens the alliance ranking dialog when a ranking entity
 * comes back, and dismissView stops the countdown.
 */
package app.map.alliance.possessions;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.io.Serializable;

import game.client.app.core.common.utils.DialogUtils;
import app.countdown.CountdownManager;
import app.ranking.AllianceRankingDialog;
import app.service.callbacks.AllianceIdResultForwarder;
import app.service.callbacks.AttackWithOwnerCallback;
import app.service.callbacks.EspionageCastleCallback;
import app.service.callbacks.OwnedForwarderBase;
import app.ui.controller.BaseController;
import app.ui.controller.ViewController;
import l.a.a.a.r.a.callbacks.RankingHostView;
import l.a.a.a.r.a.mapCallbacks.HoldingsController;
import app.ui.helpers.BitmapUtils;
import app.ui.helpers.LocaleHelper;
import app.ui.helpers.ViewUtils;
import app.ui.list.AbstractView;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.map.alliance.possessions.InfluenceCastlesEntity;
import org.pelrirel.android.v6.mvc.entity.ranking.RankingAlliancesDialogEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.commandcenter.attack.AttackAsyncService;
import org.pelrirel.android.v6.mvc.service.commandcenter.spy.SendSpiesAsyncService;
import org.pelrirel.android.v6.mvc.service.ranking.RankingAsyncService;

/**
 * Grid screen over InfluenceCastlesEntity; it is its own click, item click and countdown listener,
 * and it registers with the controller as update listener.
 */
public class AllianceCastlesFragment extends
		AbstractView<InfluenceCastlesEntity, OwnedForwarderBase> implements
		View.OnClickListener, CountdownManager.CountdownListener,
		AdapterView.OnItemClickListener, HoldingsController.HoldingListener {

	public GridView castlesGrid;
	public CastleInfluenceAdapter castlesAdapter;
	public RelativeLayout footers;
	public ImageView viewInMapButton;
	public ImageView attackButton;
	public ImageView spyButton;
	public TextView nameText;
	public TextView influenceText;
	public TextView totalInfluenceText;
	public TextView timeText;
	public TextView lordsText;
	public TextView daysLeftText;

	public int days;
	/**
	 * Set only in onItemClick; the footer buttons act on this castle, so it must be chosen before
	 * they are used.
	 */
	public InfluenceCastlesEntity.CastlesItem selectedCastle;

	public InfluenceCastlesEntity.CastlesItem[] castles;

	/**
	 * Drives the single countdown, under code 1, shown in timeText.
	 */
	public CountdownManager timerHelper;

	@Override
	public int getLayoutId() {
		return R.layout.view_map_alliance_castles;
	}

	@Override
	public void initUi(View view) {
		// Registers this view so the controller can push updates to it; the other set-up below
		// assumes the view is already inflated.
		controller.updateListener = this;

		castlesGrid = (GridView) view.findViewById(R.id.castles_grid_view);
		castlesGrid.setOnItemClickListener(this);

		footers = (RelativeLayout) view.findViewById(R.id.footers);

		viewInMapButton = (ImageView) view.findViewById(R.id.viewInMap);
		viewInMapButton.setOnClickListener(this);

		nameText = (TextView) view.findViewById(R.id.name);
		influenceText = (TextView) view
				.findViewById(R.id.castle_influence_percent);
		totalInfluenceText = (TextView) view
				.findViewById(R.id.castle_total_influence_percent);
		timeText = (TextView) view.findViewById(R.id.time);
		lordsText = (TextView) view.findViewById(R.id.tvLords);
		daysLeftText = (TextView) view.findViewById(R.id.days_left);
		spyButton = (ImageView) view.findViewById(R.id.spy);
		attackButton = (ImageView) view.findViewById(R.id.attack);

		// Created last, after timeText is bound; each countdown entry is tied to that view.
		timerHelper = new CountdownManager(this);
	}

	@Override
	public void refreshContent() {
		// The adapter is rebuilt only when the model has castles; with null the grid keeps
		// whatever adapter it had before.
		castles = model.getCastles();
		if (castles != null) {
			castlesAdapter = new CastleInfluenceAdapter(getActivity(), castles);
			castlesGrid.setAdapter(castlesAdapter);
		}

		// When the feature is off, the lords, time and days views keep the visibility they had;
		// nothing here hides them.
		if (model.isLordsOfTheRealmActivated()) {
			String daysLeftString;

			lordsText.setVisibility(View.VISIBLE);
			timeText.setVisibility(View.VISIBLE);

			int lordOfRealmSeconds = model.getLordOfTheRealmTimeLeft();
			// More than a day left: whole days as text, the rest as a countdown
			if (lordOfRealmSeconds > 86400) {
				// Integer division already truncates, so 200000 seconds gives 2 days, shown as "2"
				// with the plural string, and a 27200-second countdown (200000 - 172800). With
				// 100000 seconds it gives 1 day, the singular string and 13600 seconds.
				days = (int) Math.floor(lordOfRealmSeconds / 86400);

				if (days > 1) {
					daysLeftString = getStringRes(R.string.alliance_casle_days);
				} else {
					daysLeftString = getStringRes(R.string.alliance_casle_day);
				}

				daysLeftText.setText(String.format("%d %s", days,
						daysLeftString));
				daysLeftText.setVisibility(View.VISIBLE);
				startCountdown(lordOfRealmSeconds - days * 86400);
			} else {
				// Exactly 86400 seconds or less lands here, so a full day shows as a countdown and
				// no day text.
				startCountdown(lordOfRealmSeconds);
				daysLeftText.setVisibility(View.GONE);
			}
		}

		// Opened from the end-of-realm view, centring on the map is turned off; any other path
		// turns it back on, because the same instance can be refreshed again.
		if (params != null
				&& params.containsKey("from_end_realm_view")) {
			viewInMapButton.setEnabled(false);
		} else {
			viewInMapButton.setEnabled(true);
		}
	}

	/**
	 * Replaces any running countdown. The remainder passed in is at most 86400 seconds, so the
	 * milliseconds value, at most 86,400,000, stays within int range.
	 */
	public final void startCountdown(int timeInSeconds) {
		// Removing code 1 first keeps a single countdown writing to timeText; without it a refresh
		// would add a second entry for the same view.
		timerHelper.removeEntry(1);

		CountdownManager.Entry2 entry = new CountdownManager.Entry2(
				timeInSeconds * 1000, 1, timeText);
		timerHelper.addEntry(entry);
	}

	@Override
	public String getTitle() {
		return getString(R.string.castles_alliance_castles);
	}

	@Override
	public boolean canGoBack() {
		return false;
	}

	@Override
	public void onCountdownFinished(int countdownCode) {
	}

	@Override
	public void onClick(View view) {
		// The screen is locked before any request; only the default branch and onResult unlock it
		// here.
		disableLayout();
		disableRootView();
		playSoundFx();
		footers.setVisibility(View.VISIBLE);

		switch (view.getId()) {
		case R.id.viewInMap:
			timerHelper.reset();
			controller.openCoordinates(selectedCastle.getX(),
					selectedCastle.getY());
			break;
		case R.id.spy:
			timerHelper.reset();
			// The castle id string becomes the owner id for espionage; Integer.parseInt throws
			// NumberFormatException if the id is not numeric.
			int ownerId = Integer.parseInt(selectedCastle.getId());
			int selectedBuildingX = selectedCastle.getX();
			int selectedBuildingY = selectedCastle.getY();
			EspionageCastleCallback callback = new EspionageCastleCallback(
					controller, controller.callback, ownerId,
					selectedBuildingX, selectedBuildingY);
			SendSpiesAsyncService service = AsyncServiceFactory
					.createAsyncService(SendSpiesAsyncService.class, callback);
			service.loadSendSpiesCastle(ownerId, selectedBuildingX,
					selectedBuildingY);
			break;
		case R.id.attack:
			timerHelper.reset();
			String buildingId = selectedCastle.getId();
			Bundle extras = new Bundle();
			// Holding type 22 and the castle id tell the attack screen which target to load.
			extras.putInt("attack_holding_type", 22);
			extras.putString("attack_target_id", buildingId);
			extras.putBoolean("attack_from_global_map", true);
			AttackAsyncService attackService = AsyncServiceFactory
					.createAsyncService(
							AttackAsyncService.class,
							new AttackWithOwnerCallback(controller,
									controller.callback, extras));
			attackService.load();
			break;
		// A click on any other view starts no request, so the lock set at the top is lifted again
		// at once.
		default:
			hideLoading();
			enableLayout();
			break;
		}
	}

	@Override
	public <E extends Serializable, C extends ViewController> void onResult(
			Object result, Bundle savedState) {
		// Results that come after the model is gone, or null results, are ignored so the screen
		// stays as it is.
		if (result == null || model == null) {
			return;
		}
		BaseEntity baseEntity = (BaseEntity) result;
		handleEntityMessage(baseEntity);
		// The entity's message is handled first; only when no message blocks the flow, and the
		// entity is a ranking result, does the alliance dialog open.
		if (!hasBlockingMessage(baseEntity)
				&& baseEntity instanceof RankingAlliancesDialogEntity) {

			RankingAlliancesDialogEntity entity = (RankingAlliancesDialogEntity) result;

			RankingHostView rankingController = app.animation.flash.AppUtils
					.createDialogController(AllianceRankingDialog.class);
			// The dialog reports back to the hosting activity, so the activity must implement
			// ViewController.Callback or this cast fails.
			rankingController.callback = (ViewController.Callback) getActivity();
			app.animation.flash.AppUtils.createModelFragment(AllianceRankingDialog.class,
					entity, rankingController, savedState, null)
					.show(getCallbackFragmentManager(), "playerDialog");

			// The layout is unlocked only on this path; other results leave it locked.
			hideLoading();
			enableLayout();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		// Marks the tapped cell for the adapter's highlight, then redraws the grid.
		castlesAdapter.selectedIndex = position;
		castlesAdapter.notifyDataSetChanged();
		for (final InfluenceCastlesEntity.CastlesItem castle : castles) {
			// A castle is matched when its numeric id equals the grid position plus one, so
			// position 0 selects the castle with id "1". If no castle matches, the footer and
			// selectedCastle stay unchanged.
			if (Integer.parseInt(castle.getId()) == position + 1) {
				playSoundFx();

				footers.setVisibility(View.VISIBLE);
				nameText.setText(castle.getAllianceName());
				influenceText.setText(LocaleHelper.format("%.2f%%",
						castle.getInfluence()));
				totalInfluenceText.setText(LocaleHelper.format("%.2f%%",
						castle.getTotalAllianceInfluence()));

				selectedCastle = castle;
				final int allianceId = castle.getAllianceId();
				// A positive alliance id means the castle has an owner; 0 or less counts as
				// unowned.
				boolean hasAlliance = allianceId > 0;

				if (hasAlliance) {
					// The name becomes a link that locks the screen and asks RankingAsyncService
					// to open this alliance, forwarding the result with the same id.
					ViewUtils.makeClickableLink(v.getContext(), nameText,
							new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									disableRootView();
									disableLayout();

									RankingAsyncService service = AsyncServiceFactory
											.createAsyncService(
													RankingAsyncService.class,
													new AllianceIdResultForwarder(
															controller,
															controller.callback,
															allianceId));
									service.openAlliance(allianceId);
								}
							}, false);
				} else {
					// An unowned castle gets plain white text, so a link set for a previous
					// selection is cleared.
					ViewUtils.resetLinkStyle(nameText);
					nameText.setTextColor(ContextCompat.getColor(
							v.getContext(), R.color.TextColorWhite));
				}

				// Spying needs an owning alliance; disabled actions get a greyed icon
				boolean canSpy = castle.getCanSpy();
				// A fresh drawable is fetched for each tap, so desaturating it does not grey the
				// icon left over from a previous selection.
				Drawable spyImage = ContextCompat.getDrawable(
						spyButton.getContext(), R.drawable.img_home_espionage);
				if (hasAlliance && canSpy) {
					spyButton.setOnClickListener(this);
				} else {
					spyButton.setOnClickListener(null);
					BitmapUtils.desaturate(spyImage);
				}
				spyButton.setImageDrawable(spyImage);

				// Attack depends only on the castle's own flag, not on the castle having an owning
				// alliance.
				boolean canAttack = castle.getCanAttack();
				Drawable attackImage = ContextCompat.getDrawable(
						attackButton.getContext(),
						R.drawable.img_home_attack);
				if (canAttack) {
					attackButton.setOnClickListener(this);
				} else {
					attackButton.setOnClickListener(null);
					BitmapUtils.desaturate(attackImage);
				}
				attackButton.setImageDrawable(attackImage);
			}
		}
	}

	@Override
	public void dismissView() {
		super.dismissView();
		// Runs after the parent dismissal and clears every countdown entry, so no countdown keeps
		// running after the view closes.
		timerHelper.reset();
	}
}
