/*
 * Shows two three-column grids of battle-simulator slots, one for the user's side and one for the
 * opponent's, each listing that side's commander first (when it has a general) and its skill
 * models after it. refreshContent rebuilds the commander models only on first open or when
 * talentsDirty is set, then rebuilds both grids. initUi must have found both RecyclerViews before
 * the first refresh, because the first rebuild sets each list's layout manager and adapter. After
 * that the adapters are kept and only get fresh item lists. A skill slot's level seek bar writes
 * the chosen level back into its skill model when the user lets go of it.
 */
package app.commandcenter.simulator2;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.custom.view.CircleImageContainer;
import org.pelrirel.android.v6.mvc.entity.commandcenter.attack.AttackGeneralEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.simulator.SimulatorEntity;
import org.pelrirel.android.v6.mvc.view.commandcenter.simulator.models.SkillsModel;

import app.ui.helpers.BitmapUtils;

public class SimulatorGeneralsGridFragment extends SimulatorTabFragment {

    /**
     * One side's grid. Items are ModelInterface values whose own getViewType picks the holder and
     * layout; a null list gives zero items.
     */
    protected static class SimulatorAdapter extends RecyclerView.Adapter {
        List<ModelInterface> items;
        private LayoutInflater inflater;
        private Context context;
        /**
         * SlotListener declares no members here; the rebuild methods set it to a SkillSlotListener
         * for their side.
         */
        SlotListener listener;
        /**
         * True for the user's grid and false for the opponent's, set again on every refresh.
         */
        boolean leftSide;

        interface SlotListener {
        }

        SimulatorAdapter(Context context, @Nullable List<ModelInterface> items) {
            this.context = context;
            this.items = items;
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getItemViewType(int position) {
            // Items of TYPE_SKILL must be SkillsModel and TYPE_COMMANDER items GeneralInfo,
            // because binding casts by this type.
            return items.get(position).getViewType();
        }

        @Override
        public int getItemCount() {
            return items == null ? 0 : items.size();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view;
            RecyclerView.ViewHolder newHandler;

            // Any type other than TYPE_COMMANDER gets the level slot layout, so an unknown type is
            // only rejected later, by the RuntimeException in onBindViewHolder.
            if (viewType == ModelInterface.TYPE_COMMANDER) {
                view = inflater.inflate(R.layout.simulator_talent_and_level_text_slot, parent, false);
                newHandler = new SkillHolder(view);
            } else {
                view = inflater.inflate(R.layout.simulator_talent_and_level_slot, parent, false);
                newHandler = new SkillWithLevelHolder(view);
            }
            return newHandler;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            int viewType = getItemViewType(position);

            switch (viewType) {
                case ModelInterface.TYPE_COMMANDER:
                    SkillHolder skillHolder = (SkillHolder) holder;

                    GeneralInfo generalInfo = (GeneralInfo) items.get(position);

                    // The level appears in the text only when positive. The user's commander is
                    // built with level 0, so it always takes the resolved string with the name
                    // alone; an opponent general of level 3 takes the with-level string with its
                    // name and 3.
                    int level = generalInfo.getLevel5();
                    String name;
                    Resources res = skillHolder.root.getContext().getResources();
                    if (level > 0) {
                        name = res.getString(R.string.q_gen_slot_desc_with_level, generalInfo.getName(), generalInfo.getLevel5());
                    } else {
                        name = res.getString(R.string.q_gen_slot_desc_with_level_rslvd, generalInfo.getName());
                    }

                    skillHolder.textView.setText(name);

                    // A commander slot has no level bar and no remove button; tapping its image
                    // goes to SlotAltClickListener with the bound position.
                    skillHolder.seekBar.setVisibility(View.GONE);
                    skillHolder.seekBarBottomImage.setVisibility(View.GONE);

                    Drawable commander = BitmapUtils.getCommanderDrawable(holder.itemView.getContext());
                    skillHolder.root.getRepresentedItem().setImageDrawable(commander);
                    skillHolder.root.getRepresentedItem().setOnClickListener(new SlotAltClickListener(this, position));
                    skillHolder.removeButton.setVisibility(View.GONE);
                    break;
                case ModelInterface.TYPE_SKILL:
                    SkillWithLevelHolder skillWithLevelHolder = (SkillWithLevelHolder) holder;

                    final SkillsModel item = ((SkillsModel)items.get(position));
                    SimulatorEntity.GeneralSkill skill = item.getSkill();

                    skillWithLevelHolder.textView.setText(skill.getName());
                    // These three ids have no selectable level: their bar and its base image are
                    // hidden, nothing is hooked to the bar, and the drawable is requested with the
                    // levels flag false.
                    boolean hideLevels = item.getId().equals("emperor") || item.getId().equals("heir") || item.getId().equals("disgraceful");

                    final SeekBar seekBar = skillWithLevelHolder.seekBar;
                    View seekBarBottomImage = skillWithLevelHolder.seekBarBottomImage;

                    final String id = item.getId();
                    seekBarBottomImage.setVisibility(hideLevels ? View.GONE : View.VISIBLE);
                    seekBar.setVisibility(hideLevels ? View.GONE : View.VISIBLE);
                    // Progress is 1-based, the selected index plus one. The model is kept as the
                    // bar's tag so the release handler reads the item now bound to this recycled
                    // holder rather than one captured earlier.
                    seekBar.setProgress(1 + item.getSelectedLevelIndex(skill));
                    seekBar.setTag(R.id.seekbar, item);
                    if (hideLevels) {
                        // do nothing
                    } else { // skills only
                        // For skills with levels the progress is set again from the position of
                        // the selected level in the skill's level list.
                        int index = skill.indexOfLevel(item.getSelectedLevel());
                        seekBar.setProgress(index + 1);

                        final String skillId = id;
                        // The hint shows the same 1-based number, red for the slow_down skill and
                        // green for all others.
                        skillWithLevelHolder.hint.setText("" + (1 + index));
                        skillWithLevelHolder.hint.setTextColor("slow_down".equals(skillId) ? 0xffff0000 : 0xff00ff00);
                        skillWithLevelHolder.hint.setTag((int) 8);
                        final SkillWithLevelHolder holder2 = skillWithLevelHolder;
                        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                            @Override
                            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                                holder2.hint.setText("" + i);
                                // Scales the progress onto 1..9 across the bar's range: with min
                                // 0, max 4 and progress 2 the index is 1 + round(2 * 8 / 4) = 5,
                                // which is stored as the hint's tag.
                                int index = 1 + Math.round(i * 8f / (seekBar.getMax() - seekBar.getMin()));
                                holder2.hint.setTag(index);
                                holder2.hint.setTextColor(0xff00ff00 + (index - 1) * 0x000101);
                            }

                            @Override
                            public void onStartTrackingTouch(SeekBar seekBar) {

                            }

                            @Override
                            public void onStopTrackingTouch(SeekBar seekBar) {
                                // Progress p selects levels[p - 1] of the tagged skill, so the bar
                                // must never be released at 0: progress 2 picks levels[1].
                                int progress = seekBar.getProgress();
                                SkillsModel tag1 = (SkillsModel) seekBar.getTag(R.id.seekbar);
                                if (seekBarBottomImage != null) {
                                    tag1.setSelectedLevel(tag1.getSkill().getLevels()[progress - 1]);
                                }
                            }
                        });
                    }

                    // The image opens the skill editor and the remove button removes the slot,
                    // both told the adapter position this holder was bound at.
                    skillWithLevelHolder.root.getRepresentedItem().setImageDrawable(BitmapUtils.getSkillDrawable(item.getId(), !hideLevels, context));
                    skillWithLevelHolder.root.getRepresentedItem().setOnClickListener(new SkillEditClickListener(SimulatorAdapter.this, position));
                    skillWithLevelHolder.removeButton.setOnClickListener(new SkillRemoveClickListener(this, position));
                    break;
                default:
                    throw new RuntimeException("Unknown view holder: " + viewType);
            }
        }


        /**
         * Holder for the commander text slot. Its remove control is a FrameLayout container, and
         * title is never looked up.
         */
        static class SkillHolder extends RecyclerView.ViewHolder {
            CircleImageContainer root;
            TextView textView;

            FrameLayout removeButton;
            TextView title;

            TextView hint;
            SeekBar seekBar;
            View seekBarBottomImage;

            SkillHolder(View itemView) {
                super(itemView);
                root = itemView.findViewById(R.id.talent_slot);

                removeButton = itemView.findViewById(R.id.minus_modifier_and_title_container);
                this.textView = itemView.findViewById(R.id.talent_text);

                hint = itemView.findViewById(R.id.level_hint);
                seekBar = itemView.findViewById(R.id.level_seekbar);
                seekBarBottomImage = itemView.findViewById(R.id.level_seekbar_bottom_image);
            }
        }

        /**
         * Holder for a skill slot with a level bar; here the remove control is an ImageButton.
         */
        static class SkillWithLevelHolder extends RecyclerView.ViewHolder {
            CircleImageContainer root;

            ImageButton removeButton;
            TextView title;

            TextView hint;
            SeekBar seekBar;
            View seekBarBottomImage;
            private TextView textView;

            public SkillWithLevelHolder(View v) {
                super(v);
                root = v.findViewById(R.id.talent_slot);

                removeButton = v.findViewById(R.id.minus_modifier_and_title);
                textView = v.findViewById(R.id.talent_text);

                hint = v.findViewById(R.id.level_hint);
                seekBar = v.findViewById(R.id.level_seekbar);
                seekBarBottomImage = v.findViewById(R.id.level_seekbar_bottom_image);
            }
        }
    }

    // item of the skills grid: a skill or the commander
    interface ModelInterface {
        /**
         * View types returned by getViewType and switched on by the adapter.
         */
        int TYPE_SKILL = 0;
        int TYPE_COMMANDER = 1;

        int getViewType();
    }

    private SimulatorAdapter mySkillsAdapter;
    private SimulatorAdapter opponentSkillsAdapter;

    /**
     * Plain data copied from an AttackGeneralEntity.GeneralsItem by the two builders below.
     */
    public static class General {
        private java.lang.String name;
        private int id;
        private int level;
        private int attack;
        private int defence;

        public java.lang.String getName() {
            return name;
        }

        public void setName(java.lang.String name) {
            this.name = name;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public int getAttack() {
            return attack;
        }

        public void setAttack(int attack) {
            this.attack = attack;
        }

        public int getDefence() {
            return defence;
        }

        public void setDefence(int defence) {
            this.defence = defence;
        }
    }



    // commander model
    private static class GeneralInfo extends General implements ModelInterface {

        /**
         * Returns the same value as getLevel; the commander text reads the level through it.
         */
        public int getLevel5() {
            return getLevel();
        }

        @Override
        public int getViewType() {
            return ModelInterface.TYPE_COMMANDER;
        }
    }

    /**
     * Chooses the layout kept in layoutResId for this fragment.
     */
    public SimulatorGeneralsGridFragment() {
        layoutResId = R.layout.fragment_generals_governors2;
    }

    @Override
    public void refreshContent() {
        super.refreshContent();

        // Commander models are recreated only on first open or when talentsDirty is set. The
        // results land in the generalInfo and opponentGeneralInfo fields.
        if (firstOpen || talentsDirty) {
            // create general model
            getGeneralInfo(isOwnerAttacker, isSwapped);
            getOpponentGeneralInfo(isOwnerAttacker, isSwapped);
        }

        // The opponent grid is rebuilt before the user's. leftSide is set only after both rebuilds
        // because on the first refresh those calls create the adapters.
        rebuildOpponentSkills();
        rebuildMySkills();
        mySkillsAdapter.leftSide = true;
        opponentSkillsAdapter.leftSide = false;

        // Clearing both flags makes later refreshes reuse the commander models and only rebuild
        // the item lists.
        firstOpen = false;
        talentsDirty = false;
    }

    /**
     * Only hands on to the base class.
     */
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initUi(View v) {
        super.initUi(v);

        // Both lists must be found here, since the first rebuild calls setLayoutManager on them.
        mySkillsList = v.findViewById(R.id.my_general_grid_view);
        opponentSkillsList = v.findViewById(R.id.op_general_grid_view);
    }

    private RecyclerView mySkillsList;

    private RecyclerView opponentSkillsList;
    private GeneralInfo generalInfo;
    private GeneralInfo opponentGeneralInfo;

    /**
     * The first call creates a three-column grid and an adapter listening for the left side; later
     * calls swap in a new list and redraw every slot.
     */
    protected void rebuildMySkills() {
        if (mySkillsAdapter == null) {
            mySkillsList.setLayoutManager(new GridLayoutManager(mySkillsList.getContext(), 3));
            mySkillsAdapter = new SimulatorAdapter(getContext(), withCommander(generalInfo, getSkills(isOwnerAttacker, isSwapped)));
            mySkillsAdapter.listener = new SkillSlotListener(this, true);
            mySkillsList.setAdapter(mySkillsAdapter);
        } else {
            mySkillsAdapter.items = withCommander(generalInfo, getSkills(isOwnerAttacker, isSwapped));
            mySkillsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Same as rebuildMySkills for the opponent's side, whose SkillSlotListener is created with
     * false.
     */
    protected void rebuildOpponentSkills() {
        if (opponentSkillsAdapter == null) {
            opponentSkillsList.setLayoutManager(new GridLayoutManager(opponentSkillsList.getContext(), 3));
            opponentSkillsAdapter = new SimulatorAdapter(getContext(), withCommander(opponentGeneralInfo, getOpponentSkills(isOwnerAttacker, isSwapped)));
            opponentSkillsAdapter.listener = new SkillSlotListener(this, false);
            opponentSkillsList.setAdapter(opponentSkillsAdapter);
        } else {
            opponentSkillsAdapter.items = withCommander(opponentGeneralInfo, getOpponentSkills(isOwnerAttacker, isSwapped));
            opponentSkillsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Needs rebuildMySkills to have created the adapter already; it only replaces the items and
     * redraws.
     */
    protected void rebuildLeftAdapter() {
        mySkillsAdapter.items = withCommander(generalInfo, getSkills(isOwnerAttacker, isSwapped));
        mySkillsAdapter.notifyDataSetChanged();
    }

    /**
     * Needs rebuildOpponentSkills to have created the adapter already.
     */
    protected void rebuildRightAdapter() {
        opponentSkillsAdapter.items = withCommander(opponentGeneralInfo, getOpponentSkills(isOwnerAttacker, isSwapped));
        opponentSkillsAdapter.notifyDataSetChanged();
    }

    /**
     * The side's commander, when it has one, comes first and its skills follow it.
     */
    private List withCommander(GeneralInfo commander, List<SkillsModel> skills) {
        // A commander and four skills give five items with the commander at position 0; with no
        // commander the first skill is at position 0.
        List items = new ArrayList();
        if (commander != null) {
            items.add(commander);
        }
        items.addAll(skills);
        return items;
    }

    /**
     * Each builder sets its own side's field, generalInfo or opponentGeneralInfo. Returns null
     * when the side has no general.
     */
    protected ModelInterface getGeneralInfo(boolean isOwnerAttacker, boolean isSwapped) {
        // The user's general keeps its name, id and bonuses but its level is set to 0, so its slot
        // text carries no level.
        AttackGeneralEntity.GeneralsItem myUserInitialItem = getUserGeneral(isOwnerAttacker, isSwapped);
        if (myUserInitialItem != null) {
            generalInfo = new GeneralInfo();
            generalInfo.setName(myUserInitialItem.getName());
            generalInfo.setId(myUserInitialItem.getId());
            generalInfo.setLevel(0);
            generalInfo.setAttack(myUserInitialItem.getAttackBonus());
            generalInfo.setDefence(myUserInitialItem.getDefenseBonus());
        } else
            generalInfo = null;
        return generalInfo;
    }

    protected ModelInterface getOpponentGeneralInfo(boolean isOwnerAttacker, boolean isSwapped) {
        AttackGeneralEntity.GeneralsItem myUserInitialItem = getOpponentGeneral(isOwnerAttacker, isSwapped);
        if (myUserInitialItem != null) {
            opponentGeneralInfo = new GeneralInfo();
            opponentGeneralInfo.setName(myUserInitialItem.getName());
            opponentGeneralInfo.setId(myUserInitialItem.getId());
            // Unlike the user's side, the opponent's real level is copied, so its slot text shows
            // it when positive.
            opponentGeneralInfo.setLevel(myUserInitialItem.getLevel());
            opponentGeneralInfo.setAttack(myUserInitialItem.getAttackBonus());
            opponentGeneralInfo.setDefence(myUserInitialItem.getDefenseBonus());
        } else
            opponentGeneralInfo = null;
        return opponentGeneralInfo;
    }
}
