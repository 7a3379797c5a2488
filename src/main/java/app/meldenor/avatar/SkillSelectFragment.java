/*
 * Shows a dialog with governor and general tabs over one RecyclerView of skills, each row with a
 * radio button. The adapter holds the current selection: SkillClickListener changes it and
 * getResult returns it. Switching tabs only swaps the adapter's list, so a pick made on one tab
 * survives a switch. onViewInflated reads skills and selectedSkill, so the caller sets them before
 * the view is inflated.
 */
package app.meldenor.avatar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.ui.dialog.ButtonDialog;
import app.ui.helpers.BitmapUtils;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.mvc.entity.meldenor.creategreatepeople.GreatManEntity;

public class SkillSelectFragment extends ButtonDialog {

    public IOButton governorButton;
    public ImageView governmentDivider;
    public IOButton generalButton;
    public ImageView generalDivider;
    /**
     * Governor skills, shown first; generalSkills backs the other tab.
     */
    public ArrayList<GreatManEntity.Skill> skills;
    public ArrayList<GreatManEntity.Skill> generalSkills;
    /**
     * Initial selection only; later picks live in the adapter's selectedSkill.
     */
    public GreatManEntity.Skill selectedSkill;
    public RecyclerView skillRecycler;

    @Override
    public void onViewInflated(View view) {
        governmentDivider = view.findViewById(R.id.goverment_button_divider);
        generalDivider = view.findViewById(R.id.general_button_divider);

        governorButton = view.findViewById(R.id.governor_button);
        governorButton.setSkipAnimation(true);
        governorButton.setOnClickListener(this);

        generalButton = view.findViewById(R.id.general_button);
        generalButton.setSkipAnimation(true);
        generalButton.setOnClickListener(this);

        // The governor tab starts active, matching the adapter being built with the governor list.
        setTabState(governorButton, governmentDivider, true);
        setTabState(generalButton, generalDivider, false);


        skillRecycler = view.findViewById(R.id.recycler);
        skillRecycler.setLayoutManager(new LinearLayoutManager(this.getContext()));
        SkillAdapter skillAdapter = new SkillAdapter(getContext(), skills, selectedSkill);
        skillRecycler.setAdapter(skillAdapter);
    }

    /**
     * The active tab is disabled so tapping it again does nothing, and its divider is hidden. The
     * inactive tab gets the other colour, is enabled and shows its divider.
     */
    public final void setTabState(IOButton button, ImageView divider, boolean isActive) {
        if(isActive) {
            button.setTextColor(getResources().getColor(R.color.TextColorWhite));
            button.setEnabled(false);
            divider.setVisibility(View.INVISIBLE);

        } else {
            button.setTextColor(getResources().getColor(R.color.TextColorVillageMenus));
            button.setEnabled(true);
            divider.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Swaps the list the adapter shows and rebinds all rows. The adapter's selectedSkill is kept,
     * so a pick stays checked whenever its skill is on the new list.
     */
    public final void showSkillList(boolean isGovernor) {
        SkillAdapter adapter = (SkillAdapter) skillRecycler.getAdapter();
        if(isGovernor) {
            adapter.skills = skills;
            adapter.notifyDataSetChanged();
        } else {
            adapter.skills = generalSkills;
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.governor_button:
                soundFx.playSound();
                setTabState(governorButton, governmentDivider, true);
                setTabState(generalButton, generalDivider, false);
                showSkillList(true);
                break;
            case R.id.general_button:
                soundFx.playSound();
                setTabState(governorButton, governmentDivider, false);
                setTabState(generalButton, generalDivider, true);
                showSkillList(false);
                break;
            default:
                // Any other view goes to ButtonDialog's own click handling.
                super.onClick(view);

        }
    }

    /**
     * Reads the adapter's selection, not the selectedSkill field. result_avatar is left out when
     * nothing is selected, and the caller checks for it with containsKey.
     */
    @Override
    public Bundle getResult() {
        SkillAdapter adapter = (SkillAdapter) skillRecycler.getAdapter();

        GreatManEntity.Skill toReturn = adapter.selectedSkill;
        Bundle resultBundle = new Bundle();
        if(toReturn != null) {
            resultBundle.putSerializable("result_avatar", toReturn);
        }
        return resultBundle;
    }


    /**
     * Adapter for the skill rows. A row counts as selected when its skill's id equals
     * selectedSkill's id, not by reference.
     */
    public static class SkillAdapter extends RecyclerView.Adapter {
        public LayoutInflater inflater;
        public ArrayList<GreatManEntity.Skill> skills;
        public Context context;
        public GreatManEntity.Skill selectedSkill;

        public SkillAdapter(Context context, ArrayList<GreatManEntity.Skill> skills,
            @Nullable GreatManEntity.Skill selectedSkill) {
            this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.skills = skills;
            this.context = context;
            this.selectedSkill = selectedSkill;
        }

        @Override
        public int getItemCount() {
            // A null list shows no rows.
            if(skills == null) return 0;
            return skills.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            SkillViewHolder holder = (SkillViewHolder) viewHolder;
            GreatManEntity.Skill skill = this.skills.get(i);



            Drawable iconDrawable= BitmapUtils.getSkillDrawable(String.valueOf(skill.getId()), true,
                context);
            holder.icon.setImageDrawable(iconDrawable);
            holder.nameView.setText(skill.getName());
            holder.descriptionView.setText(skill.getDescription());

            // The checked state is worked out again on every bind, so rebinding all rows after a
            // pick clears the old check.
            boolean isSelected = selectedSkill != null && selectedSkill.getId() == skill.getId();
            holder.radioButton.setChecked(isSelected);
            // A new listener on every bind ties the recycled row to the skill it now shows.
            holder.itemView.setOnClickListener(new SkillClickListener(this, skill));
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View descView = inflater.inflate(R.layout.select_gp_talent_item, viewGroup, false);
            return new SkillViewHolder(descView);
        }
    }


    public static class SkillViewHolder extends RecyclerView.ViewHolder {

        public RadioButton radioButton;
        public ImageView icon;
        public TextView nameView;
        public TextView descriptionView;


        public SkillViewHolder(View itemView) {
            super(itemView);

            radioButton = itemView.findViewById(R.id.radio_btn);
            icon = itemView.findViewById(R.id.image);
            nameView = itemView.findViewById(R.id.title);
            descriptionView = itemView.findViewById(R.id.description);

        }
    }

}
