/*
 * A grid screen for picking the general who leads an attack, fed by the generals array of an
 * AttackGeneralEntity model. Each cell is a person view whose reload icon gets a
 * GeneralReloadClickListener. That listener either selects the general at once or first shows a
 * governor-losses dialog. Selecting writes the general id and a from-view flag into params and
 * dismisses the screen, so the result goes back through params rather than through a callback.
 */
package app.attack.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import net.drasato.pocketkingdom.R;

import app.meldenor.governor.GeneralGovernorController;
import app.ui.list.BaseGridFragment;

import org.pelrirel.android.v6.custom.view.MeldeNorView;
import org.pelrirel.android.v6.mvc.entity.commandcenter.attack.AttackGeneralEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.attack.AttackGeneralEntity.GeneralsItem;

public class AttackGeneralsFragment extends BaseGridFragment {

    /**
     * Used by both the reload click path and the losses dialog path. The params are written before
     * dismissView so they are in place when the screen closes.
     */
    public static void selectGeneral(AttackGeneralsFragment fragment, GeneralsItem item) {
        fragment.params.putInt("attack_general_id", item.getId());
        fragment.params.putBoolean("from_attack_general_view", true);
        fragment.dismissView();
    }

    @Override
    public void refreshContent() {
        super.refreshContent();
    }

    @Override
    public String getEmptyText() {
        return getStringRes(R.string.command_center_attack_empty_generals_view);
    }

    @Override
    public String getTitle() {
        return getStringRes(R.string.command_center_attack_general);
    }

    @Override
    public String getGridTitle() {
        AttackGeneralEntity model = (AttackGeneralEntity) this.model;
        // Gives a null title when the model or its generals array is null, while an empty array
        // still gets the title.
        if ((model == null ? null : model.getGenerals()) != null) {
            return getStringRes(R.string.command_center_attack_general_select);
        } else {
            return null;
        }
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.grid_general_governor;
    }

    @Override
    public Object[] getItems() {
        AttackGeneralEntity model = (AttackGeneralEntity) this.model;
        // Returns null, not an empty array, when no model is set.
        return model == null ? null : model.getGenerals();
    }

    @Override
    public void onItemDeselected(AdapterView adapterView, View view, int position, long id, Object item) {
        GeneralsItem general = (GeneralsItem) item;
    }

    @Override
    public void onItemSelected(AdapterView adapterView, View view, int position, long id, Object item) {
        GeneralsItem general = (GeneralsItem) item;
    }

    @Override
    public boolean canGoBack() {
        return false;
    }

    /**
     * Each grid cell is a MeldeNorView shown as a general with its add button. Its reload icon
     * gets a listener tied to this general.
     */
    @Override
    public void bindItem(View view, int position, Object item) {
        GeneralsItem general = (GeneralsItem) item;
        MeldeNorView personView = (MeldeNorView) view.findViewById(R.id.generals_governors_person_view);
        // The controller is cast to GeneralGovernorController, so this fragment works only with a
        // controller of that type.
        personView.setOnGreatPersonClickController((GeneralGovernorController) controller);
        personView.setIsGeneral(true);
        personView.setPerson(general, general.isEmperor());
        personView.showAddButton();
        ImageView reloadGeneral = (ImageView) personView.findViewById(R.id.person_reload);
        reloadGeneral.setOnClickListener(new GeneralReloadClickListener(this, general));
    }
}
