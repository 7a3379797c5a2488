/*
 * Shows a preview of one resource depot from a RalsaLioEntity model: a bar for the resources left,
 * and, when the busyness type is 4, a bar for the army's gathering progress with a live countdown,
 * plus a unit grid and footer buttons chosen by busyness type. applyParams asks the controller to
 * load the depot, and refreshContent redraws everything from the model. Clicks lock the view and
 * then either open a dialog and unlock at once, or start async work that onResult later answers
 * and unlocks. The single countDownTimer field is shared state: it is cancelled on every refresh,
 * on actions that leave the screen, before callbacks, and when the view is destroyed.
 */
package app.ralsalio.dialog;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.io.Serializable;
import java.util.ArrayList;

import app.ranking.RankingPlayerDialog;
import app.ui.controller.BaseController;
import app.ui.controller.ViewController;
import l.a.a.a.r.a.mapCallbacks.HoldingsController;
import l.a.a.a.r.a.callbacks.RankingHost;
import l.a.a.a.r.a.resourcedepots.AttackBundleCallback;
import l.a.a.a.r.a.resourcedepots.RalsaLioController;
import l.a.a.a.r.a.resourcedepots.RalsaLioUserCallback;
import app.ui.helpers.BitmapUtils;
import app.ui.helpers.LocaleHelper;
import app.ui.helpers.TimeFormatter;
import app.ui.helpers.ViewUtils;
import app.ui.list.AbstractView;
import app.ui.list.ListContract;
import app.animation.flash.AppUtils;
import ui.animation.RecycleAwareDrawable;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.custom.view.RTLGridLayoutManager;
import org.pelrirel.android.v6.mvc.entity.common.RequestResultEntity;
import org.pelrirel.android.v6.mvc.entity.ranking.RankingPlayersDialogEntity;
import org.pelrirel.android.v6.mvc.entity.resourcedepots.RecallResultEntity;
import org.pelrirel.android.v6.mvc.entity.resourcedepots.RalsaLioEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.commandcenter.attack.AttackAsyncService;
import org.pelrirel.android.v6.mvc.service.ranking.RankingAsyncService;
import org.pelrirel.android.v6.util.NumberUtils;

public class RalsaLioPreviewFragment extends AbstractView<RalsaLioEntity, RalsaLioController>
		implements HoldingsController.HoldingListener, View.OnClickListener {

    public IOButton boostButton;
    public IOButton commonButton;
    public IOButton recallButton;
    public View gatherLayout;
    public View timerGroup;
    public TextView timerText;
    public ImageView depotImage;
    public ImageView remainingRewardImage;
    public TextView remainingRewardsInfo;
    public TextView unitCapText;

    public ImageView gatherRewardImage;
    public TextView gatherRewardsInfo;

    public ProgressBar remainingProgress;
    public ProgressBar gatherProgress;
    public TextView gatherPercent;


    public TextView remainingPercent;
    public TextView gatherTitle;

    public ArmyAdapter armyAdapter;
    public RecyclerView armyRecycler;

    public TextView footerText;

    public View simulatorGroup;
    public IOButton simAttackerButton;
    public IOButton simDefenderButton;

	/**
	 * Holds at most one running ticker; refreshContent replaces it, and cancelTimer stops it and
	 * sets it to null.
	 */
	public CountDownTimer countDownTimer;


	@Override
	public void initUi(View view) {
		// Registers this fragment as the controller's update listener, since it implements
		// HoldingListener.
		controller.setUpdateListener(this);
		View remainingLayout = view.findViewById(R.id.remaining_progress);
		// Both progress rows reuse the same child ids, so each lookup is scoped to its own row's
		// root view.
		remainingProgress = (ProgressBar) remainingLayout.findViewById(net.drasato.pocketkingdom.R.id.progress_bar);
		// A max of 100 lets the integer percent computed in the update methods be passed straight
		// to setProgress.
		remainingProgress.setMax(100);

		remainingPercent = (TextView) remainingLayout.findViewById(R.id.progress_percent);
		remainingRewardImage = (ImageView) remainingLayout.findViewById(R.id.image_current_reward);
		remainingRewardsInfo = (TextView) remainingLayout.findViewById(R.id.rewards_amount_info);
		gatherTitle = (TextView) view.findViewById(R.id.gather_title);
		gatherLayout = view.findViewById(R.id.gather_progress);

		gatherProgress = (ProgressBar) gatherLayout.findViewById(net.drasato.pocketkingdom.R.id.progress_bar);
		gatherProgress.setProgressDrawable(ContextCompat.getDrawable(getContext(), R.drawable.progress_drawable_red));
		gatherProgress.setMax(100);

		gatherPercent = (TextView) gatherLayout.findViewById(R.id.progress_percent);
		gatherRewardImage = (ImageView) gatherLayout.findViewById(R.id.image_current_reward);
		gatherRewardsInfo = (TextView) gatherLayout.findViewById(R.id.rewards_amount_info);
		timerGroup = gatherLayout.findViewById(R.id.timer_group);
		timerText = (TextView) gatherLayout.findViewById(R.id.timer);

		depotImage = (ImageView) view.findViewById(R.id.depot_img);
		unitCapText = (TextView) view.findViewById(R.id.unit_cap_amount);
		armyRecycler = (RecyclerView) view.findViewById(R.id.recycler);
		armyRecycler.setNestedScrollingEnabled(false);
		// Four columns match the four placeholder slots ArmyAdapter shows when there is no army.
		armyRecycler.setLayoutManager(new RTLGridLayoutManager(getContext(), 4, RecyclerView.VERTICAL, false));
		armyAdapter = new ArmyAdapter();
		armyRecycler.setAdapter(armyAdapter);

		simulatorGroup = view.findViewById(R.id.simulator_group);
		simAttackerButton = (IOButton) view.findViewById(R.id.sim_attacker);
		simAttackerButton.setOnClickListener(this);
		simDefenderButton = (IOButton) view.findViewById(R.id.sim_defender);
		simDefenderButton.setOnClickListener(this);

		// The footer is inflated without attaching, so its views can be looked up and wired before
		// it is added at the end of this method.
		View footer = LayoutInflater.from(getActivity()).inflate(R.layout.resource_depot_footer, baseViewFooter, false);
		ViewUtils.setMarginsKeepDefaults(baseViewFooter.findViewById(R.id.footer_top_divider), 0, 0, 0, 0);
		footerText = (TextView) footer.findViewById(R.id.footer_text);
		footerText.setOnClickListener(this);
		boostButton = (IOButton) footer.findViewById(R.id.boost_button);
		boostButton.setOnClickListener(this);
		commonButton = (IOButton) footer.findViewById(R.id.common_button);
		commonButton.setOnClickListener(this);
		recallButton = (IOButton) footer.findViewById(R.id.recall_button);
		recallButton.setOnClickListener(this);
		baseViewFooter.addView(footer);
	}

	@Override
	public void refreshContent() {
		viewTitle.setText(model.getName());

		// Type 1 maps to lumber and 2 to stone; any other value falls through to iron, the same
		// mapping setHoardImage uses for the reward icons.
		int resTypeImgId = model.getResType() == 1 ? R.drawable.lumber_camp_img : model.getResType() == 2 ? R.drawable.stone_deposit_img : R.drawable.iron_deposit_img;
		depotImage.setImageResource(resTypeImgId);
		setHoardImage(remainingRewardImage);
		updateRemainingProgress(model.getTotalAmount(), model.getTotalLeftAmount());

		// Any previous ticker is stopped first, so a refresh never leaves two timers updating the
		// same views.
		if (countDownTimer != null) {
			countDownTimer.cancel();
			countDownTimer = null;
		}

		if (model.getBusynessType() == 4) {
			gatherTitle.setVisibility(View.VISIBLE);
			gatherLayout.setVisibility(View.VISIBLE);
			setHoardImage(gatherRewardImage);

			long totalAmount = model.getTotalAmount();
			long totalLeftAmount = model.getTotalLeftAmount();
			long cargoCapacity = model.getArmyCargoCapacity();
			long collected = model.getCollected();


			// the army can carry at most its cargo capacity
			float total = Math.min(cargoCapacity, collected + totalLeftAmount);
			float amount = model.getCollected();
			float progressTotal = totalAmount;
			float progressAmount = totalLeftAmount;

			updateGatherProgress(total, amount);

			long perSecond = model.getCollectedPerSecond();
			// The time left is the missing load divided by the gathering rate. With the numbers
			// above and 10 per second, (500 - 200) / 10 * 1000 = 30000 ms.
			final long millis = (long) ((total - amount) / perSecond * 1000);
			// A countdown is started only when more than one second remains. Otherwise the timer
			// row is hidden and no ticker runs.
			if (millis > 1000) {
				timerGroup.setVisibility(View.VISIBLE);
				timerText.setText(TimeFormatter.formatDuration(millis, true));
				// The ticker gets the starting values of both bars, with the remaining bar's left
				// and total amounts passed as progressAmount and progressTotal.
				countDownTimer = new CountdownTicker(this, millis, 1000, millis, perSecond, amount, total, progressAmount, progressTotal);
				countDownTimer.start();
			} else {
				timerGroup.setVisibility(View.GONE);
			}

		} else {
			gatherTitle.setVisibility(View.GONE);
			gatherLayout.setVisibility(View.GONE);
		}

		// the order of the two values is swapped for right-to-left layouts
		String armyCapInfo = LocaleHelper.isRtl
				? LocaleHelper.format("%s / %s", NumberUtils.formatObject(model.getMaxArmyAmount()),
				NumberUtils.formatObject(model.getArmyAmount()))
				: LocaleHelper.format("%s / %s", NumberUtils.formatObject(model.getArmyAmount()),
				NumberUtils.formatObject(model.getMaxArmyAmount()));
		unitCapText.setText(armyCapInfo);

		armyAdapter.armyItems = model.getArmy();
		armyAdapter.notifyDataSetChanged();

		// Type 2 offers the attacker simulation and type 4 the defender simulation. Every other
		// type hides the simulator group.
		if (model.getBusynessType() == 2) {
			simAttackerButton.setVisibility(View.VISIBLE);
			simDefenderButton.setVisibility(View.GONE);
			simulatorGroup.setVisibility(View.VISIBLE);
		} else if (model.getBusynessType() == 4) {
			simAttackerButton.setVisibility(View.GONE);
			simDefenderButton.setVisibility(View.VISIBLE);
			simulatorGroup.setVisibility(View.VISIBLE);
		} else {
			simulatorGroup.setVisibility(View.GONE);
		}

		// The footer is shown first and then set up per type. Types outside 1 to 4 hide it again.
		int busynessType = model.getBusynessType();
		showFooter();
		if (busynessType == 1) {
			footerText.setVisibility(View.GONE);
			boostButton.setVisibility(View.GONE);
			commonButton.setVisibility(View.VISIBLE);
			commonButton.setText(R.string.action_gather);
			recallButton.setVisibility(View.GONE);

		} else if (busynessType == 2) {
			footerText.setVisibility(View.GONE);
			boostButton.setVisibility(View.GONE);
			commonButton.setVisibility(View.VISIBLE);
			commonButton.setText(R.string.attack);
			recallButton.setVisibility(View.GONE);
		} else if (busynessType == 3) {
			// The footer text appears only when an alliance member name is present. Null and empty
			// names both hide it.
			if (model.getAllianceUserName() == null || model.getAllianceUserName().equals("")) {
				footerText.setVisibility(View.GONE);
			} else {
				footerText.setVisibility(View.VISIBLE);
				String text = getString(R.string.alliance_member_in_depot, model.getAllianceUserName());
				// The highlighted range is the first place the name occurs in the formatted
				// string, and it spans exactly the name's length.
				int playerNameStartIndex = text.indexOf(model.getAllianceUserName());
				int playerNameEndIndex = playerNameStartIndex + model.getAllianceUserName().length();

				SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
				spannableStringBuilder.append(text);
				ForegroundColorSpan fcs = new ForegroundColorSpan(getResources().getColor(R.color.ClickablePlayerColor));
				spannableStringBuilder.setSpan(fcs, playerNameStartIndex, playerNameEndIndex, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
				UnderlineSpan uspan = new UnderlineSpan();
				spannableStringBuilder.setSpan(uspan, playerNameStartIndex, playerNameEndIndex, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
				footerText.setText(spannableStringBuilder);
			}
			boostButton.setVisibility(View.GONE);
			commonButton.setVisibility(View.GONE);
			recallButton.setVisibility(View.GONE);
		} else if (busynessType == 4) {
			footerText.setVisibility(View.GONE);
			boostButton.setVisibility(View.VISIBLE);
			// Boost and fortify stay disabled whenever recall is not allowed, even if their own
			// flags are true.
			boostButton.setEnabled(model.getCanUseBoost() && model.getCanRecall());
			commonButton.setVisibility(View.VISIBLE);
			commonButton.setText(R.string.action_fortify);
			commonButton.setEnabled(model.getCanUseFortify() && model.getCanRecall());
			recallButton.setVisibility(View.VISIBLE);
			recallButton.setEnabled(model.getCanRecall());

		} else {
			hideFooter();
		}
	}

	/**
	 * Safe to call when no timer exists. Afterwards the field is always null.
	 */
	public final void cancelTimer() {
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
		countDownTimer = null;
	}

	public final void setHoardImage(ImageView rewardImage) {
		int resourceIcon = model.getResType() == 1 ? R.drawable.hoard_wood : model.getResType() == 2 ? R.drawable.hoard_stone : R.drawable.hoard_iron;
		rewardImage.setImageResource(resourceIcon);
	}

	public final void updateGatherProgress(float totalLoad, float amount) {
    	// When the collected amount exceeds the target, the countdown is stopped and the target is
    	// raised to the amount. For example, 450 collected against 400 shows 100% and "450/ 450".
    	if (totalLoad < amount) {
			cancelTimer();
			totalLoad = amount;
		}
		// The cast truncates, so 0.999 shows as 99%. If both values are 0, the division gives NaN,
		// which casts to 0%.
		float progress = amount / totalLoad;
		int progressPercent = (int) (progress * 100);
		gatherProgress.setProgress(progressPercent);
		gatherPercent.setText(LocaleHelper.format("%d%%", progressPercent));
		// The two numbers are swapped for right-to-left layouts so that the collected amount still
		// reads first.
		String rewardsInfo = LocaleHelper.isRtl ?
				String.format("%s/ %s", NumberUtils.formatCompact((long) totalLoad), NumberUtils.formatCompact((long)amount)) :
				String.format("%s/ %s", NumberUtils.formatCompact((long)amount), NumberUtils.formatCompact((long) totalLoad));
		gatherRewardsInfo.setText(rewardsInfo);
	}

	public final void updateRemainingProgress(float totalAmount, float amountLeft) {
    	// A depleted or negative remainder is clamped to 0 and the countdown is stopped, since
    	// nothing is left to gather.
    	if (amountLeft <= 0) {
			cancelTimer();
			amountLeft = 0;
		}
    	// For example, 250 left of 1000 gives 0.25, which shows as 25% and "250/ 1000" in
    	// left-to-right layouts.
    	float progress = amountLeft / totalAmount;
    	int progressPercent = (int) (progress * 100);
    	remainingProgress.setProgress(progressPercent);
    	remainingPercent.setText(LocaleHelper.format("%d%%", progressPercent));
    	String rewardsInfo = LocaleHelper.isRtl ?
				LocaleHelper.format("%s/ %s", NumberUtils.formatCompact((long) totalAmount), NumberUtils.formatCompact((long)amountLeft)) :
				LocaleHelper.format("%s/ %s", NumberUtils.formatCompact((long)amountLeft), NumberUtils.formatCompact((long)totalAmount));
    	remainingRewardsInfo.setText(rewardsInfo);
	}

	@Override
	public void applyParams(Bundle params) {
		super.applyParams(params);
		// The view stays locked while the controller loads the depot by its camp id.
		disableRootView();
		disableLayout();
		controller.showRalsaLio(model.getCampId(), null);
	}

	@Override
	public boolean canGoBack() {
		return false;
	}

	@Override
	public boolean shouldUseDefaultTransition() {
		return false;
	}

	@Override
	public String getTitle() {
		// The visible title is set from the model name in refreshContent, not from this value.
		return "";
	}

	@Override
	public int getLayoutId() {
		return R.layout.view_depot_preview;
	}

	@Override
	public void onClick(View v) {
		// Every click locks the view first. Branches that only open a dialog unlock it right away,
		// while branches that start async work leave it locked until onResult.
		disableRootView();
		disableLayout();
    	switch (v.getId()) {
			case R.id.footer_text:
				int allianceUserId = model.getAllianceUserId();
				// Asks the ranking service to open the alliance member's player data. A
				// RankingPlayersDialogEntity result is shown as a player dialog in onResult.
				AsyncServiceFactory.createAsyncService(RankingAsyncService.class,
						new RalsaLioUserCallback(controller, controller.callback, allianceUserId))
						.openPlayer(allianceUserId);
				break;
			case R.id.boost_button:
				RalsaLioBoostDialog.newInstance("boost", model.getBoostPrice(), new BoostPurchaseListener(this))
						.show(getChildFragmentManager(), "RalsaLioBoostDialog");
				enableRootView();
				enableLayout();
				break;
			case R.id.common_button:
				int status = model.getBusynessType();
				// Types 1 (gather) and 2 (attack) both go through the attack service, with the
				// depot's camp id as the target and its army limit as the cap. The status is put
				// in the bundle so the receiving screen can tell the two apart.
				if (status == 1 || status == 2) {
					// The countdown is stopped because this action leads away from the preview.
					cancelTimer();
					int campId = model.getCampId();
					long maxArmyAmount = model.getMaxArmyAmount();
					Bundle attackParams = new Bundle();
					attackParams.putString("attack_target_id", String.valueOf(campId));
					attackParams.putInt("attack_holding_type", 10);
					attackParams.putBoolean("attack_from_global_map", true);
					attackParams.putBoolean("turn_into_vassal_attack_annex", true);
					attackParams.putInt("attack_type", 12);
					attackParams.putLong("max_army_count", maxArmyAmount);
					attackParams.putInt("resource_depot_status", status);
					AsyncServiceFactory.createAsyncService(AttackAsyncService.class,
							new AttackBundleCallback(controller, controller.callback, attackParams)).load();
				} else if (status == 4) {
					RalsaLioBoostDialog.newInstance("fortify", model.getFortifyPrice(), new FortifyPurchaseListener(this))
							.show(getChildFragmentManager(), "RalsaLioBoostDialog");
					enableRootView();
					enableLayout();
				} else {
					// Any other type has no action, so the footer is hidden and the view is
					// unlocked.
					hideFooter();
					enableRootView();
					enableLayout();
				}
				break;
			case R.id.recall_button:
				// Recall first asks for confirmation. A RecallResultEntity that comes back is
				// handled in onResult.
				AppUtils.newInfoDialog(R.string.recall_confirmation, new RecallResultListener(this))
						.show(getChildFragmentManager(), "confirmDialog");
				enableRootView();
				enableLayout();
				break;
			case R.id.sim_attacker:
				cancelTimer();
				// The boolean selects the attacker side. The defender button below passes false.
				controller.loadDepotSimulator(model.getCampId(), true);
				break;
			case R.id.sim_defender:
				cancelTimer();
				controller.loadDepotSimulator(model.getCampId(), false);
				break;
			default:
				enableRootView();
				enableLayout();
				break;
		}
	}

	@Override
	public void runCallback(String tag, ListContract.Callback callback) {
    	// The ticker is stopped before the callback runs, so it cannot update views after the
    	// callback has acted.
    	cancelTimer();
    	if (callback != null) {
			callback.execute();
		}
	}

	@Override
	public void onDestroyView() {
		// Cancels before the views are torn down, so no further ticks reach views that are gone.
		cancelTimer();
		super.onDestroyView();
	}

	@Override
	public <E extends Serializable, C extends ViewController> void onResult(Object result, Bundle extras) {
		// A null result only unlocks the view. Result types not listed below are ignored apart
		// from that unlock.
		if (result != null) {
			if (result instanceof RequestResultEntity) {
				handleEntityMessage((RequestResultEntity) result);
			} else if (result instanceof RecallResultEntity) {
				RecallResultEntity recallResultEntity = (RecallResultEntity) result;
				handleEntityMessage(recallResultEntity);
				boolean success = recallResultEntity.getSuccess();
				// After a successful recall, the countdown stops, recall is disabled, and a dialog
				// shows the seconds until the army returns. Its dismiss listener reports back to
				// this fragment.
				if (success) {
					long secondsToRecall = recallResultEntity.getSecondsToRecall();
					cancelTimer();
					recallButton.setEnabled(false);
					RecallTimeDialog recallTimeDialog = RecallTimeDialog.newInstance(secondsToRecall);
					recallTimeDialog.dismissListeners.add(new HostDismissListener(this));
					recallTimeDialog.show(getCallbackFragmentManager(), "RecallDialog");
				}
			} else if (result instanceof RankingPlayersDialogEntity) {
				RankingPlayersDialogEntity rankingPlayersDialogEntity = (RankingPlayersDialogEntity) result;
				// The player dialog's controller reports to the hosting activity, which must
				// implement ViewController.Callback or the cast fails.
				RankingHost rankingController = (RankingHost) AppUtils.createController(RankingPlayerDialog.class);
				rankingController.callback = (ViewController.Callback) getActivity();
				AppUtils.createModelFragment(RankingPlayerDialog.class, rankingPlayersDialogEntity, rankingController, extras, null)
						.show(getCallbackFragmentManager(), "playerDialog");
				enableRootView();
				enableLayout();
			}
		}
		// Runs for every result, so the lock from onClick or applyParams is always released here.
		enableRootView();
		enableLayout();
	}



	public static class UnitViewHolder extends RecyclerView.ViewHolder {
		public ImageView unitImage;
		public TextView unitCount;

		public UnitViewHolder(View itemView) {
			super(itemView);
			unitImage = (ImageView) itemView.findViewById(R.id.unit_image);
			unitCount = (TextView) itemView.findViewById(R.id.unit_count);
		}
	}

	/**
	 * Non-static so it can be created by the fragment; its list is set directly by refreshContent
	 * before notifyDataSetChanged.
	 */
	public class ArmyAdapter extends RecyclerView.Adapter {
		public ArrayList<RalsaLioEntity.ArmyItem> armyItems;


		// empty placeholder slots are shown when there is no army
		@Override
		public int getItemCount() {
			// Returns 4 for a null or empty list, which fills the grid's first row with
			// placeholders. Otherwise it returns the actual size.
			return armyItems == null ? 4 : armyItems.size() == 0 ? 4 : armyItems.size();
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			UnitViewHolder viewHolder = (UnitViewHolder) holder;
			// Positions without an army item, which is each placeholder slot, show the empty-army
			// image with a count of "0".
			if (armyItems != null && position < armyItems.size()) {
				RalsaLioEntity.ArmyItem item = armyItems.get(position);
				String unitType = item.getType();
				Bitmap unitImage = BitmapUtils.getUnitBackground(viewHolder.itemView.getContext(), unitType, false);
				// A fresh RecycleAwareDrawable wraps the unit bitmap each time a row is bound.
				viewHolder.unitImage.setImageDrawable(new RecycleAwareDrawable(viewHolder.itemView.getContext().getResources(),unitImage));
				String formattedUnitCount = NumberUtils.formatObject(item.getCount());
				viewHolder.unitCount.setText(formattedUnitCount);
			} else {
				viewHolder.unitImage.setImageResource(R.drawable.no_army_bgr);
				viewHolder.unitCount.setText("0");
			}
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.resource_depot_army_item, parent, false);
			return new UnitViewHolder(view);
		}
	}


}
