/*
 * Declares a controller with no behaviour beyond its base class; its nested OldParams is a
 * serializable holder pairing a person id with a skill type.
 */
package org.pelrirel.android.v6.mvc.controller.meldenor.profile;

import java.io.Serializable;

import app.ui.controller.BaseController;

public class LevelUpController extends BaseController {
    public static class OldParams implements org.pelrirel.android.v6.mvc.service.inventory.OldParams, Serializable {

        private int personId;
        private int skillType;

        public OldParams(int personId, int skillType) {
            this.personId = personId;
            this.skillType = skillType;
        }
    }
}
