/*
 * Shows the units tree, type 2, in the same CydaRioView layout the tab pages use, but as a
 * standalone view titled with the units string rather than as a tab. initUi binds the view and
 * registers with the controller, refreshContent redraws from the model's items, and onResult
 * appends requirement rows or routes an empty response through handleEntityMessage with a default
 * no-requirements message.
 */
package app.cydario.ui;

import android.os.Bundle;
import android.view.View;

import java.io.Serializable;

import net.drasato.pocketkingdom.R;

import app.cydario.CydaRioHost;
import app.ui.controller.ViewController;
import l.a.a.a.r.a.mapCallbacks.HoldingsController;
import app.ui.list.AbstractView;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.Message;
import org.pelrirel.android.v6.mvc.entity.cydaRio.tree.CydaRioModel;
import org.pelrirel.android.v6.mvc.entity.cydaRio.tree.CydaRioRequirementModel;
import org.pelrirel.android.v6.mvc.entity.cydaRio.tree.CydaRioRequirementsEntity;
import org.pelrirel.android.v6.mvc.entity.cydaRio.tree.CydaRioRequirementsModel;
import org.pelrirel.android.v6.mvc.view.technologyTree.tree.CydaRioView;

public class CydaRioUnitsFragment extends AbstractView<CydaRioModel, CydaRioHost>
    implements HoldingsController.HoldingListener {

    /**
     * Null until initUi binds it; refreshContent and onResult need initUi to have run.
     */
    public CydaRioView treeView;

    @Override
    public boolean canGoBack() {
        return false;
    }

    @Override
    public boolean shouldUseDefaultTransition() {
        return false;
    }

    @Override
    public void initUi(View view) {
        treeView = (CydaRioView) view.findViewById(R.id.tech_cynevio);
        controller.setUpdateListener(this);
    }

    @Override
    public void refreshContent() {
        treeView.setCydaRio(controller, model.getItems(), 2);
    }

    @Override
    public String getTitle() {
        return getString(R.string.units);
    }

    @Override
    public <E extends Serializable, C extends ViewController> void onResult(Object result, Bundle inBundle) {
        // Detaches the loader for every result; unlike the tab pages, the tree view's loading flag
        // is left as it is.
        detachLoader();
        if (result != null && result instanceof CydaRioRequirementsEntity) {
            CydaRioRequirementModel[] requirements = ((CydaRioRequirementsModel) result).getRequirements();
            if (requirements != null && requirements.length > 0) {
                treeView.appendRequirements(requirements);
            } else {
                BaseEntity baseEntity = (CydaRioRequirementsEntity) result;
                // The default message is added only when the entity carries none, so messages
                // already on it are shown as they came.
                if (!baseEntity.hasMessages()) {
                    Message message = new Message();
                    message.setType(2);
                    message.setText(getString(R.string.str_no_requirements));
                    baseEntity.setMessages(new Message[]{message});
                }
                handleEntityMessage(baseEntity);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_tech_cynevio;
    }
}
