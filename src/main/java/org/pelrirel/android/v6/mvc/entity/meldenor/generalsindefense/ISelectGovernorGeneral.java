/*
 * Gives the LeveledItem candidate array shared by the general and governor selection entities.
 */
package org.pelrirel.android.v6.mvc.entity.meldenor.generalsindefense;

import java.io.Serializable;

import app.model.leveled.LeveledItem;

public interface ISelectGovernorGeneral extends Serializable {

    LeveledItem[] getMeldeNor();
}
