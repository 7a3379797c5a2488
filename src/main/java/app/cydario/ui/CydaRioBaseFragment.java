/*
 * Shared state is the treeView field, which initUi fills and refreshContent and onResult then use,
 * so initUi has to run before either of them. The controller gets this fragment as its update
 * listener. Requirement responses come back through onResult, which calls onRequestRefresh first
 * and then either appends rows or routes a message through handleEntityMessage.
 */
package app.cydario.ui;

import android.os.Bundle;
import android.view.View;

import java.io.Serializable;

import net.drasato.pocketkingdom.R;

import app.cydario.CydaRioHost;
import app.ui.controller.ViewController;
import l.a.a.a.r.a.mapCallbacks.HoldingsController;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.Message;
import org.pelrirel.android.v6.mvc.entity.cydaRio.tree.CydaRioModel;
import org.pelrirel.android.v6.mvc.entity.cydaRio.tree.CydaRioRequirementModel;
import org.pelrirel.android.v6.mvc.entity.cydaRio.tree.CydaRioRequirementsEntity;
import org.pelrirel.android.v6.mvc.entity.cydaRio.tree.CydaRioRequirementsModel;
import org.pelrirel.android.v6.mvc.view.technologyTree.tree.CydaRioView;
import tabs.BaseTabFragment;

/**
 * Shared tab page for one tech tree. It binds the CydaRioView, draws the tree type the subclass
 * returns, and turns requirement responses into rows or a message.
 */
public abstract class CydaRioBaseFragment<E extends CydaRioModel, C extends CydaRioHost> extends BaseTabFragment<E, C>
    implements HoldingsController.HoldingListener {

    /**
     * Stays null until initUi finds it; the layout must hold a CydaRioView under R.id.tech_cynevio
     * or the cast there fails.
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
        // Registers this fragment, as a HoldingListener, to receive the controller's updates.
        controller.setUpdateListener(this);
    }

    @Override
    public void refreshContent() {
        treeView.setCydaRio(controller, model.getItems(), getTreeType());
    }

    @Override
    public <E extends Serializable, C extends ViewController> void onResult(Object result, Bundle inBundle) {
        // Runs for every result, including ones that are not requirement entities.
        onRequestRefresh();
        if (result != null && result instanceof CydaRioRequirementsEntity) {
            // XOR with true flips the flag instead of setting it: true becomes false and false
            // becomes true.
            treeView.loading ^= true;
            CydaRioRequirementModel[] requirements = ((CydaRioRequirementsModel) result).getRequirements();
            if (requirements != null && requirements.length > 0) {
                treeView.appendRequirements(requirements);
            } else {
                // A null or empty array lands here; a default message is added only when the
                // entity has none, so a message already on it is kept.
                BaseEntity baseEntity = (CydaRioRequirementsEntity) result;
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

    /**
     * Tree type passed to CydaRioView.setCydaRio on every refresh.
     */
    public abstract int getTreeType();

    @Override
    public int getLayoutId() {
        return R.layout.view_tech_cynevio;
    }
}
