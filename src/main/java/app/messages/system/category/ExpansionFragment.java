/*
 * Shows an expansion system message: its name, its terrain type, the terrain modifiers, the
 * governor skill bonuses and the first special bonus. Both lists use one ExpansionItemViewFactory
 * behind a FactoryListAdapter, and modifier values are colored by isSelected. The go-there footer
 * appears only when the app-wide currentEntityType is not 0. Its button loads the holding as a
 * village when the holding type is 1 to 5.
 */
package app.messages.system.category;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import net.drasato.pocketkingdom.R;

import app.presenter.handlers.ProfileOwner;
import app.ui.adapter.FactoryListAdapter;
import app.ui.adapter.ViewCreator;
import app.ui.list.AbstractView;

import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.custom.view.ExpandableHeightListView;
import org.pelrirel.android.v6.mvc.entity.messages.system.IExpansionItem;
import org.pelrirel.android.v6.mvc.entity.messages.system.MessagesSystemExpansionEntity;

public class ExpansionFragment extends AbstractView<MessagesSystemExpansionEntity, ProfileOwner> implements View.OnClickListener {

    public TextView provinceText;
    public TextView terrainTypeText;
    public ExpandableHeightListView terrainModifiersList;
    public TextView governorSkillsText;
    public TextView specialBonusTitle;
    public TextView specialBonusDescription;
    public Button goToLocationButton;
    public ExpandableHeightListView governorSkillsList;

    public ExpansionFragment() {
        // The footer layout is set here, before initUi decides whether to show it.
        baseFooterLayout = R.layout.go_there_footer;
    }

    @Override
    public void initUi(View v) {
        // When currentEntityType is 0 the footer is hidden and goToLocationButton stays null, so
        // no click listener is attached.
        if (PelriRelV6App.currentEntityType == 0) {
            hideFooter();
        } else {
            goToLocationButton = (Button) v.findViewById(R.id.go_to_location_btn);
            goToLocationButton.setOnClickListener(this);
            showFooter();
        }

        terrainModifiersList = (ExpandableHeightListView) v
                .findViewById(R.id.expansion_terrain_modifiers);
        // A zero divider height draws the rows with no separators between them.
        terrainModifiersList.setDividerHeight(0);

        governorSkillsList = (ExpandableHeightListView) v
                .findViewById(R.id.expansion_governor_skills_bonuses);
        governorSkillsList.setDividerHeight(0);

        provinceText = (TextView) v.findViewById(R.id.expansion_province);
        terrainTypeText = (TextView) v.findViewById(R.id.expansion_terrain_type);
        governorSkillsText = (TextView) v.findViewById(R.id.expansion_governor_skills);
        specialBonusTitle = (TextView) v.findViewById(R.id.special_bonus_title);
        specialBonusDescription = (TextView) v.findViewById(R.id.special_bonus_description);
    }

    @Override
    public void refreshContent() {
        String buildingPattern = getStringRes(R.string.msg_expansion_building_compleate);
        String expansionName = model.getExpansionName();
        // The pattern receives the expansion name through its format specifier; for example, a
        // pattern "%s built" with the name "North" gives "North built".
        provinceText.setText(String.format(buildingPattern, expansionName));
        String expansionType = model.getTerrainType();
        String provinceType = getStringRes(R.string.msg_expansion_terrain);
        terrainTypeText.setText(String
                .format("%s %s", expansionType, provinceType));
        // One factory serves both lists and tells the item kinds apart by class when coloring.
        ExpansionItemViewFactory expansionFactory = new ExpansionItemViewFactory();
        MessagesSystemExpansionEntity.TerrainModifiersItem[] modifiers = model
                .getTerrainModifiers();
        MessagesSystemExpansionEntity.GovernorSkillBonusesItem[] bonuses = model
                .getGovernorSkillBonuses();
        // A null or empty array hides only the list; in the governor case below, the heading is
        // hidden as well.
        if (modifiers == null || modifiers.length == 0) {
            terrainModifiersList.setVisibility(View.GONE);
        } else {
            @SuppressWarnings({"unchecked", "rawtypes"})
            FactoryListAdapter factoryAdapter = new FactoryListAdapter(getActivity(),
                    expansionFactory, modifiers);
            terrainModifiersList.setAdapter(factoryAdapter);
        }
        if (bonuses == null || bonuses.length == 0) {
            governorSkillsText.setVisibility(View.GONE);
            governorSkillsList.setVisibility(View.GONE);
        } else {
            governorSkillsText.setText(getStringRes(R.string.msg_expansion_governor_skill_bonuses));
            @SuppressWarnings({"unchecked", "rawtypes"})
            FactoryListAdapter factoryAdapter = new FactoryListAdapter(getActivity(),
                    expansionFactory, bonuses);
            governorSkillsList.setAdapter(factoryAdapter);
        }

        MessagesSystemExpansionEntity.SpecialBonus[] specialBonus = model.getSpecialBonus();
        // Only the first special bonus is shown.
        // When it is null or empty, these views keep the layout's visibility.
        if (specialBonus != null && specialBonus.length > 0) {
            specialBonusTitle.setText(specialBonus[0].getTitle());
            specialBonusTitle.setVisibility(View.VISIBLE);
            specialBonusDescription.setText(specialBonus[0].getText());
            specialBonusDescription.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public String getTitle() {
        return getStringRes(R.string.msg_expansion);
    }

    @Override
    public void onClick(View v) {
        playSoundFx();
        // Any other holding type ignores the click once the sound has played.
        int type = model.getHoldingType();
        if (type == 1 || type == 2 || type == 3 || type == 4 || type == 5) {
            controller.loadVillage(model.getHoldingId(), 1);
        }
    }

    @Override
    public boolean canGoBack() {
        return false;
    }

    private class ExpansionItemViewFactory implements
            ViewCreator {
        @Override
        public View createView(LayoutInflater inflater, int position, Object item,
                            View convertView, ViewGroup parent) {
            IExpansionItem bItem = (IExpansionItem) item;
            // convertView is reused when given; otherwise list_item_expansion is inflated, so
            // recycled rows must come from that layout.
            View v = convertView;
            if (v == null) {
                v = inflater
                        .inflate(R.layout.list_item_expansion, parent, false);
            }
            TextView title = (TextView) v
                    .findViewById(R.id.expansion_terrain_modifier);

            TextView value = (TextView) v
                    .findViewById(R.id.expansion_terrain_modifier_value);
            // Text and value are read through IExpansionItem, so every item handed to this factory
            // must implement it.
            title.setText(bItem.getText());
            value.setText(bItem.getValue());
            // Only terrain modifiers are colored, green when selected and red otherwise; governor
            // bonuses keep the layout's text color.
            if (item instanceof MessagesSystemExpansionEntity.TerrainModifiersItem) {
                if (bItem.isSelected()) {
                    value.setTextColor(getResources().getColor(R.color.TextColorGreen));
                } else {
                    value.setTextColor(getResources().getColor(R.color.TextColorRed));
                }
            }
            return v;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_expansion;
    }
}
