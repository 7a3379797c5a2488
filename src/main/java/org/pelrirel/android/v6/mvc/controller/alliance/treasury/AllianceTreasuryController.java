/*
 * Controller for the alliance treasury that defines a serializable holder for four resource
 * amounts.
 */
package org.pelrirel.android.v6.mvc.controller.alliance.treasury;

import app.ui.controller.BaseController;

import java.io.Serializable;

public class AllianceTreasuryController extends BaseController {

    // =========================== Models ===========================
    public static class Resource implements Serializable
    {
        /**
         * Kept fixed so that stored Resource objects can still be deserialized while the field set
         * stays compatible.
         */
        private static final long serialVersionUID = 8302606151599413202L;

        private long gold;
        private long wood;
        private long iron;
        private long stone;

        public Resource(long gold, long wood, long iron, long stone) {
            super();
            this.gold = gold;
            this.wood = wood;
            this.iron = iron;
            this.stone = stone;
        }
    }

}
