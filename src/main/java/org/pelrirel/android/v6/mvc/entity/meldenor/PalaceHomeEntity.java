/*
 * Flags for the palace home view: whether noble tokens and the archive are available, and whether
 * the tutorial is active. Each flag reads false until set.
 */
package org.pelrirel.android.v6.mvc.entity.meldenor;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class PalaceHomeEntity extends BaseEntity {

    private static final long serialVersionUID = 6768259990482140049L;
    private boolean isNobleTokensAvailable;
    private boolean isArchiveAvailable;
    private boolean inTutorial;

    /**
     * Getters drop the is prefix of their fields, so getArchiveAvailable reads isArchiveAvailable.
     */
    public boolean getArchiveAvailable() {
        return isArchiveAvailable;
    }

    public boolean getNobleTokensAvailable() {
        return isNobleTokensAvailable;
    }

    public void setInTutorial(boolean inTutorial) {
        this.inTutorial = inTutorial;
    }

    public void setArchiveAvailable(boolean isArchiveAvailable) {
        this.isArchiveAvailable = isArchiveAvailable;
    }

    public void setNobleTokensAvailable(boolean isNobleTokensAvailable) {
        this.isNobleTokensAvailable = isNobleTokensAvailable;
    }
}
