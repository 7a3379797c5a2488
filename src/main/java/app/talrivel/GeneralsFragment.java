/*
 * Shows the general of each side of a battle report in a tab: the name on a win or loss
 * background, a portrait, gained experience, and a grid of talents and skills. initUi must run
 * before refreshContent, because it looks up the two side groups and creates the shared
 * skillClickListener that each SkillsAdapter later receives. refreshContent reads getAttacker and
 * getDefender from the model and fills both groups through the same four setters. Tapping a skill
 * icon opens a SkillDialog, and for simulation battles a footer button either closes the view or
 * loads the simulator for the report id held in params.
 */
package app.talrivel;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import app.model.location.detail.LocationDetail;
import app.tabs.ArmyInfoCallback;
import app.tabs.CommandCenterTabs;
import app.ui.helpers.BitmapUtils;
import app.ui.helpers.LocaleHelper;
import tabs.BaseTabFragment;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.custom.view.ExpandableHeightGridView;
import org.pelrirel.android.v6.custom.view.MeldeNorView;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.custom.view.TwoColumnsLayout;
import org.pelrirel.android.v6.mvc.entity.rallenex.RalleNexGeneralsEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.commandcenter.simulator.SimulatorAsyncService;
import org.pelrirel.android.v6.util.NumberUtils;

public class GeneralsFragment extends BaseTabFragment<RalleNexGeneralsEntity, CommandCenterTabs>
        implements View.OnClickListener {

    /**
     * Root views for each side. Both are filled from the same layout ids, so each setter works on
     * whichever group it is handed.
     */
    public ViewGroup attackerGroup;
    public ViewGroup defenderGroup;
    public TextView attackerNoGeneral;
    public TextView defenderNoGeneral;
    /**
     * Shared by every SkillsAdapter built in setSkills. It stays null until initUi runs, and in
     * that case icon taps do nothing.
     */
    public OnSkillClickListener skillClickListener;

    @Override
    public int getLayoutId() {
        return R.layout.view_military_report_generals;
    }

    @Override
    public void initUi(View view) {
        // Footer buttons collected here. An empty list hides the footer instead of showing an
        // empty bar.
        ArrayList<View> buttons = new ArrayList<>();
        RalleNexResultFragment parent = (RalleNexResultFragment) getParentFragment();
        // The simulate button is offered only for simulation battles outside the tutorial. The
        // cast requires the parent to be a RalleNexResultFragment or null.
        if (parent != null && parent.simulationBattle && !isInTutorial) {
            IOButton simulate = new IOButton(getActivity());
            simulate.setText(R.string.simulate);
            // id of the simulate button, checked in onClick
            simulate.setId(3);
            simulate.setOnClickListener(this);
            buttons.add(simulate);
        }

        if (buttons.size() > 0) {
            TwoColumnsLayout footer = new TwoColumnsLayout(getActivity(), null);
            footer.setViews(buttons);
            setFooterView(footer);
            showFooter();
        } else {
            hideFooter();
        }

        attackerGroup = (ViewGroup) view.findViewById(R.id.attacker_general);
        defenderGroup = (ViewGroup) view.findViewById(R.id.defender_general);
        attackerNoGeneral = (TextView) attackerGroup.findViewById(R.id.no_general);
        defenderNoGeneral = (TextView) defenderGroup.findViewById(R.id.no_general);
        // Opens a SkillDialog for the tapped item. isTalent comes from the adapter's position
        // check, so talents and skills can be shown differently.
        skillClickListener = new OnSkillClickListener() {
            @Override
            public void onSkillClick(LocationDetail detail, boolean isTalent) {
                SkillDialog dialog = SkillDialog.newInstance(detail, isTalent);
                dialog.show(getCallbackFragmentManager(), "skillsDialog");
            }
        };
    }

    @Override
    public boolean canGoBack() {
        return false;
    }

    @Override
    public void refreshContent() {
        // These lines only make the placeholder text visible. Nothing in this method hides it
        // again, so it stays shown once set.
        if (model.getAttacker() == null) {
            attackerNoGeneral.setVisibility(View.VISIBLE);
        }
        if (model.getDefender() == null) {
            defenderNoGeneral.setVisibility(View.VISIBLE);
        }

        // Each setter handles a null GeneralData on its own, so both sides are always passed even
        // when one has no general.
        setGeneralName(attackerGroup, model.getAttacker(), true);
        setGeneralName(defenderGroup, model.getDefender(), false);
        setGreatPersonView(attackerGroup, model.getAttacker());
        setGreatPersonView(defenderGroup, model.getDefender());
        setExperience(attackerGroup, model.getAttacker());
        setExperience(defenderGroup, model.getDefender());
        setSkills(attackerGroup, model.getAttacker());
        setSkills(defenderGroup, model.getDefender());
    }

    /**
     * Shows the value of the first GainedXP entry, formatted as a number. With no entries the
     * group becomes INVISIBLE and keeps its space. With no general at all it becomes GONE and
     * collapses.
     */
    public final void setExperience(ViewGroup group, RalleNexGeneralsEntity.GeneralData generalData) {
        if (generalData != null) {
            TextView battleExperience = (TextView) group.findViewById(R.id.battle_experience);
            RalleNexGeneralsEntity.General.GainedXPItem[] battles =
                    generalData.getGeneral().getGainedXP();
            if (battles != null && battles.length > 0) {
                battleExperience.setText(
                        NumberUtils.formatObject(Integer.valueOf(battles[0].getValue())));
            } else {
                ViewGroup experienceGroup = (ViewGroup) group.findViewById(R.id.experience_group);
                experienceGroup.setVisibility(View.INVISIBLE);
            }
        } else {
            ViewGroup experienceGroup = (ViewGroup) group.findViewById(R.id.experience_group);
            experienceGroup.setVisibility(View.GONE);
        }
    }

    /**
     * A general counts as present only if it has an image. Otherwise an empty General is set and
     * the view is reset, which clears any portrait a recycled view may still show.
     */
    public final void setGreatPersonView(final ViewGroup group, RalleNexGeneralsEntity.GeneralData data) {
        final MeldeNorView generalView = (MeldeNorView) group.findViewById(R.id.military_report_general_view);
        if (data != null && data.getGeneral() != null && data.getGeneral().getImage() != null) {
            generalView.setIsGeneral(true);
            generalView.setPerson(data.getGeneral(), false);

        } else {
            generalView.setPerson(new RalleNexGeneralsEntity.General(), false);
            generalView.reset();
        }
        // The portrait is display-only here, so it is disabled in both branches.
        generalView.setEnabled(false);
    }

    /**
     * The background depends only on isAttackerWinner and the side flag. If the attacking side
     * lost, defenderGroup gets green and attackerGroup gets red.
     */
    public final void setGeneralName(ViewGroup group, RalleNexGeneralsEntity.GeneralData generalData,
            boolean isAttacker) {
        TextView generalName = (TextView) group.findViewById(R.id.name);
        // Green marks the winning side and red the losing one.
        if ((isAttacker && model.isAttackerWinner()) || (!isAttacker && !model.isAttackerWinner())) {
            generalName.setBackgroundResource(R.drawable.green);
        } else {
            generalName.setBackgroundResource(R.drawable.red);
        }
        if (generalData != null && generalData.getGeneral() != null && generalData.getGeneral().getName() != null) {
            generalName.setText(generalData.getGeneral().getName());
        } else {
            // Dash placeholder used when the data, the general or its name is missing.
            generalName.setText("-");
        }
    }

    /**
     * A null generalData leaves the grid without an adapter, so it shows nothing. A non-null one
     * is expected to carry a general.
     */
    public final void setSkills(ViewGroup group, RalleNexGeneralsEntity.GeneralData generalData) {
        if (generalData != null) {
            ExpandableHeightGridView skillsGrid = (ExpandableHeightGridView) group.findViewById(R.id.skills_grid);
            SkillsAdapter adapter = new SkillsAdapter(getActivity(), generalData.getGeneral().getTalents(),
                    generalData.getGeneral().getSkills(), skillClickListener);
            skillsGrid.setAdapter(adapter);
        }
    }

    /**
     * Merges talents and skills into one list for a grid. Each cell shows an icon, an optional
     * title, a talent mark and a level, and a tap on the icon reports to the listener.
     */
    public static class SkillsAdapter extends BaseAdapter {

        public LayoutInflater inflater;
        /**
         * Applied to each cell only when above zero. At the default of 0 the layout's own padding
         * stays.
         */
        public int padding;
        public OnSkillClickListener listener;
        // talents are placed first in items, followed by skills
        public int talentCount;
        public LocationDetail[] items;

        public SkillsAdapter(Context context,
                             RalleNexGeneralsEntity.General.TalentsItem[] talents,
                             RalleNexGeneralsEntity.General.SkillsItem[] skills,
                             OnSkillClickListener listener) {
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.listener = listener;
            int i = 0;

            // Worked example: 2 talents and 3 skills give size 5 and talentCount 2, so positions
            // 0–1 are talents and 2–4 are skills. If both arrays are null or empty, items stays
            // null and getCount returns 0.
            int size = 0;
            if (talents != null) {
                size += talents.length;
                talentCount = talents.length;
            }
            if (skills != null) {
                size += skills.length;
            }
            if (size != 0) {
                items = new LocationDetail[size];
            }
            if (talents != null) {
                for (RalleNexGeneralsEntity.General.TalentsItem item : talents) {
                    items[i] = item;
                    i++;
                }
            }
            if (skills != null) {
                for (RalleNexGeneralsEntity.General.SkillsItem item : skills) {
                    items[i] = item;
                    i++;
                }
            }
        }

        @Override
        public int getCount() {
            // A null items means no entries, because the constructor allocates the array only when
            // size is non-zero.
            return items == null ? 0 : items.length;
        }

        @Override
        public Object getItem(int position) {
            return items[position];
        }

        @Override
        public long getItemId(int position) {
            // Every item returns id 0, so the grid cannot tell cells apart by id.
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view = convertView;
            // A recycled view is reused as it is, so every branch below sets visibility both ways
            // to clear state left from an earlier position.
            if (view == null) {
                view = inflater.inflate(R.layout.military_report_skill_item, parent, false);
            }

            final LocationDetail item = items[position];
            if (padding > 0) {
                view.setPadding(padding, padding, padding, padding);
            }

            ImageView image = (ImageView) view.findViewById(R.id.talent_img);
            // The drawable is looked up by the item's id turned into a string.
            image.setImageDrawable(BitmapUtils.getSkillDrawable(
                    LocaleHelper.format("%s", item.getId()), true, parent.getContext()));

            TextView skillBonus = (TextView) view.findViewById(R.id.skill_bonus);
            // getTitle is expected to be non-null here, and an empty title hides the bonus label.
            if (!item.getTitle().isEmpty()) {
                skillBonus.setText(item.getTitle());
                skillBonus.setVisibility(View.VISIBLE);
            } else {
                skillBonus.setVisibility(View.GONE);
            }


            ImageView talentMark = (ImageView) view.findViewById(R.id.talent_mark);
            // Only talents were placed before talentCount, so the mark appears on talents alone.
            if (position < talentCount) {
                talentMark.setVisibility(View.VISIBLE);
            } else {
                talentMark.setVisibility(View.GONE);
            }

            TextView levelView = (TextView) view.findViewById(R.id.level);
            // A level of zero or less hides the label. Otherwise the number is shown as plain
            // text.
            if (item.getLevel() > 0) {
                levelView.setVisibility(View.VISIBLE);
                levelView.setText(item.getLevel() + "");
            } else {
                levelView.setVisibility(View.GONE);
            }

            // A new listener is set on each bind, replacing the one from the view's earlier
            // position, so position and item are the current ones.
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onSkillClick(item, position < talentCount);
                    }
                }
            });

            return view;
        }
    }

    @Override
    public void onRewardDismissed() {
        // Sets a flag that opens the village on the next refresh, then hands off to the base
        // class.
        if (params == null) {
            params = new Bundle();
        }
        params.putBoolean("arg_open_village_on_refresh", true);
        super.onRewardDismissed();
    }

    @Override
    public void onClick(View v) {
        playSoundFx();
        if (v.getId() == 3) {
            // If params already holds simulation_battle, this screen came from a simulation, so
            // the button just closes it. Otherwise the simulator is loaded for the report.
            if (params.containsKey("simulation_battle")) {
                dismissView();
            } else {
                int reportId = params.getInt("military_report_id");
                // ArmyInfoCallback wraps the controller and its callback, which receive the result
                // of loadSimulator.
                SimulatorAsyncService service = AsyncServiceFactory.createAsyncService(
                        SimulatorAsyncService.class,
                        new ArmyInfoCallback(controller, controller.callback)
                );
                service.loadSimulator(reportId);
            }
        }
    }

    /**
     * Called by SkillsAdapter when a skill or talent icon is tapped.
     */
    public interface OnSkillClickListener {
        void onSkillClick(LocationDetail detail, boolean isTalent);
    }
}
