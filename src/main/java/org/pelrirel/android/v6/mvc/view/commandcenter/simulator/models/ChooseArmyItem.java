/*
 * Serializable item pairing a type string with a selection flag, which starts false and is changed
 * only through setSelected and read back through isSelected.
 */
package org.pelrirel.android.v6.mvc.view.commandcenter.simulator.models;

import java.io.Serializable;

public class ChooseArmyItem implements Serializable {
    private String type;
    private boolean isSelected;

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
