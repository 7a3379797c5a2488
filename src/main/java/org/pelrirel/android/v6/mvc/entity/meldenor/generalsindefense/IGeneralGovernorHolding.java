/*
 * Describes one holding: its id, type, number and the general or governor it carries.
 */
package org.pelrirel.android.v6.mvc.entity.meldenor.generalsindefense;

import java.io.Serializable;

import app.model.option.OptionItem;

public interface IGeneralGovernorHolding extends Serializable {

    int getId();

    int getType();

    int getNumber();

    OptionItem getGeneral();

    OptionItem getGovernor();
}
