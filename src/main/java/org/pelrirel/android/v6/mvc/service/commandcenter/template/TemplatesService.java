/*
 * Declares the army-template calls: listing, loading the setup, saving one template and deleting
 * one by slot. A save posts the user id with a Data object that holds the slot, formation, title
 * and unit counts, and it returns a TemplateEntity. List and delete both return
 * TemplatesListEntity, so a delete replies with the list type rather than a single template.
 */
package org.pelrirel.android.v6.mvc.service.commandcenter.template;

import java.io.Serializable;
import java.util.HashMap;

import org.pelrirel.android.v6.mvc.entity.commandcenter.template.TemplateEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.template.TemplatesListEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of this screen family. Each call posts its method id and arguments, and the
 * parsed entity goes to the callback.
 */
public interface TemplatesService extends AsyncService {

    /**
     * One army template to save: its slot, formation, title and units by type.
     */
    public static class Data implements Serializable {
        /**
         * The template's slot. deleteTemplate takes the same kind of int under the same "position"
         * name.
         */
        private int position;
        /**
         * The formation as an int code. It is zero until set, because Data has only the implicit
         * constructor.
         */
        private int selectedFormation;
        /**
         * The title is null until set, and the setter stores any string as given.
         */
        private String presetTitle;
        /**
         * Unit counts keyed by type name, and null until set. The setter keeps the map by
         * reference, so later changes to that map still show through this Data.
         */
        private HashMap<String, Integer> currentConfiguration;

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public int getSelectedFormation() {
            return selectedFormation;
        }

        public void setSelectedFormation(int selectedFormation) {
            this.selectedFormation = selectedFormation;
        }

        public String getPresetTitle() {
            return presetTitle;
        }

        public void setPresetTitle(String presetTitle) {
            this.presetTitle = presetTitle;
        }

        public HashMap<String, Integer> getCurrentConfiguration() {
            return currentConfiguration;
        }

        public void setCurrentConfiguration(HashMap<String, Integer> currentConfiguration) {
            this.currentConfiguration = currentConfiguration;
        }
    }

    @ServiceMethod("42900")
    TemplatesListEntity deleteTemplate(@Param("position") int position);

    @ServiceMethod("42901")
    TemplateEntity loadTemplateSetup();

    @ServiceMethod("42902")
    TemplateEntity saveTemplate(@Param("userId") int userId, @Param("data") Data data);

    @ServiceMethod("42903")
    TemplatesListEntity loadTemplatesList();
}
