/*
 * Shows an espionage report for one target, built from a ZennoVoEntity model, and handles the
 * actions offered from it. initUi binds every view field, creates the list adapters and adds a
 * footer with attack, spy and retreat buttons; it must run before refreshContent, which reads
 * those fields. refreshContent uses getReportType to decide which header, status, resource,
 * defence, army and bonus-pack rows to fill or hide. Most clicks disable the view, then start an
 * async service call. Results come back through onResult, which opens ranking dialogs, dismisses
 * the view, reloads the report, or re-enables the view.
 */
package org.pelrirel.android.v6.mvc.view.commandcenter.spy.report;

import game.client.app.core.common.utils.DialogUtils;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;

import app.animation.flash.AppUtils;
import app.ui.dialog.BaseLoadingDialog;
import app.ui.controller.ViewController;
import app.spy.mission.AllianceIdMissionCallback;
import app.spy.mission.AttackCallback;
import app.spy.mission.MissionResultCallback;
import app.spy.mission.MissionTabCallback;
import app.spy.mission.MissionsTabCallback;
import app.spy.mission.ReportGeneralCallback;
import app.spy.mission.SimulatorLauncher;
import app.spy.mission.UserIdMissionCallback;
import l.a.a.a.r.a.mapCallbacks.HoldingsController;
import l.a.a.a.r.a.callbacks.RankingHost;
import l.a.a.a.r.a.callbacks.RankingHostView;
import app.ui.list.AbstractView;
import tabs.BaseTabFragment;
import app.commandcenter.deployment.RequirementInfoDialog;
import spy.report.BonusEspionageAdapter;
import spy.report.ProfileInviteListener;
import spy.report.ReportClickListener;
import spy.report.ZennoVoListener;
import spy.report.UnitAdapter;
import spy.report.UnitInfo;
import app.ranking.AllianceRankingDialog;
import app.ranking.RankingPlayerDialog;
import app.ui.helpers.BitmapUtils;
import app.ui.helpers.IconMapper;
import app.ui.helpers.LocaleHelper;
import app.ui.helpers.ViewUtils;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.custom.view.ColonTextView;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.custom.view.RTLGridLayoutManager;
import org.pelrirel.android.v6.custom.view.zennoVo.BonusEspionageSection;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.report.BonusEspionagePack;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.report.ZennoVoEntity;
import org.pelrirel.android.v6.mvc.entity.common.RequestSuccessfullResultEntity;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;
import org.pelrirel.android.v6.mvc.entity.map.MessageEntity;
import org.pelrirel.android.v6.mvc.entity.ranking.RankingAlliancesDialogEntity;
import org.pelrirel.android.v6.mvc.entity.ranking.RankingPlayersDialogEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.commandcenter.attack.AttackAsyncService;
import org.pelrirel.android.v6.mvc.service.commandcenter.spy.report.ZennoVoAsyncService;
import org.pelrirel.android.v6.mvc.service.ranking.RankingAsyncService;
import org.pelrirel.android.v6.mvc.view.commandcenter.spy.SpyFooterLevelsView;
import org.pelrirel.android.v6.util.NumberUtils;

/**
 * The fragment is its own click listener for buttons, name links and adapters, and it registers
 * itself as the controller's update listener. Its model, params and controller fields are shared
 * by refreshContent, onClick and onResult.
 */
public class ZennoVoView
        extends BaseTabFragment<ZennoVoEntity, SimulatorLauncher>
        implements HoldingsController.HoldingListener, View.OnClickListener, ZennoVoListener {

    /**
     * Maps a numeric bonus id from a bonus espionage pack to the drawable used as its icon.
     */
    public static enum BonusEspionagePackIcons {
        ENEMY_MORALE_PENALTY_BONUS(1, R.drawable.enemy_morale_penalty_bonus),
        MORALE_BONUS(2, R.drawable.morale_bonus),
        PREMIUM_BONUS(5, R.drawable.premium_bonus),
        COAL_BONUS(6, R.drawable.coal_bonus),
        YEW_BONUS(7, R.drawable.yew_bonus),
        HORSE_SHOE_BONUS(8, R.drawable.horseshoe_bonus),
        GRANITE_BONUS(9, R.drawable.granite_bonus),
        TEMPLE_OF_DOOM_WONDER_BONUS(10, R.drawable.temple_of_doom_wonder_bonus),
        SANCT_ALLIANCE_FORTRESS_HP_BONUS(12, R.drawable.sanct_alliance_fortress_hp_bonus),
        SANCT_ALLIANCE_ARCHERS_BONUS(13, R.drawable.sanct_alliance_archers_bonus),
        SANCT_ALLIANCE_MELEE_BONUS(14, R.drawable.sanct_alliance_melee_bonus),
        SANCT_ALLIANCE_HORSE_BONUS(15, R.drawable.sanct_alliance_horse_bonus),
        SANCT_ALLIANCE_ARMY_HP_BONUS(16, R.drawable.sanct_alliance_army_hp_bonus),
        ALLIANCE_PREMIUM_ATTACK_AND_DEFENSE_BONUS(17, R.drawable.alliance_premium_bonus),
        MELEE_ITEM_BONUS(30, R.drawable.parameter_252),
        ARCHERS_ITEM_BONUS(31, R.drawable.archers_item_bonus),
        ARMOR_ITEM_BONUS(32, R.drawable.armor_item_bonus),
        HORSES_ITEM_BONUS(33, R.drawable.horses_item_bonus),
        FIELD_MED_KIT_ITEM_BONUS(34, R.drawable.parameter_260),
        SIEGE_AMMO_ITEM_BONUS(37, R.drawable.siege_ammo_item_bonus),
        TROWEL_ITEM_BONUS(38, R.drawable.trowel_item_bonus),
        RANGE_ATTACK_LVL_BONUS(251, R.drawable.range_attack_lvl_bonus),
        MELEE_ATTACK_LVL_BONUS(252, R.drawable.melee_attack_lvl_bonus),
        WAR_HORSES_LVL_BONUS(253, R.drawable.war_horses_lvl_bonus),
        ARMOR_LVL_BONUS(254, R.drawable.parameter_254),
        TACTICS_LVL_BONUS(256, R.drawable.tactics_lvl_bonus),
        FORTIFICATION_LVL_BONUS(257, R.drawable.fortification_lvl_bonus),
        SIEGE_UPGRADES_LVL_BONUS(265, R.drawable.siege_upgrades_lvl_bonus);
        /**
         * id is the bonus id to match and resId is the drawable resource returned for it.
         */
        private int id, resId;

        BonusEspionagePackIcons(int id, int resId) {
            this.id = id;
            this.resId = resId;
        }
        /**
         * Scans every constant in declaration order and returns the drawable of the first one
         * whose id matches. For example, 12 gives the sanctuary fortress HP drawable. An id with
         * no constant, such as 3, gives 0, which is never a valid Android resource id, so callers
         * get no image from it.
         */
        public static int findResId(int id) {
            for (BonusEspionagePackIcons bonusEspionagePackIcon : BonusEspionagePackIcons.values()) {
                if (bonusEspionagePackIcon.id == id) {
                    return bonusEspionagePackIcon.resId;
                }
            }
            return 0;
        }
    }

    /**
     * One cell in the defence grid. count is the facility level shown as text, typeId picks the
     * icon through BitmapUtils.getDevelopmentImage, and nameResId is handed to the click listener.
     */
    public static class DefenceFacility {
        public int count;
        public int typeId;
        @StringRes
        public int nameResId;

        public DefenceFacility(int count, int typeId, @StringRes int nameResId) {
            this.count = count;
            this.typeId = typeId;
            this.nameResId = nameResId;
        }
    }

    public static class DefenceFacilityViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView label;

        /**
         * Both children are looked up once per inflated item, so the item layout must contain
         * views with the ids image and level.
         */
        public DefenceFacilityViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(net.drasato.pocketkingdom.R.id.image);
            label = (TextView) itemView.findViewById(R.id.level);
        }
    }

    /**
     * refreshContent replaces items directly and then calls notifyDataSetChanged, so the adapter
     * never copies or owns the list.
     */
    public static class DefenceFacilityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public ArrayList<DefenceFacility> items;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView attaches the item view itself; attaching
            // here would make it throw.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.spy_defence_facility_item, parent, false);
            return new DefenceFacilityViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            DefenceFacilityViewHolder viewHolder = (DefenceFacilityViewHolder) holder;
            DefenceFacility item = items.get(position);

            // The level goes through LocaleHelper, so digits follow the app locale rather than
            // plain Integer.toString.
            String count = LocaleHelper.format("%s", item.count);
            viewHolder.label.setText(count);

            Bitmap bitmap = BitmapUtils.getDevelopmentImage(item.typeId, false);
            viewHolder.icon.setImageBitmap(bitmap);
            // A fresh listener is set on every bind, so a recycled view always reports the name of
            // the facility it currently shows.
            viewHolder.itemView.setOnClickListener(new ReportClickListener(this, item.nameResId));

        }

        @Override
        public int getItemCount() {
            // Before the first refresh, items is still null; returning 0 keeps the RecyclerView
            // empty instead of throwing.
            if (items == null) {
                return 0;
            }
            return items.size();
        }
    }


    /**
     * Every view reference below stays null until initUi binds it.
     */
    public ColonTextView nameTitle;
    public TextView nameText;
    public ColonTextView netPointsTitle;
    public TextView netPoints;
    public TextView provinceName;
    public LinearLayout statusGroup;
    public ColonTextView typeTitle;
    public TextView typeText;
    public TextView distance;
    public ColonTextView populationTitle;
    public TextView populationValue;
    public View dummyText;
    public ColonTextView dateTitle;
    public TextView date;
    public ColonTextView levelTitle;
    public TextView levelValue;
    public ProgressBar npcProgressBar;
    public TextView npcProgressInfo;
    public TextView npcNextLevel;
    public ColonTextView fortressTitle;
    public TextView fortressValue;
    public View resGroup;
    public ImageView chest;
    public TextView wood;
    public TextView stone;
    public TextView iron;
    public TextView gold;
    public TextView populationBarbarians;
    public View defenceTitle;
    public RecyclerView defenceRecycler;
    public DefenceFacilityAdapter defenceAdapter;
    public View garrisonTitle;
    public RecyclerView garrisonRecycler;
    public UnitAdapter garrisonAdapter;
    public View fieldArmyTitle;
    public RecyclerView fieldArmyRecycler;
    public UnitAdapter fieldArmyAdapter;
    public TextView bonusEspionageTitle;
    public BonusEspionageSection moraleSection;
    public BonusEspionageSection militaryItemsSection;
    public BonusEspionageSection allianceSection;
    public BonusEspionageSection militaryResearchesSection;
    public ConstraintLayout formationLayout;
    public TextView formationValue;
    public Button missionsButton;
    public TextView emptyPacksSection;
    public View resDivider;

    public View simulatorGroup;
    public IOButton simAttackerButton;
    public IOButton simDefenderButton;

    /**
     * These three buttons come from the inflated footer layout, not from the main report layout.
     */
    public IOButton attackButton, spyButton, retreatButton;
    public SpyFooterLevelsView footerLevels;

    /**
     * Read once in initUi from the dp7 dimension and used as the left margin of each status icon.
     */
    public int statusIconMargin;
    /**
     * Set from the "in_espionage_history_log" parameter; when true, refreshContent hides the
     * retreat and spy buttons.
     */
    public boolean inEspionageHistoryLog;

    @Override
    public String getTitle() {
        return getStringRes(R.string.espionage_spy_report);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_spy_report;
    }

    /**
     * The report cannot be refreshed by the user; new data arrives only through reloads started in
     * onResult.
     */
    @Override
    public boolean isRefreshable() {
        return false;
    }

    @Override
    public boolean canGoBack() {
        return false;
    }

    /**
     * Lets the caller close this view at once by passing "skip_view". The key is removed first, so
     * applying the same bundle again does not dismiss a later instance.
     */
    @Override
    public void applyParams(Bundle params) {
        super.applyParams(params);
        if (params != null && params.containsKey("skip_view")) {
            params.remove("skip_view");
            dismissView();
        }
    }

    @Override
    public void initUi(View view) {
        // Registering here routes controller updates to this fragment before any content is shown.
        controller.updateListener = this;
        Bundle params = this.params;
        if (params != null) {
            // With no params, or without the key, the view acts as a live report and keeps its
            // retreat and spy buttons.
            inEspionageHistoryLog = params.getBoolean("in_espionage_history_log", false);
        }

        nameTitle = (ColonTextView) view.findViewById(R.id.name_title);
        nameText = (TextView) view.findViewById(R.id.name);

        netPointsTitle = (ColonTextView) view.findViewById(R.id.net_points_title);
        netPoints = (TextView) view.findViewById(R.id.net_points);

        provinceName = (TextView) view.findViewById(R.id.province_name);
        statusGroup = (LinearLayout) view.findViewById(R.id.status_group);

        typeTitle = (ColonTextView) view.findViewById(R.id.type_title);
        typeText = (TextView) view.findViewById(R.id.type);

        ColonTextView distance_title = (ColonTextView) view.findViewById(R.id.distance_title);
        distance = (TextView) view.findViewById(R.id.distance);

        populationTitle = (ColonTextView) view.findViewById(R.id.population_title);
        populationValue = (TextView) view.findViewById(R.id.population);

        dummyText = view.findViewById(R.id.dummy_text);

        dateTitle = (ColonTextView) view.findViewById(R.id.date_title);
        date = (TextView) view.findViewById(R.id.date);

        levelTitle = (ColonTextView) view.findViewById(R.id.level_title);
        levelValue = (TextView) view.findViewById(R.id.level);

        npcProgressBar = (ProgressBar) view.findViewById(R.id.npc_progress_bar);
        npcNextLevel = (TextView) view.findViewById(R.id.npc_next_level);
        npcProgressInfo = (TextView) view.findViewById(R.id.npc_progress_info);

        fortressTitle = (ColonTextView) view.findViewById(R.id.fortress_title);
        fortressValue = (TextView) view.findViewById(R.id.fortress);

        resGroup = view.findViewById(R.id.res_group);
        chest = (ImageView) view.findViewById(R.id.chest);
        wood = (TextView) view.findViewById(R.id.wood);
        stone = (TextView) view.findViewById(R.id.stone);
        iron = (TextView) view.findViewById(R.id.iron);
        gold = (TextView) view.findViewById(R.id.gold);
        populationBarbarians = (TextView) view.findViewById(R.id.population_barbarians);
        resDivider = view.findViewById(R.id.res_div);

        defenceTitle = view.findViewById(R.id.defence_title);
        defenceRecycler = (RecyclerView) view.findViewById(R.id.defence_recycler);
        // Each of the three unit and facility grids uses four columns through the RTL-aware grid
        // manager, so cells fill from the right in right-to-left locales.
        defenceRecycler.setNestedScrollingEnabled(true);
        defenceRecycler.setLayoutManager(new RTLGridLayoutManager(getContext(), 4, GridLayoutManager.VERTICAL, false));
        defenceAdapter = new DefenceFacilityAdapter();
        defenceRecycler.setAdapter(defenceAdapter);

        garrisonTitle = view.findViewById(R.id.garison_title);
        garrisonRecycler = (RecyclerView) view.findViewById(R.id.garison_recycler);
        garrisonRecycler.setNestedScrollingEnabled(true);
        garrisonRecycler.setLayoutManager(new RTLGridLayoutManager(getContext(), 4, GridLayoutManager.VERTICAL, false));
        // The adapter receives this fragment. The unit_image case in onClick expects the clicked
        // view's tag to hold a UnitInfo.
        garrisonAdapter = new UnitAdapter(this);
        garrisonRecycler.setAdapter(garrisonAdapter);

        fieldArmyTitle = view.findViewById(R.id.field_army_title);
        fieldArmyRecycler = (RecyclerView) view.findViewById(R.id.field_army_recycler);
        fieldArmyRecycler.setNestedScrollingEnabled(true);
        fieldArmyRecycler.setLayoutManager(new RTLGridLayoutManager(getContext(), 4, GridLayoutManager.VERTICAL, false));
        fieldArmyAdapter = new UnitAdapter(this);
        fieldArmyRecycler.setAdapter(fieldArmyAdapter);


        bonusEspionageTitle = (TextView) view.findViewById(R.id.bonus_espionage_title);
        bonusEspionageTitle.setText(getStringRes(R.string.bonus_espionage_pack));

        moraleSection = (BonusEspionageSection) view.findViewById(R.id.morale_spec_resources_wonders_section);
        // Each of the four bonus sections gets its own adapter instance, because they show
        // separate lists at the same time.
        moraleSection.setAdapter(new BonusEspionageAdapter(this));
        moraleSection.setTitle(getStringRes(R.string.morale_special_resources_and_wonders_title));

        militaryItemsSection = (BonusEspionageSection) view.findViewById(R.id.military_items_section);
        militaryItemsSection.setAdapter(new BonusEspionageAdapter(this));
        militaryItemsSection.setTitle(getStringRes(R.string.military_items_title));

        allianceSection = (BonusEspionageSection) view.findViewById(R.id.alliance_premium_sanctuary_section);
        allianceSection.setAdapter(new BonusEspionageAdapter(this));
        // The alliance section title depends on the global isAlliancePremium flag as read at init
        // time; refreshContent reads the same flag for its info message.
        String section_title = PelriRelV6App.isAlliancePremium ? getStringRes(R.string.alliance_premium_and_sanctuary_bonus_title) :
                getStringRes(R.string.alliance_subscription_and_alliance_development_title);
        allianceSection.setTitle(section_title);

        militaryResearchesSection = (BonusEspionageSection) view.findViewById(R.id.military_researches_premium_section);
        militaryResearchesSection.setAdapter(new BonusEspionageAdapter(this));
        militaryResearchesSection.setTitle(getStringRes(R.string.military_researches_and_premium_title));

        formationLayout = (ConstraintLayout) view.findViewById(R.id.spy_report_formation_layout);
        // The formation value is looked up inside the formation layout rather than in the whole
        // view, so the id only has to be unique within that layout.
        formationValue = (TextView) formationLayout.findViewById(R.id.bonus_formation_value);

        missionsButton = (Button) view.findViewById(R.id.missions_btn);
        missionsButton.setText(getStringRes(R.string.alliance_members_missions));
        missionsButton.setOnClickListener(this);

        emptyPacksSection = (TextView) view.findViewById(R.id.empty_packs_section);

        simulatorGroup = view.findViewById(R.id.simulator_group);
        simAttackerButton = (IOButton) view.findViewById(R.id.sim_attacker);
        simAttackerButton.setOnClickListener(this);
        simDefenderButton = (IOButton) view.findViewById(R.id.sim_defender);
        simDefenderButton.setOnClickListener(this);
        statusIconMargin = getResources().getDimensionPixelSize(R.dimen.dp7);

        // The footer is inflated with baseViewFooter as parent for layout parameters but not
        // attached. It is added explicitly below, after its buttons are wired. The top divider's
        // margins are zeroed first.
        View footerView = LayoutInflater.from(view.getContext()).inflate(R.layout.footer_spy_report, baseViewFooter, false);
        ViewUtils.setMarginsKeepDefaults(baseViewFooter.findViewById(R.id.footer_top_divider), 0, 0, 0, 0);
        footerLevels = (SpyFooterLevelsView) footerView.findViewById(R.id.spy_footer_levels);
        attackButton = (IOButton) footerView.findViewById(R.id.spy_report_attack_button);
        attackButton.setOnClickListener(this);
        spyButton = (IOButton) footerView.findViewById(R.id.spy_report_spy_button);
        spyButton.setOnClickListener(this);
        retreatButton = (IOButton) footerView.findViewById(R.id.spy_report_retreat_button);
        retreatButton.setOnClickListener(this);

        baseViewFooter.addView(footerView);
        // showFooter runs only after the footer view is in baseViewFooter, so it shows the filled
        // footer.
        showFooter();
    }

    @Override
    public void refreshContent() {
        // The type is computed once and reused by every branch below. A model with no holding
        // yields 2.
        int type = getReportType();

        // Player and alliance reports turn the name into a clickable link that routes back to
        // onClick with the name view's id. The boolean differs between the two: true for the
        // player name, false for the alliance name.
        if (type == 2) {
            nameTitle.setText(R.string.command_center_send_spies_name_lbl);
            nameText.setText(model.getUserName());
            ViewUtils.makeClickableLink(nameText.getContext(), nameText, this, true);
            netPoints.setText(NumberUtils.b(model.getUserPoints()));
        } else if (type == 1) {
            nameTitle.setText(R.string.command_center_counter_espionage_alliance);
            nameText.setText(model.getAllianceName());
            ViewUtils.makeClickableLink(nameText.getContext(), nameText, this, false);
            netPoints.setText(NumberUtils.b(model.getAlliancePoints()));
        } else {
            nameTitle.setVisibility(View.GONE);
            nameText.setVisibility(View.GONE);
            netPointsTitle.setVisibility(View.GONE);
            netPoints.setVisibility(View.GONE);
        }

        ZennoVoEntity.HoldingReportItem holding = model.getHolding();
        // Old icons are removed first, so repeated refreshes do not stack duplicate status icons.
        statusGroup.removeAllViews();
        if (holding != null) {
            // Holdings whose type is 8 get no status icons at all. For other types, each true flag
            // adds one icon in the order capital, terrain, pillaged, boxed, destroyed.
            if (holding.getHoldingType() != 8) {
                if (holding.isCapital()) {
                    addStatusIcon(R.drawable.img_province_capital);
                }

                int provinceType = holding.getTerrainType();
                // A negative terrain type means there is no terrain icon to show.
                if (provinceType >= 0) {
                    addStatusIcon(IconMapper.getProvinceTypeIcon(provinceType));
                }

                if (holding.isPillaged()) {
                    addStatusIcon(R.drawable.img_province_pillaged);
                }

                if (holding.isBoxed()) {
                    addStatusIcon(R.drawable.img_province_boxed);
                }

                if (holding.isCastleDestroyed()) {
                    addStatusIcon(R.drawable.img_province_destroyed);
                }
            }
        }

        // When type is 2 only because the holding is null, this test fails and control drops
        // through to the final else, which blanks the location fields.
        if (type == 2 && holding != null) {
            provinceName.setText(holding.getName());
            distance.setText(NumberUtils.b(holding.getDistance()));

            // INVISIBLE rather than GONE keeps the population row's space, so the rows below do
            // not shift for zero-population holdings.
            if (holding.getPopulation() > 0) {
                populationValue.setText(NumberUtils.b(holding.getPopulation()));
                populationTitle.setVisibility(View.VISIBLE);
                populationValue.setVisibility(View.VISIBLE);
            } else {
                populationTitle.setVisibility(View.INVISIBLE);
                populationValue.setVisibility(View.INVISIBLE);
            }

            date.setText(model.getReportDate());
            typeTitle.setVisibility(View.GONE);
            typeText.setVisibility(View.GONE);

            // showFortress also makes the fortress title and value visible, so layout defaults can
            // hide them for types that never call it.
            showFortress(holding.getFortessLevel());
        } else if (type == 1) {
            provinceName.setText(holding.getName());
            distance.setText(NumberUtils.b(holding.getDistance()));
            populationTitle.setVisibility(View.GONE);
            populationValue.setVisibility(View.GONE);
            date.setText(model.getReportDate());
            // Only the type 1 branch hides the dummy text.
            dummyText.setVisibility(View.GONE);
            typeTitle.setVisibility(View.GONE);
            typeText.setVisibility(View.GONE);
            showFortress(holding.getFortessLevel());
        } else if (type == 4) {
            provinceName.setText(holding.getName());
            distance.setText(NumberUtils.b(holding.getDistance()));

            populationTitle.setVisibility(View.GONE);
            populationValue.setVisibility(View.GONE);

            date.setText(model.getReportDate());
            // The nomad camp type is shown by name, tinted with its own color; both come from the
            // barbarian type.
            int color = ViewUtils.getNomadCampColor(model.getBarbarianType(), getContext());
            String typeName = ViewUtils.getNomadCampName(model.getBarbarianType(), getContext());
            typeText.setTextColor(color);
            typeText.setText(typeName);
            // Level is shown only for types 4 and 3, through showLevel, which also makes the level
            // row visible.
            showLevel(model.getLevel());
        } else if (type == 3) {
            provinceName.setText(holding.getName());
            distance.setText(NumberUtils.b(holding.getDistance()));
            populationValue.setText(NumberUtils.b(holding.getPopulation()));
            date.setText(model.getReportDate());
            typeTitle.setVisibility(View.GONE);
            typeText.setVisibility(View.GONE);

            showLevel(model.getLevel());
            showFortress(holding.getFortessLevel());
            ZennoVoEntity.NpcGrowthData npcGrowthData = model.getNpcGrowthData();
            // Growth data is shown only when present and its baseGrowth is nonzero; otherwise this
            // method leaves the three NPC growth views untouched.
            boolean showGrowthData = npcGrowthData != null && npcGrowthData.baseGrowth != 0;
            if (showGrowthData) {
                npcProgressBar.setVisibility(View.VISIBLE);
                npcNextLevel.setVisibility(View.VISIBLE);
                npcProgressInfo.setVisibility(View.VISIBLE);
                // The bar's maximum comes from growthRate and its progress from growthCap. The
                // text prints growthCap first, then growthRate. For example, growthCap 3 and
                // growthRate 10 fill the bar 3 of 10 and give "3/10" next to the label.
                npcProgressBar.setMax(npcGrowthData.growthRate);
                npcProgressBar.setProgress(npcGrowthData.growthCap);
                int max = npcGrowthData.growthCap;
                int progress = npcGrowthData.growthRate;
                boolean isRTL = LocaleHelper.isRtl;
                String npc_refresh = getString(R.string.npc_attacks_info);
                if (isRTL) {
                    // The Unicode controls force left-to-right order for the whole string and
                    // isolate the label as right-to-left text. This keeps the number pair reading
                    // as "3/10" instead of being reordered by the bidi algorithm.
                    String text = LocaleHelper.format("\u202D\u2067%s\u2069 %d/%d", npc_refresh, max, progress);
                    npcProgressInfo.setText(text);
                } else {
                    String text = LocaleHelper.format("%d/%d %s", max, progress, npc_refresh);
                    npcProgressInfo.setText(text);
                }
                // The next-level view shows baseGrowth, which is nonzero here because of the check
                // above.
                npcNextLevel.setText(LocaleHelper.format("%d", npcGrowthData.baseGrowth));
            }
        } else {
            // Any other type, or type 2 without a holding, gets blank location text and no
            // population or type rows.
            provinceName.setText("");
            distance.setText("");
            populationTitle.setVisibility(View.GONE);
            populationValue.setVisibility(View.GONE);
            date.setText("");
            typeTitle.setVisibility(View.GONE);
            typeText.setVisibility(View.GONE);
        }

        // A null or empty date hides both the date and its title but keeps their space, because
        // INVISIBLE is used.
        if (model.getReportDate() == null || model.getReportDate().equals("")) {
            date.setVisibility(View.INVISIBLE);
            dateTitle.setVisibility(View.INVISIBLE);
        } else {
            date.setVisibility(View.VISIBLE);
            dateTitle.setVisibility(View.VISIBLE);
        }

        // Resources exist only on a holding, so a null holding hides the whole resource group.
        ZennoVoEntity.Resources closedChest = holding != null ? holding.getResources() : null;
        if (closedChest != null) {
            resGroup.setVisibility(View.VISIBLE);

            // The chest image appears only on nomad camp reports; its icon is picked from the
            // holding's chest category id through IconMapper.
            if (type == 4) {
                int rarity = model.getHolding().getChestCategoryId();
                chest.setImageResource(IconMapper.getRarityCloseIcon(rarity));
                chest.setVisibility(View.VISIBLE);
            } else {
                chest.setVisibility(View.GONE);
            }

            wood.setText(NumberUtils.d(closedChest.getWood()));
            stone.setText(NumberUtils.d(closedChest.getStone()));
            iron.setText(NumberUtils.d(closedChest.getIron()));
            gold.setText(NumberUtils.d(closedChest.getGold()));
            // The population line appears only for a positive count. It is formatted as "label:
            // value", for example "Population: 1,200" with whatever separators NumberUtils.b uses.
            int population = closedChest.getPopulation();
            if (population > 0) {
                String populationText = LocaleHelper.format("%s: %s", getString(R.string.population), NumberUtils.b(population));
                resDivider.setVisibility(View.VISIBLE);
                populationBarbarians.setVisibility(View.VISIBLE);
                populationBarbarians.setText(populationText);
            } else {
                resDivider.setVisibility(View.GONE);
                // The barbarian population text is hidden here, and the positive branch above makes
                // it visible again.
                populationBarbarians.setVisibility(View.GONE);
            }

        } else {
            resGroup.setVisibility(View.GONE);
        }

        // facilities stays null when the holding has no defensive facilities, and the defence rows
        // are then hidden below.
        ArrayList<DefenceFacility> facilities = null;
        ZennoVoEntity.DefensiveFacilities deffacilities = holding != null ? holding.getDefensiveFacilities() : null;
        if (deffacilities != null) {
            int moat = deffacilities.getMoatLevel();
            int towers = deffacilities.getTowersLevel();
            int curtainWalls = deffacilities.getCurtainWallLevel();
            int rampart = deffacilities.getRampartLevel();
            int militaryCamp = deffacilities.getMilitaryCampLevel();
            int fieldFortifications = deffacilities.getFieldFortificationLevel();

            // Cells are added in a fixed order: curtain wall, moat, towers, rampart, military
            // camp, field fortifications. Level 0 is skipped. For example, moat 2, towers 0 and
            // rampart 1 give two cells: moat at 2, then rampart at 1.
            facilities = new ArrayList<>();
            if (curtainWalls > 0) {
                // The second argument is the typeId that BitmapUtils.getDevelopmentImage uses to
                // pick the cell's icon.
                facilities.add(new DefenceFacility(curtainWalls, 30, R.string.command_center_deployment_curtain_wall));
            }

            if (moat > 0) {
                facilities.add(new DefenceFacility(moat, 29, R.string.command_center_deployment_moat));
            }

            if (towers > 0) {
                facilities.add(new DefenceFacility(towers, 28, R.string.command_center_deployment_towers));
            }

            if (rampart > 0) {
                facilities.add(new DefenceFacility(rampart, 33, R.string.rampart));
            }

            if (militaryCamp > 0) {
                facilities.add(new DefenceFacility(militaryCamp, 34, R.string.military_camp));
            }

            if (fieldFortifications > 0) {
                facilities.add(new DefenceFacility(fieldFortifications, 81, R.string.field_fortifications));
            }
        }


        // A non-null list with no entries, where every level is 0, hides the defence rows just
        // like a null list.
        if (facilities != null && facilities.size() > 0) {
            defenceTitle.setVisibility(View.VISIBLE);
            defenceRecycler.setVisibility(View.VISIBLE);
            defenceAdapter.items = facilities;
            defenceAdapter.notifyDataSetChanged();
        } else {
            defenceTitle.setVisibility(View.GONE);
            defenceRecycler.setVisibility(View.GONE);
        }

        // The army arrays are assigned straight to each UnitAdapter's units field; null or
        // zero-length arrays hide the matching title and grid.
        ZennoVoEntity.ArmyItem[] garrison = holding != null ? holding.getGarrison() : null;
        if (garrison != null && garrison.length > 0) {
            garrisonTitle.setVisibility(View.VISIBLE);
            garrisonRecycler.setVisibility(View.VISIBLE);
            garrisonAdapter.units = garrison;
            garrisonAdapter.notifyDataSetChanged();
        } else {
            garrisonTitle.setVisibility(View.GONE);
            garrisonRecycler.setVisibility(View.GONE);
        }

        ZennoVoEntity.ArmyItem[] fieldArmy = holding != null ? holding.getFieldArmy() : null;
        if (fieldArmy != null && fieldArmy.length > 0) {
            fieldArmyTitle.setVisibility(View.VISIBLE);
            fieldArmyRecycler.setVisibility(View.VISIBLE);
            fieldArmyAdapter.units = fieldArmy;
            fieldArmyAdapter.notifyDataSetChanged();
        } else {
            fieldArmyTitle.setVisibility(View.GONE);
            fieldArmyRecycler.setVisibility(View.GONE);
        }

        // The section is looked up from the fragment's root view, so this method needs getView to
        // be non-null, as it is after the view is created.
        ViewGroup section = (ConstraintLayout) getView().findViewById(R.id.bonus_espionage_pack_section);
        BonusEspionagePack[] moraleSpecialBonusesAndWonders = model.getMoraleSpecResWonders();
        ImperialItem[] itemBonuses = model.getMilitaryItems();
        TextView forMember = emptyPacksSection;

        // All four arrays are copied into ArrayList<IBonusEspionage> below, so BonusEspionagePack
        // and ImperialItem must implement IBonusEspionage for this to compile.
        IBonusEspionage[] allianceBonuses = model.getAlliancePremiumSanctuaryBonus();
        BonusEspionagePack[] militaryResearchesAndPremiumBonuses = model.getMilitaryResearchAndPremium();

        // Only null counts as missing: a non-null, zero-length array still sets hasContent and
        // makes its section visible with an empty list.
        boolean hasContent = moraleSpecialBonusesAndWonders != null || itemBonuses != null
                || allianceBonuses != null || militaryResearchesAndPremiumBonuses != null;
        // Bonus packs, the missions button and the formation row all sit inside this section and
        // appear only when the model reports alliance premium.
        if (model.hasAlliancePremium()) {
            section.setVisibility(View.VISIBLE);
            if (hasContent) {
                forMember.setVisibility(View.GONE);
                // Each of the four sections is shown with its own list when its array is non-null
                // and hidden otherwise, independently of the others.
                if (moraleSpecialBonusesAndWonders != null) {
                    moraleSection.setVisibility(View.VISIBLE);
                    ArrayList<IBonusEspionage> data = new ArrayList<>();
                    Collections.addAll(data, moraleSpecialBonusesAndWonders);
                    moraleSection.setItems(data);
                } else {
                    moraleSection.setVisibility(View.GONE);
                }

                if (itemBonuses != null) {
                    militaryItemsSection.setVisibility(View.VISIBLE);
                    ArrayList<IBonusEspionage> data = new ArrayList<>();
                    Collections.addAll(data, itemBonuses);
                    militaryItemsSection.setItems(data);
                } else {
                    militaryItemsSection.setVisibility(View.GONE);
                }

                if (allianceBonuses != null) {
                    allianceSection.setVisibility(View.VISIBLE);
                    ArrayList<IBonusEspionage> data = new ArrayList<>();
                    Collections.addAll(data, allianceBonuses);
                    allianceSection.setItems(data);
                } else {
                    allianceSection.setVisibility(View.GONE);
                }

                if (militaryResearchesAndPremiumBonuses != null) {
                    militaryResearchesSection.setVisibility(View.VISIBLE);
                    ArrayList<IBonusEspionage> data = new ArrayList<>();
                    Collections.addAll(data, militaryResearchesAndPremiumBonuses);
                    militaryResearchesSection.setItems(data);
                } else {
                    militaryResearchesSection.setVisibility(View.GONE);
                }
            } else {
                // With no bonus data at all, the sections keep their previous visibility and the
                // info text explains that the packs need the alliance membership feature.
                forMember.setVisibility(View.VISIBLE);

                String alliancePremium = PelriRelV6App.isAlliancePremium
                        ? getStringRes(R.string.title_alliance_premium) : getStringRes(R.string.alliance_subscription);
                // The alliance feature label chosen above fills the placeholder in the info
                // message.
                String message = String.format(getStringRes(R.string.bonus_espionage_info_msg), alliancePremium);
                forMember.setText(message);
            }

            if (model.getCanShowMissions()) {
                missionsButton.setVisibility(View.VISIBLE);
            } else {
                missionsButton.setVisibility(View.GONE);
            }

            if (model.getFormation() != null) {
                formationLayout.setVisibility(View.VISIBLE);
                formationValue.setText(model.getFormation().label);
            } else {
                formationLayout.setVisibility(View.GONE);
            }
        } else {
            section.setVisibility(View.GONE);
        }

        // The simulator buttons are shown only when canSimulate holds; onClick checks canSimulate
        // again before starting the simulator.
        if (canSimulate()) {
            simulatorGroup.setVisibility(View.VISIBLE);
        } else {
            simulatorGroup.setVisibility(View.GONE);
        }

        // In the history log, only the attack button stays in the footer; retreat and spy are
        // hidden.
        if (inEspionageHistoryLog) {
            retreatButton.setVisibility(View.GONE);
            spyButton.setVisibility(View.GONE);
        } else {
            retreatButton.setVisibility(View.VISIBLE);
            spyButton.setVisibility(View.VISIBLE);
        }

        // Own, emperor and alliance espionage levels are passed to the footer on every refresh.
        footerLevels.updateLevels(model.getEspionageLevelOwn(), model.getEspionageLevelEmperor(), model.getEspionageLevelAlliance());
    }

    /**
     * Makes the fortress row visible and shows the level through LocaleHelper, so digits follow
     * the app locale.
     */
    public final void showFortress(int level) {
        fortressTitle.setVisibility(View.VISIBLE);
        fortressValue.setVisibility(View.VISIBLE);
        fortressValue.setText(LocaleHelper.format("%d", level));
    }

    /**
     * Creates a new ImageView for each call and adds it at the end of statusGroup. The left margin
     * gives spacing between icons and stays on the left in right-to-left layouts too.
     */
    public final void addStatusIcon(@DrawableRes int icon) {
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ImageView iconView = new ImageView(getContext());
        iconView.setImageResource(icon);
        iconParams.setMargins(statusIconMargin, 0, 0, 0);
        statusGroup.addView(iconView, iconParams);
    }

    /**
     * Makes the level row visible and shows the number formatted by LocaleHelper.
     */
    public final void showLevel(int level) {
        levelTitle.setVisibility(View.VISIBLE);
        levelValue.setVisibility(View.VISIBLE);
        levelValue.setText(LocaleHelper.format("%d", level));
    }

    /**
     * Sets "arg_open_village_on_refresh" before calling super, creating params if needed, so the
     * base handling already sees the flag.
     */
    @Override
    public void onRewardDismissed() {
        if (params == null) {
            params = new Bundle();
        }
        params.putBoolean("arg_open_village_on_refresh", true);
        super.onRewardDismissed();
    }

    /**
     * With no model, nothing happens. Otherwise the root view and layout are disabled before
     * dispatch, so a second tap cannot start another request. Branches that start async work leave
     * them disabled for onResult to re-enable.
     */
    @Override
    public void onClick(View v) {
        if (model == null) {
            return;
        }
        disableRootView();
        disableLayout();
        switch (v.getId()) {
            case R.id.missions_btn: {
                // The report id is stored in params before the missions request; the missions
                // callback also receives the same id.
                params.putInt("zennoVoId", model.getZennoVoId());
                ZennoVoAsyncService as = AsyncServiceFactory.createAsyncService(ZennoVoAsyncService.class,
                        new MissionsTabCallback(controller, controller.callback, model.getZennoVoId()));
                as.openMissions(model.getZennoVoId());
            }
            break;
            case R.id.sim_attacker: {
                if (canSimulate()) {
                    controller.loadSimulator(model.getZennoVoId(), true);
                }
            }
            break;

            case R.id.sim_defender: {
                if (canSimulate()) {
                    controller.loadSimulator(model.getZennoVoId(), false);
                }
            }
            break;

            case R.id.name: {
                // For a player report, tapping the name opens that player's ranking entry by user
                // id. For every other type, it opens the alliance by alliance id; the result
                // arrives in onResult as a ranking entity.
                int t = getReportType();
                if (t == 2) {
                    RankingAsyncService as = AsyncServiceFactory.createAsyncService(RankingAsyncService.class,
                            new UserIdMissionCallback(controller, controller.callback, model.getUserId()));
                    as.openPlayer(model.getUserId());
                } else {
                    RankingAsyncService as = AsyncServiceFactory.createAsyncService(RankingAsyncService.class,
                            new AllianceIdMissionCallback(controller, controller.callback, model.getAllianceId()));
                    as.openAlliance(model.getAllianceId());
                }
            }
            break;
            // The attack bundle is built from the report type and the holding type. Type 4 sets
            // attack_type 2, type 3 sets attack_type 1 plus is_exclusive, and holding type 6 sets
            // attack_type 3. Because the holding-type check runs last, its value wins whenever
            // both apply.
            case R.id.spy_report_attack_button: {
                SimulatorLauncher controller = this.controller;
                Bundle bundle = new Bundle();
                int type = getReportType();
                // The holding id is passed to the attack screen as a locale-formatted string, not
                // an int.
                String targetId = LocaleHelper.format("%s", model.getHolding().getId());
                if (type == 4) {
                    bundle.putBoolean("turn_into_vassal_attack_annex", true);
                    bundle.putBoolean("attack_npc_from_espionage", true);
                    bundle.putInt("attack_type", 2);
                }
                if (type == 3) {
                    bundle.putBoolean("is_exclusive", model.isExclusive());
                    bundle.putBoolean("turn_into_vassal_attack_annex", true);
                    bundle.putBoolean("attack_npc_from_espionage", true);
                    bundle.putInt("attack_type", 1);
                }
                int holdingType = model.getHolding().getHoldingType();
                if (holdingType == 6) {
                    bundle.putInt("attack_holding_type", 6);
                    bundle.putBoolean("turn_into_vassal_attack_annex", true);
                    bundle.putInt("attack_type", 3);
                }
                // attack_holding_type is written for every holding type here, so the write inside
                // the type 6 block is replaced by the same value.
                bundle.putInt("attack_holding_type", holdingType);
                bundle.putBoolean("from_espionage", true);
                bundle.putString("attack_target_id", targetId);
                bundle.putBoolean("from_spy_report", true);
                bundle.putBoolean("attack_from_global_map", false);
                AsyncServiceFactory.createAsyncService(AttackAsyncService.class,
                        new AttackCallback(controller, controller.callback, bundle)).load();
            }
            break;
            case R.id.spy_report_retreat_button: {
                SimulatorLauncher controller = this.controller;
                // The retreat flag is written into the fragment's own params, and that bundle is
                // what MissionResultCallback receives.
                int missionId = model.getMissionId();
                Bundle params = this.params;
                params.putBoolean("retreat_pressed", true);
                ZennoVoAsyncService as = AsyncServiceFactory.createAsyncService(ZennoVoAsyncService.class,
                        new MissionResultCallback(controller, controller.callback, params));
                as.onRetreatPressed(missionId);
            }
            break;
            case R.id.spy_report_spy_button: {
                // The spy button reuses the current params for MissionTabCallback and sends the
                // mission id, not the report id.
                SimulatorLauncher controller = this.controller;
                int missionId = model.getMissionId();
                ZennoVoAsyncService as = AsyncServiceFactory.createAsyncService(ZennoVoAsyncService.class,
                        new MissionTabCallback(controller, controller.callback, this.params));
                as.onSpyButtonPressed(missionId);
            }
            break;
            // Shows unit details without any request: the UnitInfo comes from the clicked view's
            // tag, and the unit background bitmap is passed as a Parcelable. The values fill the
            // named string keys of base_info_dialog shown through RequirementInfoDialog.
            case R.id.unit_image: {

                UnitInfo unitInfo = (UnitInfo) v.getTag();
                playSoundFx();

                Bundle _bundle = new Bundle();
                _bundle.putInt("layout_r_id",
                        R.layout.base_info_dialog);

                final String unitType = unitInfo.getType();
                Bitmap bitmap = BitmapUtils.getUnitBackground(getActivity(), unitType,
                        false);
                _bundle.putParcelable("item_icon_red_id",
                        bitmap);
                _bundle.putString("title_txt", unitInfo.getName());
                _bundle.putString("item_desc",
                        unitInfo.getDescription());
                _bundle.putString(
                        "item_unit_dialog_attack",
                        LocaleHelper.format("%s", unitInfo.getTier()));
                _bundle.putString(
                        "item_unit_dialog_hit_points",
                        LocaleHelper.format("%s", unitInfo.getPopulation()));
                _bundle.putString(
                        "item_unit_dialog_speed",
                        LocaleHelper.format("%s", unitInfo.getAttackFactor()));
                _bundle.putString(
                        "item_unit_dialog_carrying_capacity",
                        LocaleHelper.format("%s", unitInfo.getUpkeep()));
                _bundle.putString(
                        "item_unit_dialog_pillage_strength",
                        LocaleHelper.format("%s", unitInfo.getDefenseFactor()));
                _bundle.putString(
                        "item_unit_dialog_upkeep",
                        LocaleHelper.format("%s", unitInfo.getSpeedFactor()));

                AppUtils.createDialogFragmentWithListener(
                        RequirementInfoDialog.class, _bundle, null).show(getFragmentManager(), "dialog");
                // No async work was started for the unit dialog, so the view is re-enabled right
                // away.
                enableRootView();
                enableLayout();
            }
            break;
            default:
                enableRootView();
                disableLayout();
                break;
        }

    }

    // Report types: 1 rally point, 2 player holding, 3 NPC, 4 nomad camp
    public final int getReportType() {
        if (model == null || model.getHolding() == null) {
            return 2;
        } else {
            return (DialogUtils.toDialogType(model.getHolding().getHoldingType()));
        }
    }

    /**
     * All conditions must hold: a model that allows simulation, a positive report id, not in the
     * tutorial, and not type 1. For example, a model that allows simulation but has report id 0
     * returns false.
     */
    public final boolean canSimulate() {
        return model != null && model.getCanSimulate() && model.getZennoVoId() > 0 && !isInTutorial
                && getReportType() != 1;
    }

    /**
     * Runs when an async request started from this view finishes; the loading indicator is hidden
     * before any other step.
     */
    @Override
    public <E extends Serializable, C extends ViewController> void onResult(
            Object result, Bundle savedInstanceState) {
        hideLoading();
        if (result == null || model == null) {
            return;
        }

        // Any message on the entity is handled first. A blocking message only re-enables the view
        // and skips the type-based handling below.
        handleEntityMessage((BaseEntity) result);
        if (AbstractView.hasBlockingMessage((BaseEntity) result)) {
            if (model != null) {
                enableRootView();
                enableLayout();
            }
        } else {
            // Ranking results open the matching dialog, with the hosting activity cast to
            // ViewController.Callback as its callback, so that activity must implement it.
            if (result instanceof RankingAlliancesDialogEntity) {
                RankingHostView controller = AppUtils.createDialogController(AllianceRankingDialog.class);
                controller.callback = (ViewController.Callback) getActivity();
                AppUtils.createModelFragment(
                        AllianceRankingDialog.class,
                        (RankingAlliancesDialogEntity) result,
                        controller, savedInstanceState, null).show(getFragmentManager(), "playerDialog");
                enableRootView();
                enableLayout();
            } else if (result instanceof RankingPlayersDialogEntity) {
                RankingHost controller = AppUtils.createDialogController(RankingPlayerDialog.class);
                controller.callback = (ViewController.Callback) getActivity();
                BaseLoadingDialog df = AppUtils.createModelFragment(RankingPlayerDialog.class,
                        (RankingPlayersDialogEntity) result, controller, savedInstanceState, null);
                // The player dialog additionally gets a ProfileInviteListener bound to this
                // fragment.
                df.listener = new ProfileInviteListener(this);
                df.show(getFragmentManager(), "playerDialog");
                enableRootView();
                enableLayout();
            } else if (result instanceof MessageEntity) {
                // A plain MessageEntity result closes this report view.
                dismissView();
            } else if (result instanceof RequestSuccessfullResultEntity) {
                // After a successful request, the report is reloaded through the service call that
                // matches its type. The mission id is stored in params as "spy_mission_id" for
                // ReportGeneralCallback. A type outside 1 to 4 starts no reload.
                if (((RequestSuccessfullResultEntity) result).isSuccessfull()) {
                    SimulatorLauncher controller = this.controller;
                    int zennoVoId = model.getMissionId();
                    Bundle params = this.params;
                    int type = getReportType();
                    params.putInt("spy_mission_id", zennoVoId);
                    ZennoVoAsyncService service = AsyncServiceFactory.createAsyncService(ZennoVoAsyncService.class,
                            new ReportGeneralCallback(controller, controller.callback, params));
                    if (type == 1) {
                        service.spyRallyPoint(zennoVoId, false);
                    } else if (type == 2) {
                        service.loadZennoVo(zennoVoId, false);
                    } else if (type == 3) {
                        service.zennoVoNPC(zennoVoId, false);
                    } else if (type == 4) {
                        service.loadZennoVoNomadCamp(zennoVoId, false);
                    }
                } else {
                    // Failed requests and unrecognised result types just re-enable the view so the
                    // user can act again.
                    enableRootView();
                    enableLayout();
                }
            } else {
                enableRootView();
                enableLayout();
            }
        }
    }
}
