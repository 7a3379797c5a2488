/*
 * Fragment that shows one battle report: the result header, date and image, the loot and
 * population, each side's player card and stats, an optional chest, a share button and a footer of
 * action buttons. initUi binds the views, and refreshContent then copies the model into them, so
 * it depends on initUi having run. onResult handles service results. It refreshes, merges the
 * arguments into params, and then opens a ranking dialog or reloads the report by its
 * military_report_id. Footer buttons carry ids 1 to 3, which onClick maps to protection,
 * capitulation and simulation. The listener classes in this package call back into this view's
 * controller, params and onDialogDismissed.
 */
package app.talrivel;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;

import app.ui.list.AbstractView;
import app.animation.flash.AppUtils;
import app.model.location.LocationInfo;
import app.ranking.AllianceRankingDialog;
import app.ranking.RankingPlayerDialog;
import tabs.BaseTabFragment;
import app.ui.controller.ViewController;
import l.a.a.a.r.a.callbacks.RankingHost;
import l.a.a.a.r.a.callbacks.RankingHostView;
import l.a.a.a.r.a.mapCallbacks.HoldingsController;
import app.tabs.TaldarelCallback;
import app.tabs.TaldarelController;
import app.tabs.ItemResultCallback;
import app.tabs.RalleNexBundleCallback;
import app.ui.dialog.BaseLoadingDialog;
import app.ui.dialog.ButtonDialog;
import app.ui.helpers.BitmapUtils;
import app.ui.helpers.IconMapper;
import app.ui.helpers.LocaleHelper;
import app.ui.helpers.ViewUtils;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.custom.image.URLImageView;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.custom.view.TwoColumnsLayout;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.rallenex.RalleNexResultEntity;
import org.pelrirel.android.v6.mvc.entity.ranking.RankingAlliancesDialogEntity;
import org.pelrirel.android.v6.mvc.entity.ranking.RankingPlayersDialogEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.commandcenter.taldarel.TaldarelAsyncService;
import org.pelrirel.android.v6.mvc.service.commandcenter.simulator.SimulatorAsyncService;
import org.pelrirel.android.v6.mvc.service.rallenex.RalleNexResultAsyncService;
import org.pelrirel.android.v6.util.NumberUtils;

public class RalleNexResultView extends BaseTabFragment<RalleNexResultEntity, TaldarelController> implements View.OnClickListener, HoldingsController.HoldingListener {

    public static final int DEFAULT_INDEX = 0;

    public ImageView resultIcon;
    public TextView resultText, dateText;
    public ImageView resultImage;
    public TextView woodText, ironText, stoneText, goldText, populationText;
    public ViewGroup attackerPlayerLayout, defenderPlayerLayout, attackerStatsLayout, defenderStatsLayout;
    public FrameLayout chestHolder;
    public ImageButton shareButton;
    public ImageView chestImage;
    /**
     * True when either side's distance is 8. Its only effect is in the chest branch of
     * refreshContent: an outgoing win without a chest category then shows the open chest.
     */
    public boolean isSpecialBattle;
	public TextView killedPopulationText;
    public LinearLayout populationGroup;
    /**
     * Shared by every name and alliance link built in bindPlayerData. The listener treats each
     * clicked view's integer tag as the id to open.
     */
    public ViewClickListener playerClickListener = new PlayerLinkClickListener(this);

    /**
     * Each result first triggers a refresh and shows any entity message, and args are merged into
     * params. Then one branch runs. An alliance ranking entity opens AllianceRankingDialog, and a
     * player ranking entity opens RankingPlayerDialog. Otherwise, if params now contains
     * military_report_id, the report is requested again.
     */
    @Override
    public <E extends Serializable, C extends ViewController> void onResult(Object result, Bundle args) {
        onRequestRefresh();
        handleEntityMessage((BaseEntity) result);
        // The merge happens before the military_report_id check, so an id supplied only in args is
        // enough to trigger the reload.
        params.putAll(args);
        if (result instanceof RankingAlliancesDialogEntity) {
            RankingAlliancesDialogEntity dialogEntity = (RankingAlliancesDialogEntity) result;
            RankingHostView controller = (RankingHostView) AppUtils.createController(AllianceRankingDialog.class);
            // The dialog's controller reports to the hosting activity, so that activity must
            // implement ViewController.Callback or this cast throws.
            controller.callback = (ViewController.Callback) getActivity();
            BaseLoadingDialog mDialog = AppUtils.createModelFragment(AllianceRankingDialog.class,
                    dialogEntity, controller, args, null);
            // Only this branch attaches a dismiss listener, so closing the alliance dialog reaches
            // onDialogDismissed and closing the player dialog does not.
            PlayerDialogDismissListener listener = new PlayerDialogDismissListener(this);
            mDialog.dismissListeners.add(listener);
            mDialog.show(getFragmentManager(), "playerDialog");
        } else if (result instanceof RankingPlayersDialogEntity) {
            RankingPlayersDialogEntity dialogEntity = (RankingPlayersDialogEntity) result;
            RankingHost controller = (RankingHost) AppUtils.createController(RankingPlayerDialog.class);
            controller.callback = (ViewController.Callback) getActivity();
            AppUtils.createModelFragment(RankingPlayerDialog.class, dialogEntity,
                    controller, args, null).show(getFragmentManager(), "playerDialog");
        } else if (params.containsKey("military_report_id")) {
            int id = params.getInt("military_report_id");
            // A fresh bundle holding only the report id goes to the callback, rather than the
            // whole params bundle.
            Bundle bundle = new Bundle();
            bundle.putInt("military_report_id", id);
            AsyncServiceFactory.createAsyncService(RalleNexResultAsyncService.class,
                    new RalleNexBundleCallback(controller, controller.callback, bundle)).loadRalleNexResult(id);
        }
    }

    /**
     * Handles a dialog's negative button by sending capitulate. The id sent is the attacking
     * side's getPlayerCount(), the same value bindPlayerData uses as a player link id. The
     * callback bundle holds arg_change_tab set to 1.
     */
    @Override
    public void onDialogNegative(ButtonDialog dialog) {
        TaldarelController controller = this.controller;
        int id = this.model.getAttacker().getPlayerCount();
        Bundle bundle = new Bundle();
        bundle.putInt("arg_change_tab", 1);
        AsyncServiceFactory.createAsyncService(TaldarelAsyncService.class,
                new TaldarelCallback(controller, controller.callback, bundle)).capitulate(id);
    }

    /**
     * Binds every view field that refreshContent later reads and registers this view as the
     * controller's update listener. refreshContent dereferences these fields without null checks.
     */
    @Override
    public void initUi(View view) {
        controller.setUpdateListener(this);
        resultIcon = (ImageView) view.findViewById(R.id.battle_result_icon);
        resultText = (TextView) view.findViewById(R.id.battle_result);
        dateText = (TextView) view.findViewById(R.id.battle_date);
        resultImage = (ImageView) view.findViewById(R.id.battle_result_main_img);
        woodText = (TextView) view.findViewById(R.id.wood);
        ironText = (TextView) view.findViewById(R.id.iron);
        stoneText = (TextView) view.findViewById(R.id.stone);
        goldText = (TextView) view.findViewById(R.id.gold);
        populationText = (TextView) view.findViewById(R.id.population);
        attackerPlayerLayout = (ViewGroup) view.findViewById(R.id.attacker_player_data);
        defenderPlayerLayout = (ViewGroup) view.findViewById(R.id.defender_player_data);
        attackerStatsLayout = (ViewGroup) view.findViewById(R.id.attacker_stats);
        defenderStatsLayout = (ViewGroup) view.findViewById(R.id.defender_stats);
        chestHolder = (FrameLayout) view.findViewById(R.id.chest_holder);
        chestImage = (ImageView) view.findViewById(R.id.chest);
		killedPopulationText = (TextView) view.findViewById(R.id.killed_pop);
        shareButton = (ImageButton) view.findViewById(R.id.share_button);
        // The share button only acts when the model has a non-empty report link; otherwise a tap
        // does nothing. The link is shown in a UrlDialog whose button 111 copies it to the
        // clipboard.
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(model!=null && model.getBattleReportLink()!=null && !model.getBattleReportLink().equals("")) {
                    String battleUrl = model.getBattleReportLink();
                    ButtonDialog.ButtonListener listener = new ButtonDialog.ButtonListener() {
                        @Override
                        public void onButtonClick(ButtonDialog dialog, Bundle bundle, int id) {
                            if (id == 111) {
                                ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                                // The link is read from the model again when the copy button is
                                // pressed, not taken from battleUrl.
                                ClipData clip = ClipData.newPlainText("battleUrl", model.getBattleReportLink());
                                clipboard.setPrimaryClip(clip);
                            }
                        }
                    };
                    // These keys set up the dialog: a copy label on a visible positive button, the
                    // share title, and the share_dialog layout.
                    Bundle bundle = new Bundle();
                    bundle.putInt("positive_bnt_txt_id", R.string.settings_copy);
                    bundle.putBoolean("positive_bnt", true);
                    bundle.putInt("title_txt_id", R.string.share);
                    bundle.putInt("layout_r_id", R.layout.share_dialog);
                    UrlDialog dialog = AppUtils.createDialogFragment(UrlDialog.class, bundle);
                    dialog.url = battleUrl;
                    dialog.listener = listener;
                    // This dialog uses the callback fragment manager, while the other dialogs in
                    // this view use getFragmentManager().
                    dialog.show(getCallbackFragmentManager(), "ShareDialog");
                }
            }
        });

        populationGroup = (LinearLayout) view.findViewById(R.id.population_group);
    }

    /**
     * Fills the views in a fixed order: result text and icon, date, image, loot and population,
     * both cards, both stat blocks, chest, footer buttons, then the share button. A model with a
     * blocking message clears the container and returns before any of these steps.
     */
    @Override
    public void refreshContent() {
        if (AbstractView.hasBlockingMessage(this.model)) {
            viewContainer.removeAllViews();
            return;
        }
        final RalleNexResultEntity.Attacker attacker = model.getAttacker();
        final RalleNexResultEntity.Defender defender = model.getDefender();
		
        // Either side having distance 8 sets the flag. Both checks run, and neither clears it.
        if (attacker.getDistance() == 8){
            isSpecialBattle = true;
        }
		
        if (defender.getDistance() == 8){
            isSpecialBattle = true;
        }
		
        resultIcon.setImageResource(IconMapper.getMissionIcon(model.getBattleType(), model.isOutgoing()));
		
        // The text follows the viewer's outcome. For example, an outgoing battle won by the
        // attacking side shows success in green, while an incoming one won by the attacking side
        // shows defence fail in red.
        if (model.isOutgoing()) {
            if (model.isAttackerWinner()) {
                resultText.setText(R.string.military_report_battle_result_success);
                resultText.setTextColor(getResources().getColor(R.color.TextColorGreen));
            } else {
                resultText.setText(R.string.military_report_battle_result_fail);
                resultText.setTextColor(getResources().getColor(R.color.TextColorRed));
            }
        } else {
            if (model.isAttackerWinner()) {
                resultText.setText(R.string.military_report_battle_result_defence_fail);
                resultText.setTextColor(getResources().getColor(R.color.TextColorRed));
            } else {
                resultText.setText(R.string.military_report_battle_result_defence_success);
                resultText.setTextColor(getResources().getColor(R.color.TextColorGreen));
            }
        }
		
        String date = model.getTime();
        // Each space becomes a newline, so a time string with one space is shown on two lines.
        date = date.replace(" ", "\n");
        dateText.setText(date);
		
        // The image follows isWinner rather than isAttackerWinner. Only a lost incoming battle of
        // type pillage shows the siege image instead of the lost image.
        if (model.isOutgoing()) {
            if (model.isWinner()) {
                resultImage.setImageResource(R.drawable.won_img);
            } else {
                resultImage.setImageResource(R.drawable.lost_img);
            }
        } else {
            if (model.isWinner()) {
                resultImage.setImageResource(R.drawable.won_img);
            } else {
                if (model.getBattleType().equals("pillage")) {
                    resultImage.setImageResource(R.drawable.siege_img);
                } else {
                    resultImage.setImageResource(R.drawable.lost_img);
                }
            }
        }
		
        // The loot amounts always come from the attacking side's resources, whichever side the
        // viewer is on. Each is shown in compact form.
        RalleNexResultEntity.Attacker.Resources resources = model.getAttacker().getResources();
        String formated = NumberUtils.formatCompact(resources.getWood());
        woodText.setText(formated);
        formated = NumberUtils.formatCompact(resources.getIron());
        ironText.setText(formated);
        formated = NumberUtils.formatCompact(resources.getStone());
        stoneText.setText(formated);
        formated = NumberUtils.formatCompact(resources.getGold());
        goldText.setText(formated);
		
		// A non-zero population is shown first. Otherwise a positive killed count is shown in the
		// same text view, and if neither applies the row is hidden. For example, population 0 with
		// 150 killed shows 150.
		int population = resources.getPopulation();
        if (population != 0) {
            populationGroup.setVisibility(View.VISIBLE);
            formated = NumberUtils.formatCompact(population);
            populationText.setText(formated);
        } else if (model.getAttacker().getPopulationKilled() > 0) {
			populationGroup.setVisibility(View.VISIBLE);
            formated = NumberUtils.formatCompact(model.getAttacker().getPopulationKilled());
            populationText.setText(formated);
        } else {
            populationGroup.setVisibility(View.GONE);
        }
		
        // A defending side with owner id 3 hides the killed-population label.
        if(this.model.getDefender().getOwnerId() == 3) {
            killedPopulationText.setVisibility(View.GONE);
        }
		
        // Each side's card and stats read the same LocationInfo. The boolean picks the side label
        // and which win result colours it green.
        bindPlayerData(attackerPlayerLayout, model.getAttacker(), true);
        bindPlayerData(defenderPlayerLayout, model.getDefender(), false);
        bindPlayerStats(attackerStatsLayout, model.getAttacker(), true);
        bindPlayerStats(defenderStatsLayout, model.getDefender(), false);
		
        // A chest appears only for an outgoing win. A positive chest category shows its closed
        // rarity icon, which opens the inventory when tapped. Otherwise a special battle shows the
        // open chest with zero top margin, and any other case hides the holder.
        if(model.getChestCategoryId() > 0 && model.isOutgoing() && model.isWinner()){
            chestHolder.setVisibility(View.VISIBLE);
            int imgId = IconMapper.getRarityCloseIcon(model.getChestCategoryId());
            chestImage.setImageResource(imgId);
            chestImage.setOnClickListener(new InventoryClickListener(this));
        }else{
            if(isSpecialBattle && model.isOutgoing() && model.isWinner()){
				chestHolder.setVisibility(View.VISIBLE);
				FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) chestImage.getLayoutParams();
				params.topMargin = 0;
				chestImage.setImageResource(R.drawable.img_chest_1_open);
			}else{
				chestHolder.setVisibility(View.GONE);
			}
        }

        // The ids 1, 2 and 3 given here are the cases onClick switches on, so the two must stay in
        // step.
        ArrayList<Button> buttons = new ArrayList<Button>();
        if ((model.isCanActivateProtection())) {
            buttons.add(createActionButton(1, R.string.military_report_protection));
        }
        if (model.isCanCapitulate()) {
            Button button = createActionButton(2, R.string.military_report_capitulate);
            // In right-to-left layouts, capitulate is put first so the pair reads in mirrored
            // order.
            if (!LocaleHelper.isRtl) {
                buttons.add(button);
            } else {
                buttons.add(0, button);
            }
        }
        // battles against these distance types cannot be simulated
		boolean simulationBlocked;
        // The defending side is checked only when the attacking side's distance is not 21 or 22.
        // For example, attacking side 5 and defending side 21 still blocks simulation.
        int attackerDistance = model.getAttacker().getDistance();
        if (attackerDistance == 22 || attackerDistance == 21){
            simulationBlocked = true;
        } else {
            int defenderDistance = model.getDefender().getDistance();
            simulationBlocked = (defenderDistance == 22 || defenderDistance == 21);
        }
        // Simulate also needs the tutorial to be off and the model to allow it. Adding it sets
        // simulationBattle on the parent, which must be a RalleNexResultFragment or the cast
        // throws.
        if (!simulationBlocked && !isInTutorial && model.isCanSimulate()) {
            buttons.add(createActionButton(3, R.string.simulate));
            RalleNexResultFragment fragment = (RalleNexResultFragment) getParentFragment();
            if (fragment != null) {
                fragment.simulationBattle = true;
            }
        }
        // With no buttons the footer is hidden rather than shown empty.
        if (buttons.size() > 0) {
            TwoColumnsLayout view = new TwoColumnsLayout(getActivity(), null);
            view.setViews(buttons);
            setFooterView(view);
            showFooter();
        } else {
            hideFooter();
        }

        // The parent's hasBattleFlag is filled from its params' simulation_battle only while it is
        // still false. Once true, it hides the share button even when a link exists.
        boolean hasBattleFlag = false;
        final RalleNexResultFragment fragment = (RalleNexResultFragment) getParentFragment();
        if (fragment != null) {
            if (!fragment.hasBattleFlag) {
                if (fragment.params != null && fragment.params.containsKey("simulation_battle")) {
                    fragment.hasBattleFlag = fragment.params.getBoolean("simulation_battle",false);
                }
            }
            if (fragment.hasBattleFlag) {
                hasBattleFlag = true;
            }
        }
        if (!hasBattleFlag) {
            if (this.model.getBattleReportLink() != null && !model.getBattleReportLink().equals("")) {
                shareButton.setVisibility(View.VISIBLE);
            } else {
                shareButton.setVisibility(View.GONE);
            }
        } else {
            shareButton.setVisibility(View.GONE);
        }
    }

    /**
     * The action id becomes the button's view id so that onClick can switch on getId(). resId is
     * the string resource for the label.
     */
    public final Button createActionButton(int id, int resId) {
        Button button = new IOButton(getActivity());
        button.setText(resId);
        button.setId(id);
        button.setOnClickListener(this);
        return button;
    }

    /**
     * Fills one side's card: name, avatar, optional player and alliance links, nomad label, side
     * label and the colour marker. The marker turns green for the winning side, judged by
     * isAttackerWinner.
     */
    public final void bindPlayerData(ViewGroup layout, LocationInfo locationInfo, boolean isAttacker) {
        TextView playerIdTxt = (TextView) layout.findViewById(R.id.player_id);
        URLImageView avatarImg = (URLImageView) layout.findViewById(R.id.avatar);
        TextView playerNameTxt = (TextView) layout.findViewById(R.id.name);
        View playerNameColor = layout.findViewById(R.id.name_color);
        TextView allianceNameTxt = (TextView) layout.findViewById(R.id.alliance_name);
        ViewGroup allianceNameHolder = (ViewGroup) layout.findViewById(R.id.alliance_group);
        TextView nomadType = (TextView) layout.findViewById(R.id.nomad_type);
        // The location text replaces the name when the owner string is non-empty and the distance
        // is not 12, or when the name starts with NPC. Otherwise the plain name is shown.
        if (locationInfo.getOwner() != null && !locationInfo.getOwner().equals("") && locationInfo.getDistance() != 12) {
            playerNameTxt.setText(locationInfo.getLocation());
        } else if (locationInfo.getName() != null && locationInfo.getName().startsWith("NPC")) {
            playerNameTxt.setText(locationInfo.getLocation());
        } else {
            playerNameTxt.setText(locationInfo.getName());
        }
        avatarImg.setScaleTypeForReal(ImageView.ScaleType.FIT_XY);

        // A non-empty type loads a bundled bitmap from great_people/xhdpi/ followed by the type,
        // and an IOException only prints its stack trace. Otherwise getCode() is loaded as a URL,
        // at the avatar dimension for both width and height.
        if (locationInfo.getType() != null && !locationInfo.getType().equals("")) {
            try {
                String avatarS = String.format("%s%s", "great_people/xhdpi/", locationInfo.getType());
                avatarImg.setBitmap(BitmapUtils.loadBitmap(avatarS, 320, null, false));
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {

            String avatarS = locationInfo.getCode();
            int avatarSize = getResources().getDimensionPixelSize(R.dimen.military_report_avatar_size);
            avatarImg.loadUrl(avatarS, avatarSize, avatarSize);
        }

        int playerCount = locationInfo.getPlayerCount();
        // Only player counts above 2, other than 5001, become links, and the value is stored as
        // the tag the click listener opens. For example, 7 links, while 2 or 5001 do not.
        if(playerCount > 2 && playerCount != Integer.parseInt("5001")) {
            playerNameTxt.setTag(locationInfo.getPlayerCount());
            FragmentActivity activity = getActivity();
            // bold, clickable and underlined, like a link
            playerNameTxt.setTypeface(playerNameTxt.getTypeface(), 1);
            playerNameTxt.setClickable(true);
            playerNameTxt.setOnClickListener(playerClickListener);
            playerNameTxt.setPaintFlags(playerNameTxt.getPaintFlags() | 8);
            playerNameTxt.setTextColor(ContextCompat.getColor(activity, R.color.TextColorWhite));
        }
        // An alliance link needs a non-empty note and a non-zero x, and x becomes its tag. Without
        // one, a positive owner id shows the nomad camp name in its colour. In both of those
        // fallback cases the alliance row is hidden.
        if (locationInfo.getNote() == null || locationInfo.getNote().equals("") || locationInfo.getX() == 0) {
            if (locationInfo.getOwnerId() > 0) {
                String nomadName = ViewUtils.getNomadCampName(locationInfo.getOwnerId(), getActivity());
                int nomadColor = ViewUtils.getNomadCampColor(locationInfo.getOwnerId(), getActivity());
                nomadType.setTextColor(nomadColor);
                nomadType.setText(nomadName);
                nomadType.setVisibility(View.VISIBLE);
                allianceNameHolder.setVisibility(View.GONE);
            } else {
                allianceNameHolder.setVisibility(View.GONE);
            }
        } else {
            allianceNameTxt.setText(locationInfo.getNote());
            allianceNameTxt.setTag(locationInfo.getX());
            ViewUtils.makeClickableLink(getActivity(), allianceNameTxt, playerClickListener, false);
            allianceNameHolder.setVisibility(View.VISIBLE);
        }

        // Starts red and turns green only for the side that won.
        int drawable = R.drawable.red;
        if (isAttacker) {
            playerIdTxt.setText(R.string.military_report_attacker);
            if (model.isAttackerWinner()) {
                drawable = R.drawable.green;
            }
        } else {
            // defense
            playerIdTxt.setText(R.string.military_report_defender);
            if (!model.isAttackerWinner()) {
                drawable = R.drawable.green;
            }
        }
        playerNameColor.setBackgroundResource(drawable);
    }

    /**
     * Fills one side's stats from the LocationInfo fields in this order: size, points, y,
     * countdown, timestamp. A null location is shown as an empty string in the from/to text.
     */
    public final void bindPlayerStats(ViewGroup layout, LocationInfo locationInfo, boolean isAttacker) {
        View colorHolder = layout.findViewById(R.id.color_holder);
        TextView attackFromToTxt = (TextView) layout.findViewById(R.id.attack_from_to);
        TextView honorAmount = (TextView) layout.findViewById(R.id.honor_amount);
        TextView pointsAmount = (TextView) layout.findViewById(R.id.points_amount);
        TextView militaryPointsAmount = (TextView) layout.findViewById(R.id.military_points_amount);
        TextView battleRatingAmount = (TextView) layout.findViewById(R.id.battle_rating_amount);
        TextView supplyTrainAmount = (TextView) layout.findViewById(R.id.supply_train_amount);

        int drawable;
        // The colour bar uses the same rule as the card marker: the winning side gets
        // RalleNexGreen and the other gets RalleNexRed.
        if (isAttacker) {
            attackFromToTxt.setText(getString(R.string.military_report_attack_from, locationInfo.getLocation() != null ? locationInfo.getLocation() : ""));
            if (model.isAttackerWinner()) {
                drawable = R.color.RalleNexGreen;
            } else {
                drawable = R.color.RalleNexRed;
            }
        } else {
            attackFromToTxt.setText(getString(R.string.military_report_attack_to, locationInfo.getLocation() != null ? locationInfo.getLocation() : ""));
            if (!model.isAttackerWinner()) {
                drawable = R.color.RalleNexGreen;
            } else {
                drawable = R.color.RalleNexRed;
            }
        }
        colorHolder.setBackgroundColor(getResources().getColor(drawable));
        // Field to label mapping: size to honor, points to points, y to military points, countdown
        // to battle rating, and timestamp to supply train.
        honorAmount.setText(NumberUtils.formatObject(locationInfo.getSize()));
        pointsAmount.setText(NumberUtils.formatObject(locationInfo.getPoints()));
        militaryPointsAmount.setText(NumberUtils.formatObject(locationInfo.getY()));
        battleRatingAmount.setText(NumberUtils.formatObject(locationInfo.getCountdown()));
        supplyTrainAmount.setText(NumberUtils.formatObject(locationInfo.getTimestamp()));
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_military_report_result;
    }

    /**
     * params may still be null here, so it is created before the village-open flag is set for the
     * superclass's handling.
     */
    @Override
    public void onRewardDismissed() {
        if (params == null) {
            params = new Bundle();
        }
        params.putBoolean("arg_open_village_on_refresh", true);
        super.onRewardDismissed();
    }

    @Override
    public boolean canGoBack() {
        return false;
    }

    /**
     * Plays the click sound, then dispatches on the ids assigned in refreshContent.
     */
    @Override
    public void onClick(View v) {
        playSoundFx();
        switch (v.getId()) {
            case 1:
                // Opens the beginner-protection info dialog. Its buttons go to
                // ProtectionDialogListener, and its dismissal goes to BeginnerDismissListener;
                // both are bound to this view.
                ButtonDialog result = AppUtils.newInfoDialog(R.string.military_report_beginner_protection, new ProtectionDialogListener(RalleNexResultView.this));
                BeginnerDismissListener listener = new BeginnerDismissListener(RalleNexResultView.this);
                result.dismissListeners.add(listener);
                result.show(getFragmentManager(), "RalleNexResultView");
                break;
            case 2:
                // The confirmation message is formatted with the attacking side's name.
                showConfirmationDialog(String.format(getStringRes(R.string.taldarel_confirm_msg), model.getAttacker().getName()), null);
                break;
            case 3:
                // getInt gives 0 when military_report_id is absent. If params already holds
                // simulation_battle, the id is copied to report_id and the view is dismissed;
                // otherwise the simulator is loaded for that report.
                int reportId = params.getInt("military_report_id");
                if(params.containsKey("simulation_battle")){
                    params.putInt("report_id", reportId);
                    dismissView();
                }else{
                    AsyncServiceFactory.createAsyncService(SimulatorAsyncService.class, new ItemResultCallback(controller, controller.callback)).loadSimulator(reportId);
                }
                break;
        }
    }
}
