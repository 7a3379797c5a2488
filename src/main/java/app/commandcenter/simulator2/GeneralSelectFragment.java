/*
 * Lists the generals of an AttackGeneralEntity in a grid from which one can be picked. Each cell
 * binds a person view and puts a GeneralClickListener on its reload image; that listener records
 * the general's id and closes the grid. The item selection callbacks do nothing, and back
 * navigation is refused.
 */
package app.commandcenter.simulator2;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.custom.view.MeldeNorView;
import org.pelrirel.android.v6.mvc.entity.commandcenter.attack.AttackGeneralEntity;

import app.meldenor.governor.GeneralGovernorController;
import app.ui.list.BaseGridFragment;

public class GeneralSelectFragment extends BaseGridFragment {

    @Override
    public void refreshContent() {
        super.refreshContent();
    }

    @Override
    public String getEmptyText() {
        return getStringRes(R.string.command_center_attack_empty_generals_view);
    }

    @Override
    public String getGridTitle() {
        AttackGeneralEntity model = (AttackGeneralEntity) this.model;
        // The title is shown only when a model with a generals array exists; otherwise null is
        // returned.
        return model != null && model.getGenerals() != null ? getStringRes(R.string.command_center_attack_general_select) : null;
    }

    @Override
    public Object[] getItems() {
        // Null while no model is loaded.
        return model == null ? null : ((AttackGeneralEntity) model).getGenerals();
    }

    @Override
    public void onItemDeselected(AdapterView parent, View view, int position, long id, Object o) {
        AttackGeneralEntity.GeneralsItem item = (AttackGeneralEntity.GeneralsItem) o;

    }

    @Override
    public void onItemSelected(AdapterView parent, View view, int position, long id, Object o) {
        AttackGeneralEntity.GeneralsItem item = (AttackGeneralEntity.GeneralsItem) o;
    }

    @Override
    public void bindItem(View itemView, int position, Object item) {
        AttackGeneralEntity.GeneralsItem generalsItem = (AttackGeneralEntity.GeneralsItem) item;

        MeldeNorView meldeNorView = itemView.findViewById(R.id.generals_governors_person_view);
        // The controller must be a GeneralGovernorController, or this cast throws.
        meldeNorView.setOnGreatPersonClickController((GeneralGovernorController) controller);
        meldeNorView.setIsGeneral(true);
        meldeNorView.setPerson(generalsItem, generalsItem.isEmperor());
        meldeNorView.showAddButton();
        ImageView reload = meldeNorView.findViewById(R.id.person_reload);
        // Picking happens through the reload image, not through grid item selection.
        reload.setOnClickListener(new GeneralClickListener(this, generalsItem));
    }

    @Override
    public String getTitle() {
        return getStringRes(R.string.command_center_attack_general);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.grid_general_governor;
    }

    @Override
    public boolean canGoBack() {
        return false;
    }

}
