package app.cydario.ui;

import android.view.View;

import org.pelrirel.android.v6.mvc.entity.cydaRio.tree.CydaRioRequirementModel;
import org.pelrirel.android.v6.mvc.view.technologyTree.tree.CydaRioView;

/**
 * Opens the requirements of a clicked requirement, using the CydaRioRequirementModel stored as
 * the view's tag.
 */
public class CydaRioRequirementClickListener implements View.OnClickListener {
    public final CydaRioView view;

    public CydaRioRequirementClickListener(CydaRioView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        // Views without a tag are ignored.
        if (tag != null) {
            CydaRioRequirementModel requirement = (CydaRioRequirementModel) tag;
            view.requestRequirements(requirement.getId(), requirement.getLevel());
        }
    }
}
